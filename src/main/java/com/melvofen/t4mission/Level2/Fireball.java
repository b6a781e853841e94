/*
 * Animated fireball at double scale, launched at speed 100 on a random heading from 100 to 185
 * degrees. Each frame it turns its sprite to follow that heading and removes itself once it leaves
 * past the left, bottom or top edge.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class Fireball extends BaseActor
{
    public Fireball(float x, float y, Stage s)
    {
        super(x,y,s);
        loadAnimationFromSheet("l2assets/fireball.png", 1, 7, 0.4f, true);
        setSpeed(100);
        setMotionAngle(MathUtils.random(100, 185));
        setScale(2.0f);
    }

    @Override
    public void act(float dt)
    {
        super.act(dt);
        applyPhysics(dt);
        // Rotation tracks the heading plus 90, so a heading of 180 gives a rotation of 270.
        setRotation(getMotionAngle() + 90);

        //once fireball moves off screen remove actor
        if (getX() < -getWidth() || getY() < 0 || getY() > getHeight() + 460)
        {
            // The top test allows a full sprite height above 460 before removal.
            remove();
        }
    }
}
