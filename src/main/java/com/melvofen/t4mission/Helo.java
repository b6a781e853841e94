package com.melvofen.t4mission;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Player helicopter. Its motion each frame depends on three timed states: disoriented (0.25 s),
 * upside down (3 s) and damaged (3 s).
 */
public class Helo extends BaseActor {

	double upsideDownTimer;
    boolean upsideDown;
	boolean disoriented = false;
    float disorientedTimer;
    boolean spinning = false;
	boolean heloLanded = false;
	boolean dead = false;

    Shield shield;
	BaseActor youWin;
	Color oldColor;
	float damageTimer;
	boolean damaged;
	Color newColor;

	public Helo(float x, float y, Stage s) {
		super(x, y, s);

		// animation frames, frame duration, loop
		loadAnimationFromFiles(new String[]{"heli31.png", "heli41.png"}, 0.2f, true);

        setMaxSpeed(800);

        setBoundaryPolygon(8);

        // make shield actor child of helo
        shield = new Shield(0, 0, s);
        addActor(shield);

        // make shield actor surround object
        shield.centerAtPosition(this.getWidth() / 2, this.getHeight() / 2);

		youWin = new BaseActor(38, 230, getStage());
		youWin.loadTexture("youWin.png");
		youWin.setVisible(false);

		oldColor = this.getColor(); // store old color


	}

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public void setNormalOrientation() {
        setScaleY(Math.abs(getScaleY()));
    }

    public void setUpsideDownOrientation() {
        setScaleY(-Math.abs(getScaleY()));
    }

	public void act(float dt) {
		super.act(dt);

		if (disoriented) { disorientedTimer += dt; }
		if (upsideDown) { upsideDownTimer += dt; }
		if (damaged) { damageTimer += dt; }

		// disorientedTimer only advances while disoriented, so the state ends 0.25 s after
		// disorient(). Clearing spinning here lets the next disorient() add a fresh spin.
		if (disorientedTimer > 0.25f) {
			disoriented = false;
			disorientedTimer = 0;
			spinning = false;
		}

        if (upsideDownTimer > 3 && upsideDown) {
            upsideDown = false;
            upsideDownTimer = 0;
            setNormalOrientation();
        }

		// Damage ends 3 s after the first hit. takeDamage() never resets damageTimer, so a repeat
		// hit does not extend it.
		if (damageTimer > 3) { //in case damaged and hit again
			damaged = false;
			damageTimer = 0;

			shield.setColor(Color.WHITE);
		}

		 // This call sets the shield red every frame. The blink below must come after it, or the
		 // orange phase would never show.
		 if (damaged) { takeDamage(); }

    	// red orange blink during damaged time
		if (damaged && damageTimer < 3) {
			// For example, 0.0–0.99 s floors to 0 (red), 1.0–1.99 s to 1 (orange) and 2.0–2.99 s
			// to 2 (red).
			if (MathUtils.floor(damageTimer) % 2 == 0) {  //if damageTimer is 0 or 2 seconds
    			shield.setColor(Color.RED);
			}
    		else {
				shield.setColor(Color.ORANGE); //if damageTimer is 1 second
			}
		} // end damaged if



		// Thrust and tilt are only re-applied while neither flag is set. A disoriented helo
		// therefore gets no new acceleration, which is how screens lock it in place.
		if (!disoriented && !upsideDown) {
            addAction(Actions.rotateTo(-5f, 0.5f));
            setAcceleration(800);
            accelerateAtAngle(270);
		}

        if (upsideDown) {
            setUpsideDownOrientation();//override
            addAction(Actions.rotateTo(5f, 0.5f));
            setAcceleration(-800);
            accelerateAtAngle(90);
        }

		applyPhysics(dt);

		// Bounding stops the helo leaving the world vertically; speed is zeroed so it does not
		// keep pushing into the edge.
		if (getY() < 0) { // keep heli from going to negative Y
			setSpeed(0);
			boundToWorld();
		}

		if (getY() + this.getHeight() > this.getWorldBounds().height) {
			setSpeed(0);
			boundToWorld();
			System.out.printf("too high");
			System.out.println("Y:" + getY() + " getWorldBounds()" + this.getWorldBounds().height);
		}


		// if past x 60, say you win unless dead
		if (getX() > 60 && !dead) {
			// tell other actors you won
			youWin.setVisible(true);
			// Never cleared here, so once the helo passes x 60 alive it stays landed.
			heloLanded = true;
		}

	}

	public void boost() {
		if (!disoriented && !upsideDown) {
			setSpeed(300);
			setMotionAngle(90);
			addAction(Actions.rotateTo(45, 0.1f));
		}

        if (upsideDown) {
            setSpeed(300);
            setMotionAngle(270);
            addAction(Actions.rotateTo(-45, 0.1f));
        }

	}

	public void disorient(){
		disoriented = true;

		// The spinning flag stops repeated calls within the 0.25 s window from stacking rotate
		// actions.
		if (disoriented && !spinning) {
			addAction(Actions.rotateTo(359, 0.5f));
			spinning = true; //turn off to prevent constant spin add
			System.out.println("Spin");
		}
	}

    public void takeDamage() {
		damaged = true;

        shield.setColor(Color.RED);
    }

    /**
     * Pending actions are cleared so the move below is not fought by queued rotations. The
     * disoriented lock expires after 0.25 s in act() unless disorientedTimer is held at 0.
     */
    public void landOnHospital() {
		this.clearActions();
		disoriented = true; // used to lock helo in place
		// Targets x 138 minus half the width (the point Hospital stops at), shifted 10 px left, at
		// y 90, over 1 s.
		addAction(Actions.moveTo((138 - this.getWidth() / 2) - 10, 90, 1f));
		setRotation(0);
		setSpeed(0);
		shield.setVisible(false);
	}

	public boolean heloLanded() {
		return heloLanded;
	}

}
