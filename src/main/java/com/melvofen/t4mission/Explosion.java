/*
 * Plays an explosion effect. Creating it plays the shared LevelScreen sound once, then a
 * non-looping sheet animation runs and the actor removes itself when that finishes.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Explosion extends BaseActor{
    Sound explosionSound;
    boolean soundPlayed;

    public Explosion(float x, float y, Stage stage) {
        super(x, y, stage);
        loadAnimationFromSheet("explosion.png",3,8,0.1f,false);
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
