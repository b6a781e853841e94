/*
 * Instruction screen that tiles sky and ground behind a UI table holding the instructions image
 * and a blinking prompt picked by platform type. A touch is routed to keyDown, and any key starts
 * LevelScreen, stops the menu music and releases this screen's stages and that music.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class InstructionScreen extends BaseScreen {


    public void initialize() {

        Sky sky1 = new Sky(0, 0, mainStage);
        Sky sky2 = new Sky(512, 0, mainStage); // tile sky

        Ground ground1 = new Ground(0, 0, mainStage);
        Ground ground2 = new Ground(400, 0, mainStage); // tile ground

        BaseActor instructions = new BaseActor(0, 0, uiStage);
        instructions.loadTexture("instructions2.png");

        BaseActor prompt = new BaseActor(0, 0, uiStage);
        // Shrinks the prompt to 90 percent of its size before its texture is chosen.
        prompt.scaleBy(-0.10f);

        // check if desktop or Android
        Application.ApplicationType appType = Gdx.app.getType();

        // Only Android and Desktop load a prompt texture; any other application type leaves the
        // prompt actor without one.
        switch (appType) {
            case Android :
                prompt.loadTexture("tapscreen.png");
                break;
            case Desktop :
                prompt.loadTexture("pressSpace.png");
                break;
        }

        // Half a second in and half a second out, so the prompt blinks once per second for as long
        // as the screen lasts.
        prompt.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));

        uiTable.add(instructions);
        uiTable.row(); // forces new row
        uiTable.add(prompt).padTop(60);

    }

    public void update(float dt) {

    }

    /**
     * A touch anywhere acts as a space press, and keyDown ignores the key code, so any touch or
     * key leaves the screen.
     */
    public boolean touchDown(int x, int y, int pointer, int button) {
        keyDown(Input.Keys.SPACE);

        return true;
    }

    /**
     * Stops the menu's shared music, then disposes it and both stages. Nothing on this screen may
     * use them after this call.
     */
    public boolean keyDown(int keyCode) {
        T4Mission.setActiveScreen(new LevelScreen());
        MenuScreen.backgroundMusic.stop();
        dispose();

        return true;
    }

    public void dispose() {
        mainStage.dispose();
        uiStage.dispose();
        MenuScreen.backgroundMusic.dispose();
    }
}
