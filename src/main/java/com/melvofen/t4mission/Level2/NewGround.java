/*
 * Dirt ground strip that scrolls at speed 125 on heading 180. When fully off the left side, it
 * jumps right by two widths, so two strips tile continuously.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class NewGround extends BaseActor {
    public NewGround(float x, float y, Stage s) {
        super(x, y, s);
        loadTexture("l2assets/dirt.png");
        setSpeed(125);
        setMotionAngle(180);
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        applyPhysics(dt);

        if (getX() + getWidth() < 0)
        {
            moveBy(getWidth()*2, 0);
        }
    }
}
