/*
 * Animated mole with eight looping frames that moves at speed 100 on heading 180. onRight reports
 * whether it has come inside the world's right edge. die runs its death effect once: it spawns
 * three explosions, then fades the mole out and removes it.
 */
package com.melvofen.t4mission.Level2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvofen.t4mission.BaseActor;
import com.melvofen.t4mission.Explosion2;

public class Mole extends BaseActor {
    /**
     * Makes die a one-shot, so repeated calls start no further explosions or fades.
     */
    boolean dead;

    public Mole(float x, float y, Stage s) {
        super(x,y, s);
        loadAnimationFromFiles(new String[]{"l2assets/mole/frame-1.png", "l2assets/mole/frame-2.png"
                , "l2assets/mole/frame-3.png", "l2assets/mole/frame-4.png", "l2assets/mole/frame-5.png"
                , "l2assets/mole/frame-6.png", "l2assets/mole/frame-7.png", "l2assets/mole/frame-8.png"
        }, 0.4f, true);

        setSpeed(100);
        setMotionAngle(180);
    }


    @Override
    public void act(float dt)
    {
        super.act(dt);
        applyPhysics(dt);

    }

    /**
     * True once the whole sprite fits left of x = 276; e.g. a width of 30 gives true at x of 246
     * or less.
     */
    public boolean onRight()
    {
        if (this.getX() <= 276 - getWidth())
        {
            return true;
        }
        return false;
    }
    public void die()
    {
        if (!dead) {

            // The three explosions are placed down-left by one sprite size, at the mole's corner,
            // and at its origin offset by 3.
            new Explosion2(getX() - getWidth(), getY() - getHeight(), getStage());
            new Explosion2(getX(), getY(), getStage());
            new Explosion2(getX() + getOriginX() + 3, getY() + getOriginY() + 3, getStage());
            // removeActor runs only after the 1 s fade, so the mole stays on stage while it fades.
            addAction(Actions.sequence(Actions.fadeOut(1), Actions.removeActor()));
            dead = true;
        }
    }
}
