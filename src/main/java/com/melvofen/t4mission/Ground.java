package com.melvofen.t4mission;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Jumping by twice the width assumes two tiles of equal width placed side by side.
 */
public class Ground extends BaseActor{

    public Ground(float x, float y, Stage stage) {
        super(x, y, stage);
        loadTexture("ground2.png");
        // Moves left at 100 units per second.
        setSpeed(100);
        setMotionAngle(180);
    }

    public void act(float dt) {
        super.act(dt);
        applyPhysics(dt);
        // once fully off the left edge, jump ahead past the second tile
        if(getX() + getWidth() < 0) {
            moveBy(getWidth()*2, 0);
        }
    }
}
