/*
 * An animated sprite that loops two frames at 0.1 s each. It is set to speed 90 at motion angle
 * 180 with a boundary polygon of 8.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class Grump extends BaseActor{

    public Grump(float x, float y, Stage stage) {
        super(x, y, stage);
        loadAnimationFromFiles(new String[]{
                "grump/frame-1.png",
                "grump/frame-2.png"},0.1f,true);
        setSpeed(90);
        setMotionAngle(180);
        setBoundaryPolygon(8);
    }

    public void act (float dt) {
        super.act(dt);
        applyPhysics(dt);
    }
}
