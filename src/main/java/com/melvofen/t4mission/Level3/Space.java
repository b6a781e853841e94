/*
 * Scrolls the far space background at speed 25, slower than the stars layer, and wraps it forward
 * once it leaves the left edge.
 */
package com.melvofen.t4mission.Level3;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class Space extends BaseActor {
    public Space(float startX, float startY, Stage s) {
        super (startX, startY, s);
        loadTexture("l3assets/parallax-space-background.png");
        setSpeed(25);
        setMotionAngle(180);
    }

    public void act(float dt) {
        super.act(dt);
        applyPhysics(dt);
        // When the right edge passes x=0, jump two widths ahead, e.g. width 800 at x=-801 lands at
        // 799, seamless with two copies side by side.
        if (getX() + getWidth() < 0) {
            moveBy(getWidth() * 2, 0);
        }
    }
}
