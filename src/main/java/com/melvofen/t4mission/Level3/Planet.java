/*
 * Builds a planet actor with one of twelve randomly chosen textures; it drifts at a fixed speed
 * and angle, and the physics step inherited from BaseActor moves it each frame.
 */
package com.melvofen.t4mission.Level3;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

import java.util.Random;

public class Planet extends BaseActor {
    public Planet(float startX, float startY, Stage s) {
        super (startX, startY, s);
        Random rand = new Random();
        // nextInt(12) yields 0 to 11, so r runs from 1 to 12, matching planet-1 to planet-12.
        int r = rand.nextInt(12) + 1;
        loadTexture("l3assets/Planet/planet-" + r + ".png");
        setSpeed(80);
        setMotionAngle(180);
        setBoundaryPolygon(8);
    }

    public void act(float dt) {
        super.act(dt);
        applyPhysics(dt);
    }
}
