/*
 * Animated tractor beam with three looping frames of 0.1 s each. It is created at speed 0 on
 * heading 180, and act runs the inherited update and then applyPhysics each frame.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class TractorBeam extends BaseActor
{
    public TractorBeam(float x, float y, Stage s)
    {
        super(x, y, s);
        loadAnimationFromFiles(new String[]{"l2assets/TractorBeam/00.png", "l2assets/TractorBeam/01.png",
                                            "l2assets/TractorBeam/02.png"}, 0.1f, true);

        setSpeed(0);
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
