/*
 * Animated vortex from an 8 by 8 sheet at 0.1 s per frame. It moves at speed 80 on heading 180,
 * and its update is the inherited one plus applyPhysics.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class Vortex extends BaseActor
{
    public Vortex(float x, float y, Stage s)
    {
        super(x, y, s);
        loadAnimationFromSheet("l2assets/vortex.png", 8, 8, 0.1f, true);
        setSpeed(80);
        setMotionAngle(180);
        setBoundaryPolygon(8);
    }

    @Override
    public void act(float dt)
    {
        super.act(dt);

        applyPhysics(dt);
    }
}
