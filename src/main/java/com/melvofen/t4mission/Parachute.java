/*
 * Parachute image that falls at speed 100 on heading 270 and removes itself once its y drops below
 * 0. LevelScreen waits for that removal before it lets the player restart.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class Parachute extends BaseActor
{
    public Parachute(float x, float y, Stage s)
    {
    super(x, y, s);
    loadTexture("parachute.png");
    setSpeed(100);
    setMotionAngle(270);

    boundToWorld();
    }

    @Override
    public void act(float dt)
    {
        super.act(dt);
        applyPhysics(dt);

        if (getY() < 0)
        {
            remove();
        }
    }
}
