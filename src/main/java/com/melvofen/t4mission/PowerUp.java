/*
 * Animated star pickup from a 1 by 8 sheet that moves at speed 100 on heading 180. It removes
 * itself once its right edge passes x = 0.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PowerUp extends BaseActor
{
    public PowerUp(float x, float y, Stage s)
    {
        super(x, y, s);
        loadAnimationFromSheet("Items_Star.png", 1, 8
                , 0.1f, true);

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
            remove();
        }
    }
}
