/*
 * A static cloud sprite set to speed 80 at motion angle 180 with a boundary polygon of 8, moved by
 * applyPhysics every frame.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class Cloud extends BaseActor{

    public Cloud(float x, float y, Stage stage) {
        super(x, y, stage);
        loadTexture("cloud.png");
        setSpeed(80);
        setMotionAngle(180);
        setBoundaryPolygon(8);
    }

    public void act(float dt) {
        super.act(dt);
        applyPhysics(dt);
    }
}
