/*
 * Animated dragon with four looping frames of 0.1 s each, so one cycle takes 0.4 s. It moves at
 * speed 90 on heading 180, and act runs the inherited update and then applyPhysics each frame, so
 * its course never changes.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class Dragon extends BaseActor
{
    public Dragon(float x, float y, Stage s)
    {
        super(x, y, s);
        loadAnimationFromFiles(new String[]{"l2assets/dragon/frame-1.png",
                                              "l2assets/dragon/frame-2.png", "l2assets/dragon/frame-3.png",
                                              "l2assets/dragon/frame-4.png"},
                0.1f, true);

        setSpeed(90);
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
