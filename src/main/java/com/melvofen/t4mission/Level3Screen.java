/*
 * Runs the third level on the same frame loop as the second but with no boss phase. initialize
 * sets up a two-layer space background, the helo, audio and the score carried from Level2Screen.
 * update runs a four-second countdown, then timed spawns of powerups, UFOs and planets, whose
 * overlap checks change the shared score and shield. A crash ends play and shows the game-over
 * view. keyDown then returns to the menu once the parachute is gone, or moves to the intermission
 * after the helo has landed.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.melvofen.t4mission.Level3.Planet;
import com.melvofen.t4mission.Level3.Space;
import com.melvofen.t4mission.Level3.SpaceStars;
import com.melvofen.t4mission.Level3.UFO;

public class Level3Screen extends BaseScreen
{
    Helo helo;
    boolean gameOver;
    Space space1;
    Space space2;
    SpaceStars spaceStars1;
    SpaceStars spaceStars2;
    /**
     * Static so later screens can read it; it starts from Level2Screen.score and is reset to 0,
     * along with LevelScreen.score, when a crash returns to the menu.
     */
    static int score;
    Label scoreLabel;
    Music backgroundMusic;
    /**
     * Created when the class is first loaded, so Gdx.audio must already be set by then; being
     * public and static, it is reachable without a screen instance.
     */
    static public Sound explosionSound = Gdx.audio.newSound(Gdx.files.internal("explosionSound.wav"));
    Sound powerUpSound;

    float timeSinceStarting = 0;

    //powerup
    float powerupSpawnInterval;
    float powerupTimer;

    //Enemy 1 - UFO
    float ufoTimer;
    float ufoSpawnInterval;
    float ufoSpeed;

    //Enemy 2 - Planet
    float planetTimer;
    float planetSpawnInterval;
    float planetSpeed;


    public void initialize()
    {
        // Each layer is a pair placed 782 apart so the two copies sit side by side.
        space1 = new Space(0,0,mainStage);
        space2 = new Space(782,0,mainStage);
        spaceStars1 = new SpaceStars(0,0,mainStage);
        spaceStars2 = new SpaceStars(782,0,mainStage);


        helo = new Helo(10,500,mainStage);

        // Enemies spawn at x = 300, just past the 276-wide bound, at heights from 10 to 440 within
        // the 460-high world.
        BaseActor.setWorldBounds( 276,460);

        // power up
        powerupTimer = 0;
        powerupSpawnInterval = 4;

        // ufo
        ufoTimer = 0;
        ufoSpeed = 100;
        ufoSpawnInterval = 2;

        // planet
        planetTimer = 0;
        planetSpeed = 80;
        planetSpawnInterval = 3;

        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("l3assets/space.ogg"));
        backgroundMusic.setVolume(0.75f);
        backgroundMusic.setLooping(true);
        backgroundMusic.play();

        powerUpSound = Gdx.audio.newSound(Gdx.files.internal("powerUpSound.wav"));

        // Picks up the second level's score; the label is only placed in the table later, by
        // countdown or setScoreLabel.
        score = Level2Screen.score;
        scoreLabel = new Label("Score: " + Integer.toString(score), BaseGame.labelStyle);
    }

    /**
     * Swaps the table's contents for the label at double scale showing the countdown digit.
     */
    void countdown(int count)
    {
        uiTable.clearChildren();
        scoreLabel.setFontScale(2);
        scoreLabel.setText(count);
        uiTable.add(scoreLabel);
    }

    /**
     * Rebuilt on each frame after the countdown: the label at 0.4 scale, pinned top-left by an
     * empty vertically expanding cell below it.
     */
    void setScoreLabel()
    {
        uiTable.clearChildren();
        scoreLabel.setFontScale(0.4f);
        scoreLabel.setText("Score: " + Integer.toString(score));
        uiTable.pad(10);
        uiTable.add(scoreLabel);
        uiTable.left();
        uiTable.row();
        uiTable.add().expandY();
    }

    public void update(float dt)
    {
        // ---%%%--- Game Start ---%%%---
        timeSinceStarting += dt;

        // Early return for the first four seconds: 3 − floor(t) gives 3, 2, 1, then 0, and the
        // helo stays at 10, 500, so nothing spawns or collides until play starts.
        if( timeSinceStarting < 4 )
        {
            countdown( 3 - MathUtils.floor(timeSinceStarting) );
            helo.disoriented = true;
            helo.setPosition(10,500);
            return;
        }
        // ---%%%--- Game Start ---%%%---

        setScoreLabel();

        powerupTimer += dt;


        if ( !gameOver )
        {
            scoreLabel.setText("Score: " + Integer.toString(score));

            //powerup
            if (powerupTimer > powerupSpawnInterval) {
                PowerUp p = new PowerUp(300, MathUtils.random(10, 440), mainStage);
                powerupTimer = 0;
            }

            // Each powerup touched adds shield health and 5 points, and it is removed so it counts
            // once.
            for (BaseActor powerupActor: BaseActor.getList(mainStage, PowerUp.class.getCanonicalName()))
            {
                if (helo.overlaps(powerupActor))
                {
                    powerUpSound.play();
                    powerupActor.remove();
                    helo.shield.addHealth();
                    score += 5;
                }
            }


            //ufo
            ufoTimer += dt;
            // UFO speed ramps slowly: +5 per spawn from 100 reaches the 300 cap after 40 spawns,
            // while the interval drops by 0.1 from 2 s to the 0.39 floor by the seventeenth spawn.
            if( ufoTimer > ufoSpawnInterval )
            {
                UFO ufo = new UFO( 300, MathUtils.random(10, 440), mainStage );
                ufo.setSpeed( ufoSpeed );
                ufoTimer = 0;
                ufoSpawnInterval -= .1f;
                ufoSpeed += 5;

                if( ufoSpawnInterval < .39f)
                    ufoSpawnInterval = .39f;
                if( ufoSpeed > 300)
                    ufoSpeed = 300;

            }
            //planet
            planetTimer += dt;
            // Planets start 3 s apart at speed 80. Each spawn takes 0.1 s off the interval, down
            // to a 0.4 floor, and adds 10 speed, reaching the 400 cap after 32 spawns.
            if( planetTimer > planetSpawnInterval )
            {
                Planet planet = new Planet( 300, MathUtils.random(10, 440), mainStage );
                planet.setSpeed( planetSpeed );
                planetTimer = 0;
                planetSpawnInterval -= .1f;
                planetSpeed += 10;

                if( planetSpawnInterval < .4f)
                    planetSpawnInterval = .4f;
                if( planetSpeed > 400)
                    planetSpeed = 400;

            }

            //ufo
            for (BaseActor ufoActor: BaseActor.getList(mainStage, UFO.class.getCanonicalName()))
            {

                // Hits only count while the helo is visible; the parachute count keeps the
                // explosion and parachute to a single crash even if several hits arrive in one
                // frame.
                if (helo.overlaps(ufoActor) && helo.isVisible())
                {
                    helo.shield.damage();
                    helo.takeDamage();
                    Explosion2 e = new Explosion2(ufoActor.getX()-ufoActor.getWidth(), ufoActor.getY()-ufoActor.getHeight(), mainStage);
                    ufoActor.remove();
                    if (helo.shield.getShieldHealth()  <= 0) {
                        gameOver = true;
                        if (gameOver && BaseActor.count(mainStage, Parachute.class.getCanonicalName()) == 0) {
                            Explosion ex = new Explosion(helo.getX(), helo.getY(), mainStage);
                            helo.setVisible(false);
                            Parachute p = new Parachute(helo.getX(), helo.getY(), mainStage);
                        }
                    }
                }

                // A UFO wholly past the left edge was dodged and earns one point.
                if (ufoActor.getX() + ufoActor.getWidth() < 0)
                {
                    ufoActor.remove();
                    score++;
                }
            }

            //planet
            for (BaseActor planetActor: BaseActor.getList(mainStage, Planet.class.getCanonicalName()))
            {

                // Planets follow the same damage and scoring rules as UFOs.
                if (helo.overlaps(planetActor) && helo.isVisible())
                {
                    helo.shield.damage();
                    helo.takeDamage();
                    Explosion2 e = new Explosion2(planetActor.getX()-planetActor.getWidth(), planetActor.getY()-planetActor.getHeight(), mainStage);
                    planetActor.remove();
                    if (helo.shield.getShieldHealth()  <= 0) {
                        gameOver = true;
                        if (gameOver && BaseActor.count(mainStage, Parachute.class.getCanonicalName()) == 0) {
                            Explosion ex = new Explosion(helo.getX(), helo.getY(), mainStage);
                            helo.setVisible(false);
                            Parachute p = new Parachute(helo.getX(), helo.getY(), mainStage);
                        }
                    }
                }

                if (planetActor.getX() + planetActor.getWidth() < 0)
                {
                    planetActor.remove();
                    score++;
                }
            }
        }
        else {
            // Game-over view: the image fades in over 1 s at 138, 230, the centre of the world
            // bounds, and a centred final-score label replaces the running one.
            BaseActor gameOverText = new BaseActor(0, 0, uiStage);
            gameOverText.loadTexture("gameover.png");
            gameOverText.centerAtPosition(138, 230);
            gameOverText.setOpacity(0);
            gameOverText.addAction(Actions.fadeIn(1.0f));


            Label finalScoreLabel = new Label("Final Score: " + Integer.toString(score), BaseGame.labelStyle);
            uiTable.row().expand().align(Align.center);
            finalScoreLabel.setFontScale(.5f);
            scoreLabel.setVisible(false);
            uiTable.add(finalScoreLabel);
        }
    }


    public boolean touchDown(int x, int y, int pointer, int button)
    {
        keyDown(Keys.SPACE);
        return true;
    }

    public boolean keyDown(int keycode)
    {
        if ( keycode == Keys.SPACE ) // move helo with space
            helo.boost();
        // Waits until the parachute is gone; it then opens the menu, stops the music, clears both
        // static scores and releases this screen.
        if ( keycode == Keys.SPACE && gameOver && BaseActor.count(mainStage, Parachute.class.getCanonicalName()) == 0)
        {
            T4Mission.setActiveScreen(new MenuScreen());
            backgroundMusic.stop();
            score = 0;
            LevelScreen.score = 0;
            dispose();
        }

        // After landing, space moves on to the intermission with the score kept.
        if(keycode == Keys.SPACE && helo.heloLanded())
        {
            T4Mission.setActiveScreen(new Intermission()); // go to intermission
            backgroundMusic.stop();
            dispose();
        }

        return true;
    }

    /**
     * Frees both stages, the music and the powerup sound; keyDown calls this right after switching
     * screens.
     */
    public void dispose()
    {
        mainStage.dispose();
        uiStage.dispose();
        backgroundMusic.dispose();
        powerUpSound.dispose();
    }
}
