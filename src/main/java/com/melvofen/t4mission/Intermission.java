/*
 * Cutscene that leads into Level2Screen. The helo starts locked on the hospital, waits two
 * seconds, then flies for five seconds to the nebula's centre. Once the nebula is visible the helo
 * spins, shrinks, grows and fades, and overlapping the nebula queues its hiding while the music
 * steps down. When the helo is invisible, the music and warp sound are released and Level2Screen
 * becomes active.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.melvofen.t4mission.Level2.Nebula;

public class Intermission extends BaseScreen {
    Helo helo;
    Ground ground1;
    Sky sky1;
    Hospital hosp;
    Nebula nebula;


    Music backgroundMusic;
    Sound warpSound;

    /**
     * Turns true once the spin has started, so the spin, scale and fade are added only once.
     */
    boolean heloSpinning = false; //controls spin func

    // intermission flies biplane into nebula, swirls while whizzing away.

    public void initialize() {
        sky1 = new Sky(0, 0, mainStage);
        ground1 = new Ground(0, 0, mainStage);

        helo = new Helo(10, 500, mainStage);
        nebula = new Nebula(200, 200, mainStage);

        // for hospital scrolling world
        BaseActor.setWorldBounds(276, 460);

        // setup
        hosp = new Hospital(5, 10, mainStage);
        nebula.setVisible(false);
        helo.shield.setVisible(false);

        sky1.setSpeed(0);
        ground1.setSpeed(0);
        nebula.setSpeed(0);
        helo.disoriented = true; // locks helo in place
        // Centres the helo over the hospital, 5 to the left, with y equal to the hospital's height
        // plus the helo's height less 23.
        helo.setPosition(hosp.getX() + hosp.getWidth() / 2 - helo.getWidth() / 2 - 5, hosp.getHeight() + helo.getHeight() - 23);

        // intermission
        DelayAction a1 = Actions.delay(2f);
        // The target puts the helo's centre on the nebula's centre and uses the nebula's position
        // and size as read here, once.
        MoveToAction a2 = Actions.moveTo(nebula.getX() + nebula.getWidth() / 2 - helo.getWidth() / 2, nebula.getY() + (nebula.getHeight() / 2 - helo.getHeight() / 2), 5);
        helo.addAction(Actions.sequence(a1, a2));

        nebula.pulse();


        // music
        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("xmassynth.ogg"));
        backgroundMusic.setVolume(0.75f);
        backgroundMusic.setLooping(true);
        backgroundMusic.play();

        warpSound = Gdx.audio.newSound(Gdx.files.internal("l2assets/warp.wav"));


    }

    public void update(float dt) {
        // Helo.act clears disoriented once disorientedTimer passes 0.25, so it is reset every
        // frame to keep the helo from gravity and its own controls.
        helo.disorientedTimer = 0; // keep helo disoriented
        // Helo.act shows youWin once x passes 60, which the flight to the nebula at x 200 does, so
        // it is hidden again every frame.
        helo.youWin.setVisible(false); // keep win message hidden

        if (nebula.isVisible() && !this.heloSpinning) {
            helo.addAction(Actions.rotateBy(360 * 5, 5));
            warpSound.play();

            // Scales to 0.8 then 1.5, one second each, then fades over two seconds: four seconds
            // in all, alongside the five-second 1800-degree spin.
            SequenceAction a1 = Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 1), Actions.scaleTo(1.5f, 1.5f, 1));
            AlphaAction a2 = Actions.fadeOut(2);
            helo.addAction(Actions.sequence(a1, a2));
            this.heloSpinning = true;
        }

        // Each frame of overlap also lowers the music by one step.
        if (nebula.overlaps(helo)) {
            // hide helo after 5 seconds and fade music
            helo.addAction(Actions.sequence(Actions.delay(5), Actions.visible(false)));
            music_fadeout(dt, 2);

        }

        // once helo is hidden, move to level 2
        if (!helo.isVisible()) {
            backgroundMusic.stop();
            backgroundMusic.dispose();
            warpSound.dispose();
            T4Mission.setActiveScreen(new Level2Screen());
        }

    }


    /**
     * Lowers the volume by 0.004 per call while it is above zero; from 0.75 it gets near zero
     * after about 188 calls. Math.abs keeps the value passed to setVolume non-negative.
     */
    private void music_fadeout(float dt, float fadetime) {
        float vol = backgroundMusic.getVolume();
        if (vol > 0) {
            vol -= 0.004f;
        }
        backgroundMusic.setVolume(Math.abs(vol));

    }

}
