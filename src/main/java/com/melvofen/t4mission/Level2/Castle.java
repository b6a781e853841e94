/*
 * Scrolls a castle image at speed 125 on heading 180 and stops it once it is centred horizontally
 * in the 276-wide world. atCenter applies the same test, so callers can poll it each frame.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class Castle extends BaseActor {
    public Castle(float x, float y, Stage s)
    {
        super(x,y,s);
        loadTexture("l2assets/castle.png");
        setSpeed(125);
        setMotionAngle(180);
    }

    @Override
    public void act(float dt)
    {
        super.act(dt);
        applyPhysics(dt);

        // 276/2 is integer division and gives 138. With a width of 40, the castle stops once x
        // reaches 118 or less.
        if (getX() <= 276/2 - this.getWidth()/2)
        {
            setSpeed(0);
        }
    }

    public boolean atCenter()
    {
        if (getX() <= 276/2 - this.getWidth()/2)
        {
            return true;
        }
        return false;
    }
}
