package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvofen.t4mission.BaseActor;

/**
 * Waits 2 s, glides to (100,150) over 5 s, then roams and turns at the edges. After 20 s on screen
 * it heads for (255,10), unless it has been killed.
 */
public class Eyebeast extends BaseActor {
    boolean dead;
    double timeOnScreen;
    boolean timeUp = false;
    public Eyebeast(float x, float y, Stage s)
    {
        super(x,y, s);
        loadTexture("l2assets/eyebeast.png");
        setSpeed(100);
        this.addAction(Actions.sequence(Actions.delay(2), Actions.moveTo(100, 150, 5)));
        setMotionAngle(MathUtils.random(0, 180));
    }


    @Override
    public void act(float dt)
    {
        super.act(dt);
        applyPhysics(dt);


        //level timer
        timeOnScreen += dt;

        // Roams only after the intro move has finished and before time runs out.
        if (!this.hasActions() && !timeUp)
        {
            setRotation(getMotionAngle() - 180);
            //turn away when reaching an edge of the screen
            if (getX() <= 0 || getX() > 276-getWidth() || getY() <= 0 || getY() > 460 - getHeight())
            {
                // Turns 20 to 70 degrees every frame it sits past an edge, until it heads back in.
                setMotionAngle(getMotionAngle()+MathUtils.random(20, 70));
            }
        }
        //when on screen for 20 seconds move offscreen
        if (timeOnScreen > 20 && !timeUp && !dead)
        {
            //clear any moves being made
            timeUp = true;
            // Cancels any running move so the exit moveTo is its only action.
            this.clearActions();
            addAction(Actions.moveTo(255, 10, 4));
            setRotation(getMotionAngle() - 180);

        }
    }

    public void die()
    {
        // Repeated hits start the fade-and-remove only once.
        if (!dead)
        {
            this.setSpeed(0);
            this.clearActions();
            addAction(Actions.sequence(Actions.fadeOut(1), Actions.removeActor()));
            dead = true;
        }
    }
}
