/*
 * A second explosion effect. It plays the shared LevelScreen sound on creation, runs a non-looping
 * sheet animation from explosion2.png, and removes itself from the stage when that finishes.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Explosion2 extends BaseActor{
    Sound explosionSound;
    boolean soundPlayed = false;

    public Explosion2(float x, float y, Stage stage) {
        super(x, y, stage);
        loadAnimationFromSheet("explosion2.png",1,12,0.1f,false);
        LevelScreen.explosionSound.play();
    }

    public void act(float dt) {
        super.act(dt);
        applyPhysics(dt);

        if(isAnimationFinished()) {
            remove();
        }
    }
}
