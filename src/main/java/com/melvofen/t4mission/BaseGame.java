package com.melvofen.t4mission;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.melvofen.t4mission.ads.AdController;

/**
 * Holds the platform's ad controller and the label style every screen shares, and lets any
 * screen switch the game to another.
 */
public abstract class BaseGame extends Game
{
    private static BaseGame game;

    public static Label.LabelStyle labelStyle;

    private final AdController adController;

    public BaseGame(AdController adController)
    {
        game = this;
        this.adController = adController;
    }

    public AdController getAdController()
    {
        return adController;
    }

    @Override
    public void create()
    {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("OpenSans.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Screens scale this from 0.4 to 2, so it is made large and smoothed.
        parameter.size = 48;
        parameter.color = Color.WHITE;
        parameter.borderWidth = 2;
        parameter.borderColor = Color.BLACK;
        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;

        labelStyle = new Label.LabelStyle();
        labelStyle.font = generator.generateFont(parameter);
        generator.dispose();
    }

    public static void setActiveScreen(BaseScreen screen)
    {
        game.setScreen(screen);
    }
}
