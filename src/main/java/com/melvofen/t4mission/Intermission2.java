/*
 * Cutscene that leads into Level3Screen. It sets up a still mountain and castle backdrop with the
 * helo locked on the castle, and a UFO that waits two seconds and then moves just above the helo.
 * When the UFO has no actions left, the beam appears and the UFO, beam and helo rise together.
 * When the helo reaches y 430 it is hidden, the music fades for three seconds, then the sounds are
 * released and Level3Screen becomes active.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.melvofen.t4mission.Level2.Castle;
import com.melvofen.t4mission.Level2.Mountain;
import com.melvofen.t4mission.Level2.MountainMiddle;
import com.melvofen.t4mission.Level2.MountainNear;
import com.melvofen.t4mission.Level2.NewGround;
import com.melvofen.t4mission.Level2.NewSky;
import com.melvofen.t4mission.Level2.TractorBeam;
import com.melvofen.t4mission.Level3.UFO;

public class Intermission2 extends BaseScreen {
    Helo helo;
    /**
     * Seconds since the helo was hidden; the switch happens once it reaches 3.
     */
    double delayTime;

    // background elements
    NewSky sky1;
    Mountain mountain1;
    MountainMiddle mountainMiddle1;
    MountainNear mountainNear1;
    NewGround newGround;
    Castle castle;

    // stuff to pass
    UFO ufo;
    TractorBeam tb;

    // controls
    Sound pickup;
    boolean heloSpinning;
    /**
     * Stays true until the lift-off actions are queued, so they are added only once.
     */
    boolean notDeparted;

    Music backgroundMusic;
    Sound warpSound;


    public Intermission2() {
        pickup = Gdx.audio.newSound(Gdx.files.internal("l2assets/TractorBeam/pickup.wav"));
        heloSpinning = false;
        notDeparted = true;
    }

    public void initialize() {

        sky1 = new NewSky(0, 0, mainStage);
        mountain1 = new Mountain(0, 0, mainStage);
        mountainMiddle1 = new MountainMiddle(0, 0, mainStage);
        mountainNear1 = new MountainNear(0, 0, mainStage);
        newGround = new NewGround(0, -120, mainStage);

        helo = new Helo(10, 500, mainStage);
        ufo = new UFO(200, 500, mainStage);
        tb = new TractorBeam(200, 100, mainStage);

        // Sets the bounds that Helo.act clamps the helo against.
        BaseActor.setWorldBounds(276, 460);

        // setup
        castle = new Castle(5, 10, mainStage);
        ufo.setVisible(true);
        helo.shield.setVisible(false);
        tb.setVisible(false);

        sky1.setSpeed(0);
        mountain1.setSpeed(0);
        mountainMiddle1.setSpeed(0);
        mountainNear1.setSpeed(0);
        newGround.setSpeed(0);
        ufo.setSpeed(0);
        tb.setVisible(false);

        // Helo.act would otherwise apply gravity and boost handling; update also resets
        // disorientedTimer every frame so this holds.
        helo.disoriented = true; // locks helo in place
        // Centres the helo over the castle, 5 to the left, with y equal to the castle's height
        // plus the helo's height less 32.
        helo.setPosition(castle.getX() + castle.getWidth() / 2 - helo.getWidth() / 2 - 5, castle.getHeight() + helo.getHeight() - 32);

        // intermission
        DelayAction a1 = Actions.delay(2f);
        // Centres the UFO horizontally on the helo and sets its y to 60 above the helo's vertical
        // centre, using the helo position set just above.
        MoveToAction a2 = Actions.moveTo(helo.getX() + helo.getWidth() / 2 - ufo.getWidth() / 2, helo.getY() + (helo.getHeight() / 2 + 60), 2);
        // place beam over castle
        tb.setPosition(castle.getX() + castle.getWidth() / 2 - tb.getWidth() / 2 - 5, castle.getY() + castle.getHeight() - 5);

        ufo.addAction(Actions.sequence(a1, a2));

        // music
        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("l2assets/byrokrat.mp3"));
        backgroundMusic.setVolume(0.75f);
        backgroundMusic.setLooping(true);
        backgroundMusic.play();

        warpSound = Gdx.audio.newSound(Gdx.files.internal("l2assets/warp.wav"));


    }

    public void update(float dt) {

        helo.disorientedTimer = 0; // keep helo disoriented
        helo.youWin.setVisible(false); // keep win message hidden


        // pick up biplane as UFO moves out
        if (ufo.getActions().size == 0 && notDeparted) {
            notDeparted = false;
            tb.setVisible(true);
            helo.setAnimationPaused(true);
            // All three get the same one-second delay and a 500-unit rise over five seconds, so
            // the beam and helo move in step with the UFO.
            ufo.addAction(Actions.sequence(Actions.delay(1f), Actions.moveBy(0, 500, 5)));
            tb.addAction(Actions.sequence(Actions.delay(1f), Actions.moveBy(0, 500, 5)));
            helo.addAction(Actions.sequence(Actions.delay(1f), Actions.moveBy(0, 500, 5)));
            pickup.play();
        }

        // hide helo once lifted off screen
        if (helo.getY() >= 430) {
            helo.setVisible(false);
        }

        // wait till scene is over then move to level 3
        if (!helo.isVisible()) {
            // At 60 updates a second, the three seconds are 180 calls, which lower the volume from
            // 0.75 by about 0.72.
            delayTime += dt;
            music_fadeout(dt, 2);
            if (delayTime >= 3) {
                // Stops and releases the music and both sounds before Level3Screen becomes active.
                backgroundMusic.stop();
                backgroundMusic.dispose();
                pickup.dispose();
                warpSound.dispose();
                T4Mission.setActiveScreen(new Level3Screen());
            }
        }

    }


    /**
     * Lowers the volume by 0.004 per call while it is above zero; Math.abs keeps the value passed
     * to setVolume non-negative.
     */
    private void music_fadeout(float dt, float fadetime) {
        float vol = backgroundMusic.getVolume();
        if (vol > 0) {
            vol -= 0.004f;
        }
        backgroundMusic.setVolume(Math.abs(vol));

    }

}
