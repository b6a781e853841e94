/*
 * Pulsing shield whose health starts at 100 and sets its opacity, health/100, each frame. damage
 * takes away 40 and hides the shield at zero or below. addHealth adds 40 while health is under
 * 100.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Shield extends BaseActor
{
    float shieldHealth;
    public Shield(float x, float y, Stage s)
    {
        super(x, y, s);
        loadTexture("shield.png");
        // The shield loops forever between 0.5 and 0.85 scale, taking 1 s for each step.
        this.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.50f, 0.50f, 1),
                Actions.scaleTo(0.85f, 0.85f, 1))));

        shieldHealth = 100;
    }

    @Override
    public void act(float dt)
    {
        super.act(dt);
        applyPhysics(dt);

        this.setOpacity(shieldHealth/100);
    }

    public void damage()
    {
        // From 100, three hits give 60, then 20, then -20, and the third hit hides the shield.
        shieldHealth -= 40;
        this.setOpacity(shieldHealth/100);

        //if empty health hide the shield
        if (shieldHealth <= 0)
        {
            this.setVisible(false);
        }
    }

    public float getShieldHealth()
    {
        return shieldHealth;
    }

    public void addHealth()
    {
        // Health is added only while below 100, e.g. 20 becomes 60.
        if(shieldHealth < 100)
        shieldHealth+=40;
    }
}
