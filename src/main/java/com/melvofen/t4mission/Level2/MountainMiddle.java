/*
 * Middle mountain layer that scrolls at speed 75 on heading 180. When it is fully off the left
 * edge, it shifts right by twice its width, so a pair of copies keeps the strip filled.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class MountainMiddle extends BaseActor {
    public MountainMiddle(float x, float y, Stage s)
    {
        super(x, y, s);
        loadTexture("l2assets/mountain2.png");
        setSpeed(75);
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
