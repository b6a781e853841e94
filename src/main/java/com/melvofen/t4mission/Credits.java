/*
 * Runs the credits screen as a paged list of attribution lines over a moving sky and ground
 * backdrop. initialize builds the backdrop, a small bordered font and three string arrays, one per
 * page. Every frame, update rebuilds the UI table from the page chosen by screenNumberToDisplay.
 * Space or a touch raises that counter. Once it passes 3, the next update leaves for a new
 * MenuScreen.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class Credits extends BaseScreen{
    Sky sky1;
    Sky sky2;
    Ground ground1;
    Ground ground2;
    Label tempLabel;
    Label.LabelStyle smallStyle;
    String[] names1;
    String[] names2;
    String[] names3;
    String[] namesToDisplay;
    /**
     * Page counter: 1 to 3 pick names1 to names3, and any higher value makes update return to the
     * menu and reset this to 1.
     */
    int screenNumberToDisplay = 1;



    @Override
    public void initialize() {
        // Two sky tiles and two ground tiles sit side by side (x 0 and 512, x 0 and 400), so the
        // second of each pair follows the first as they scroll.
        sky1 = new Sky(0,0,mainStage);
        sky2 = new Sky(512,0, mainStage);
        ground1 = new Ground(0,0,mainStage);
        ground2 = new Ground(400,0,mainStage);


        // Builds an 8 px white font with a 0.75 straight black border and linear filtering, used
        // only for the credit lines.
        FreeTypeFontGenerator generator1 =
                new FreeTypeFontGenerator(Gdx.files.internal("OpenSans.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter1 =
                new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter1.size = 8;
        parameter1.color = Color.WHITE;
        parameter1.borderWidth = 0.75f;
        parameter1.borderColor = Color.BLACK;
        parameter1.borderStraight = true;
        parameter1.minFilter = Texture.TextureFilter.Linear;
        parameter1.magFilter = Texture.TextureFilter.Linear;

        BitmapFont labelFont = generator1.generateFont(parameter1);
        // The generator is no longer needed once the font exists, while the font itself stays
        // alive until the default case in update disposes it.
        generator1.dispose();

        smallStyle = new Label.LabelStyle();
        smallStyle.font = labelFont;

        // Each entry becomes one label row, " " entries act as blank spacer rows between credits,
        // and long links are split over two entries so each row stays short.
        names1 = new String[]{"\"Cloudy Skies\" by Cloudwright",
                "licensed under CC-BY 3.0. ", "https://opengameart.org/content/cloudy-skies"," ",
                "\"Ground Tileable #1\" by tilesmith","licensed under CC0.",
                "https://opengameart.org/content/","ground-tileable-1 (Public domain)"," ",
                "Agusta Westland AW139 by artist4417",
                "licensed under CC-BY 3.0.","https://www.deviantart.com/artist4417/",
                "art/Agusta-Westland-AW139-140123344"," ",
                "Flappy Grumpy Bird Sprite Sheets by spritefolk", "licensed under OGA-BY 3.0.","https://opengameart.org/content/",
                "flappy-grumpy-bird-sprite-sheets"," ",
                "\"Clouds\" by Paul Weber", "licensed under CC0.", "https://opengameart.org/content/clouds"," ",
                "Bomb Explosion Animation by blastmaker", "is licensed under CC-BY 3.0.", "https://opengameart.org/content",
                "/bomb-explosion-animation", " ", "\"2D Planets\" by Orbitman", "is licensed under CC0.",
                "https://opengameart.org/content/2d-planets-0", " ",
                "\"Cartoon UFOs Pack\" by Mark Doe / Modified", "is licensed under CC_BY 3.0",
                "https://opengameart.org/content/cartoon-ufos-pack", " "};
        names2 = new String[]{"\"Game Over Screen\" by Grey Lantern", "licensed under CC0.",
                "https://opengameart.org/content/", "game-over-screen", " ",
                "\"Hospital Pixel Art\" by Pixelwren / Modified", "https://www.deviantart.com/pixelwren/",
                "art/Hospital-Pixel-Art-371973450\"", " ",
                "Nebula by @example_artist1 and @example_artist2", "https://effectsmaker.example/pixelart-effect-pack", " ",
                "\"Fantasy World Game Background\" by Nightfall", "licensed under CC0.", "https://opengameart.org/",
                "content/fantasy-world-game-background", " ",
                "\"Flappy Dragon Sprite Sheets\" by spritefolk.example", "licensed under CC0", "https://opengameart.org/content/",
                "flappy-dragon-sprite-sheets", " ",
                "\"Castle 2D\" by Towerkeep / Modified", "licensed under CC-BY 3.0","https://opengameart.org/content/castle-2d"," ",
                "\"Sci-Fi Effects\" by Zapworks"," is licensed by CC-BY 3.0","https://opengameart.org/content/sci-fi-effects"," "};
        names3 = new String[]{"\"Space Background\" by Starfield", "licensed under CC0.","https://opengameart.org/content/space-background-3"," ",
                "\"Classic Hero\" by HeroPainter / Modified", "licensed under CC0.", "https://opengameart.org/content/classic-hero", " ",
                "\"Underground Worm Monster\" by spritefolk.example", "licensed under CC0", "https://opengameart.org/content/spritefolk-free-",
                "sprite-sheets-underground-worm-monster", " ",
                "\"Pixel Explosion\" by Boombot", "licensed under CC-BY 3.0.", "https://opengameart.org/content",
                "/pixel-explosion-12-frames", " ",
                "\"The Ice Cream Man\" by Sam Rivers", "www.soundmaker.example", " ",
                "\"Byrokrat Apparat\" by Tunesmith", "licensed under Creative Commons", "https://tunesmith.example/music/", " ",
                "\"Happy Synths Loop with Slight Christmas Feeling\"", "by Loopster is licensed under CC0.",
                "https://opengameart.org/content/", "happy-synths-loop-with-slight-christmas-feeling", " ",
                "\"Through Space\" by Spacebeat", "is licensed under CC-BY-SA 3.0",
                "https://opengameart.org/content/through-space", " "};
    }

    @Override
    public void update(float dt) {
        // The table is cleared and rebuilt on every frame, so a page change shows on the next
        // frame. Without the clear, labels from earlier frames would pile up below.
        uiTable.clear();
        // The header uses the shared BaseGame style scaled to 0.75, not smallStyle, so it stands
        // out above the small credit lines.
        tempLabel = new Label("Thanks to...", BaseGame.labelStyle);
        tempLabel.setFontScale(0.75f);
        uiTable.add(tempLabel).align(Align.left);
        uiTable.row();
        switch(screenNumberToDisplay) {
            case 1:
                displayNames(names1);
                break;
            case 2:
                displayNames(names2);
                break;
            case 3:
                displayNames(names3);
                break;
            // Past page 3: reset the counter so a later visit starts at page 1, stop and release the
            // menu music, return to a fresh MenuScreen and release the small font.
            default:
                screenNumberToDisplay = 1;
                MenuScreen.backgroundMusic.stop();
                MenuScreen.backgroundMusic.dispose();
                T4Mission.setActiveScreen(new MenuScreen());
                smallStyle.font.dispose();
                break;
        }
    }

    /**
     * Adds one left-to-right row per string. row() comes before each add so every string gets its
     * own line, and expandX lets each cell take the spare width of the table.
     */
    private void displayNames(String[] names) {
        // Concatenating the array prints its default object string, not the names.
        Gdx.app.log("Names to display", ""+names);
        for(int i=0; i<names.length; i++) {
            tempLabel = new Label(names[i],smallStyle);
            uiTable.row();
            uiTable.add(tempLabel).expandX();
        }
    }

    /**
     * A touch anywhere counts as a space press, so tapping turns pages exactly like the keyboard.
     * It returns true to report the event as handled.
     */
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        keyDown(Input.Keys.SPACE);
        return true;
    }

    /**
     * Only SPACE advances the page, and every other key is still reported as handled. Example:
     * space on page 3 sets the counter to 4, and the following update takes the default branch
     * back to the menu.
     */
    public boolean keyDown(int keyCode) {
        if(keyCode == Input.Keys.SPACE) {
            screenNumberToDisplay++;
        }
        return true;
    }
}
