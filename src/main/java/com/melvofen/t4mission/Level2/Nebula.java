/*
 * Animated nebula from an 8 by 8 sheet. Its act never calls applyPhysics, so the speed and heading
 * set here play no part in its own update. pulse queues a delayed show, a scale-up and a fade-out.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.melvofen.t4mission.BaseActor;

public class Nebula extends BaseActor
{
    public Nebula(float x, float y, Stage s)
    {
        super(x, y, s);
        loadAnimationFromSheet("l2assets/12_nebula_spritesheet.png", 8, 8, 0.4f, true);
        setSpeed(25);
        setMotionAngle(180);
    }

    @Override
    public void act(float dt)
    {
        super.act(dt);

    }

    public void pulse()
    {
        //become visible after a delay, scale up, then fade out
        DelayAction delay = Actions.delay(4);
        VisibleAction show = Actions.visible(true);
        // This sequence is added as a separate action, so it runs alongside the 4 s delay: scaling
        // starts at once, not after the nebula is shown.
        SequenceAction action1 = Actions.sequence(Actions.scaleTo(0.80f, 0.80f, 1), Actions.scaleTo(0.85f, 0.85f, 5));
        this.addAction(Actions.sequence(delay, show));
        this.addAction(action1);
        // Actions.after waits for the actions already on the actor when it starts. The 3 s fade
        // therefore begins after the longer of the 4 s delay and the 6 s scale, about 6 s in.
        this.addAction(Actions.after(Actions.fadeOut(3)));
    }
}
