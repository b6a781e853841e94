/*
 * Far mountain layer that scrolls at speed 50 on heading 180. Once it is wholly past the left
 * edge, it jumps right by two widths, so two copies placed side by side tile without end.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class Mountain extends BaseActor {
    public Mountain(float x, float y, Stage s)
    {
        super(x, y, s);
        loadTexture("l2assets/mountain.png");
        setSpeed(50);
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
