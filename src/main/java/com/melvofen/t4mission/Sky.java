/*
 * Cloudy sky backdrop that scrolls at speed 25 on heading 180. It jumps two widths to the right
 * after it has fully left the screen on the left, so two copies tile.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class Sky extends BaseActor
{
    public Sky(float x, float y, Stage s)
    {
        super(x, y, s);
        loadTexture("cloudy.png");
        setSpeed(25);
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
