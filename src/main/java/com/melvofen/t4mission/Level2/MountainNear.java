/*
 * Near mountain layer that scrolls at speed 100 on heading 180. After its right edge crosses x =
 * 0, it moves ahead by two widths, so it leapfrogs a partner copy.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class MountainNear extends BaseActor {
    public MountainNear(float x, float y, Stage s)
    {
        super(x, y, s);
        loadTexture("l2assets/mountain3.png");
        setSpeed(100);
        setMotionAngle(180);
    }

    @Override
    public void act(float dt)
    {
        super.act(dt);
        applyPhysics(dt);


        if (getX() + getWidth() < 0)
        {
            moveBy(getWidth() * 2, 0);
        }
    }
}
