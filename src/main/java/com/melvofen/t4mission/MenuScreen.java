/*
 * Shows the menu over scenery, starts looping music, and opens the instructions or the credits
 * when a label is clicked.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Start leads to the instructions, Credits to the credits. The music keeps playing until the
 * screen chosen here stops it.
 */
public class MenuScreen extends BaseScreen
{
    /**
     * Static so the screens opened from here can reach and stop the track; each initialize
     * replaces it with a new one.
     */
    public static Music backgroundMusic;

    public void initialize()
    {
        new Sky(0, 0, mainStage);
        new Sky(512, 0, mainStage);
        new Ground(0, 0, mainStage);
        new Ground(400, 0, mainStage);

        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("menuMusic.ogg"));
        backgroundMusic.setVolume(0.75f);
        backgroundMusic.setLooping(true);
        backgroundMusic.play();

        Label start = new Label("Start", BaseGame.labelStyle);
        start.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The new screen is built, and so initialized, before the switch.
                BaseGame.setActiveScreen(new InstructionScreen());
            }
        });

        Label credits = new Label("Credits", BaseGame.labelStyle);
        credits.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                BaseGame.setActiveScreen(new Credits());
            }
        });

        uiTable.add(start);
        uiTable.row();
        // Credits sits in the row below Start, 40 units lower.
        uiTable.add(credits).padTop(40);
    }

    public void update(float dt)
    {

    }
}
