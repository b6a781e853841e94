/*
 * Creates a UFO actor with a looping four-frame animation and a random tint, drifting at speed 90,
 * the fastest moving actor here, via BaseActor physics.
 */
package com.melvofen.t4mission.Level3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.BaseActor;

public class UFO extends BaseActor {
    public UFO(float startX, float startY, Stage s) {
        super (startX, startY, s);
        // Four frames at 0.1 seconds each loop, so one cycle lasts 0.4 seconds.
        loadAnimationFromFiles(new String[]{"l3assets/UFO/ufo-1.png",
                "l3assets/UFO/ufo-2.png",
                "l3assets/UFO/ufo-3.png",
                "l3assets/UFO/ufo-4.png"},
                0.1f, true);
        // Color(int) unpacks a packed integer, so the random value gives each UFO its own tint;
        // setOpacity then requests full opacity.
        setColor(new Color((int)(Math.random() * 0xFFFFFF) | 0xff000000));
        setOpacity(1f);

        setSpeed(90);
        setMotionAngle(180);
        setBoundaryPolygon(8);
    }

    public void act(float dt) {
        super.act(dt);

        applyPhysics(dt);
    }
}
