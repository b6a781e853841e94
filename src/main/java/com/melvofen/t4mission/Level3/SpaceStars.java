/*
 * Scrolls the star layer at speed 45, faster than the background for a parallax depth effect,
 * wrapping it once it exits left.
 */
package com.melvofen.t4mission.Level3;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class SpaceStars extends BaseActor {
    public SpaceStars(float startX, float startY, Stage s) {
        super (startX, startY, s);
        loadTexture("l3assets/parallax-space-stars.png");
        setSpeed(45);
        setMotionAngle(180);
    }

    public void act(float dt) {
        super.act(dt);
        applyPhysics(dt);
        // When the right edge passes x=0, jump two widths ahead, e.g. width 800 at x=-801 lands at
        // 799.
        if (getX() + getWidth() < 0) {
            moveBy(getWidth() * 2, 0);
        }
    }
}
