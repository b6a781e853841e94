/*
 * Hospital scenery that moves left at speed 100 until its left edge reaches 138 minus half its
 * width, which centres it on x 138, then stops; atCenter repeats that test.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class Hospital extends BaseActor {

    public Hospital(float x, float y, Stage s) {
        super(x, y, s);

        loadTexture("hospital2.png");

        setSpeed(100);
        setMotionAngle(180); // left
    }

    public void act(float dt) {
        super.act(dt);
        applyPhysics(dt);

        // stop when centered on x 138
        if (getX() <= 138 - this.getWidth() / 2) {
            setSpeed(0);
        }

    }

    public boolean atCenter() {
        return getX() <= 138 - this.getWidth() / 2;
    }
}
