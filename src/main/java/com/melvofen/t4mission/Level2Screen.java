/*
 * Runs the second level as a frame-driven side-scroller. initialize builds paired parallax layers,
 * the helo, audio and a score carried from the first level. update then runs a four-second
 * countdown, followed by timed spawns of powerups, dragons and vortices and overlap checks that
 * change the shared score and shield. Once the score passes WINNING_SCORE the mole and eyebeast
 * appear and the scene halts while fireballs fly. Their collision sets victory, which restarts
 * scrolling and brings a castle where the helo lands. keyDown and touchDown turn space into a
 * boost, a return to the menu after a crash, or the intermission after landing.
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
import com.melvofen.t4mission.Level2.Castle;
import com.melvofen.t4mission.Level2.Dragon;
import com.melvofen.t4mission.Level2.Eyebeast;
import com.melvofen.t4mission.Level2.Fireball;
import com.melvofen.t4mission.Level2.Mole;
import com.melvofen.t4mission.Level2.Mountain;
import com.melvofen.t4mission.Level2.MountainMiddle;
import com.melvofen.t4mission.Level2.MountainNear;
import com.melvofen.t4mission.Level2.NewGround;
import com.melvofen.t4mission.Level2.NewSky;
import com.melvofen.t4mission.Level2.Vortex;

public class Level2Screen extends BaseScreen
{
    Helo helo;
    Ground ground1;
    Ground ground2;
    Mountain mountain1;
    Mountain mountain2;
    MountainMiddle mountainMiddle1;
    MountainMiddle mountainMiddle2;
    MountainNear mountainNear1;
    MountainNear mountainNear2;
    NewGround newGround;
    NewGround newGround2;
    NewSky sky1;
    NewSky sky2;
    boolean gameOver;
    /**
     * Static so the next level can read it after this screen is gone; it starts from
     * LevelScreen.score and is set back to 0, together with LevelScreen.score, when a crash
     * returns to the menu.
     */
    static int score;
    Label scoreLabel;
    float timeSinceStarting;
    Music backgroundMusic;
    Sound powerUpSound;

    Mole mole;
    Eyebeast eyebeast;
    Castle castle;


    /**
     * update compares with a strict greater-than, so the boss phase starts at 91 points, not 90.
     */
    static int WINNING_SCORE = 90;
    /**
     * Seconds between powerup spawns; update raises it to 100 when the boss phase begins, which in
     * practice ends powerup spawns for the level.
     */
    float powerupSpawnInterval;
    float powerupTimer;

    //dragon
    float enemyTimer;
    /**
     * Seconds between dragon spawns, cut after every spawn down to a floor in update.
     */
    float enemySpawnInterval;
    float enemySpeed;

    //vortex
    float vortexTimer;
    float vortexSpawnInterval;
    float vortexSpeed;

    //fireball
    float fireballTimer;
    float fireballSpawnInterval;

    Sound warpSound;

    /**
     * Set when the mole touches the eyebeast; it drives the return to scrolling and the castle
     * spawn, and it blocks a second boss spawn.
     */
    boolean victory;

    public void initialize()
    {
        // Each background layer is a pair placed one image-width apart (800 for the sky, 1024 or
        // 1025 for the others), so the two copies sit side by side.
        sky1 = new NewSky(0,0,mainStage);
        sky2 = new NewSky(800,0,mainStage);

        mountain1 = new Mountain(0,0,mainStage);
        mountain2 = new Mountain(1024,0,mainStage);

        mountainMiddle1 = new MountainMiddle(0,0,mainStage);
        mountainMiddle2 = new MountainMiddle(1024,0,mainStage);

        mountainNear1 = new MountainNear(0,0,mainStage);
        mountainNear2 = new MountainNear(1024,0,mainStage);
        newGround = new NewGround(0,-120,mainStage);
        newGround2 = new NewGround(1025,-120,mainStage);


        helo = new Helo(10,500,mainStage);

        // World size for the actors: enemies spawn at x = 300, just past the 276-wide edge, and
        // the game-over image is centred at 138, 230, half of each bound.
        BaseActor.setWorldBounds( 276,460);


        // Powerups
        //---------------------------------
        powerupTimer = 0;
        powerupSpawnInterval = 4;

        // dragon
        //---------------------------------
        enemyTimer = 0;
        enemySpeed = 100;
        enemySpawnInterval = 2;

        // vortex
        vortexTimer = 0;
        vortexSpeed = 80;
        vortexSpawnInterval = 3;

        // fireball
        fireballTimer = 0;
        fireballSpawnInterval = 2;



        // The music loops at three-quarter volume; keyDown stops it and dispose releases it when
        // the screen is left.
        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("l2assets/byrokrat.mp3"));
        backgroundMusic.setVolume(0.75f);
        backgroundMusic.setLooping(true);
        backgroundMusic.play();

        powerUpSound = Gdx.audio.newSound(Gdx.files.internal("powerUpSound.wav"));
        warpSound =  Gdx.audio.newSound(Gdx.files.internal("l2assets/warpSound.wav"));


        // Carries the first level's score forward; the label is built here but only placed in
        // uiTable by countdown or setScoreLabel during update.
        score = LevelScreen.score;
        scoreLabel = new Label("Score: " + Integer.toString(score), BaseGame.labelStyle);
    }

    /**
     * Replaces the whole UI table with the label at twice its size showing the countdown digit;
     * setScoreLabel undoes both the scale and the layout.
     */
    void countdown(int count)
    {
        uiTable.clearChildren();
        scoreLabel.setFontScale(2);
        scoreLabel.setText(count);
        uiTable.add(scoreLabel);
    }

    /**
     * Rebuilds the table on each call: padding 10, the label at the left in the first row, then an
     * empty cell that expands vertically in a second row and pushes the label to the top.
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

    // go through control flow of the program
    public void update(float dt)
    {
        // ---%%%--- Game Start ---%%%---
        timeSinceStarting += dt; // add time since game has started

        // For the first four seconds the method returns early, so nothing spawns or collides; 3 −
        // floor(t) shows 3 for t in [0,1), then 2, then 1, then 0 for t in [3,4), while the helo
        // is held at 10, 500.
        if( timeSinceStarting < 4 ) // count down for 3 seconds
        {
            countdown( 3 - MathUtils.floor(timeSinceStarting) );
            helo.disoriented = true;
            helo.setPosition(10,500);
            return;
        }
        // ---%%%--- Game Start ---%%%---

        setScoreLabel();

        // This timer advances even after a crash, but its spawn check only runs while the game is
        // not over.
        powerupTimer += dt;

        if (!gameOver) {
            scoreLabel.setText("Score: " + Integer.toString(score));

            //powerup
            if (powerupTimer > powerupSpawnInterval) {
                // Spawns at x = 300, just outside the right bound, at a random height from 10 to
                // 440 inside the 460-high world.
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


            //dragon
            enemyTimer += dt;
            // Difficulty ramp: each spawn cuts the interval by 0.1 and adds 10 speed. Starting
            // from 2 s and 100, the interval hits the 0.39 floor by the seventeenth spawn, and
            // speed reaches the 400 cap after 30 spawns.
            if( enemyTimer > enemySpawnInterval )
            {
                Dragon dragon = new Dragon( 300, MathUtils.random(10, 440), mainStage );
                dragon.setSpeed( enemySpeed );
                enemyTimer = 0;
                enemySpawnInterval -= .1f;
                enemySpeed += 10;

                if( enemySpawnInterval < .39f)
                    enemySpawnInterval = .39f;
                if( enemySpeed > 400)
                    enemySpeed = 400;

            }
            //vortex
            vortexTimer += dt;
            if( vortexTimer > vortexSpawnInterval )
            {
                Vortex vortex = new Vortex( 300, MathUtils.random(10, 440), mainStage );
                vortex.setSpeed( vortexSpeed );
                vortexTimer = 0;
                vortexSpawnInterval -= .1f;
                vortexSpeed += 10;

                if( vortexSpawnInterval < .5f)
                    vortexSpawnInterval = .5f;
                if( vortexSpeed > 350)
                    vortexSpeed = 350;

            }

            for (BaseActor dragon: BaseActor.getList(mainStage, Dragon.class.getCanonicalName()))
            {

                // Hits only count while the helo is visible, so after a crash hides it the
                // remaining dragons pass through. The dragon is removed on impact, and Explosion2
                // is offset by one width and height from its corner.
                if (helo.overlaps(dragon) && helo.isVisible())
                {
                    helo.shield.damage();
                    helo.takeDamage();
                    Explosion2 e = new Explosion2(dragon.getX()-dragon.getWidth(), dragon.getY()-dragon.getHeight(), mainStage);
                    dragon.remove();
                    // The parachute count keeps the crash sequence (explosion, hidden helo,
                    // parachute) to a single run even if several hits land in the same frame.
                    if (helo.shield.getShieldHealth() <= 0) {
                        gameOver = true;
                        if (gameOver && BaseActor.count(mainStage, Parachute.class.getCanonicalName()) == 0) {
                            Explosion ex = new Explosion(helo.getX(), helo.getY(), mainStage);
                            helo.setVisible(false);
                            Parachute p = new Parachute(helo.getX(), helo.getY(), mainStage);
                        }
                    }
                }

                // A dragon wholly past the left edge was dodged and earns one point.
                if (dragon.getX() + dragon.getWidth() < 0)
                {
                    dragon.remove();
                    score++;
                }
            }

            //fireball
            for (BaseActor fireballActor: BaseActor.getList(mainStage, Fireball.class.getCanonicalName()))
            {
                // Fireballs take the same damage path as dragons, but they score nothing and this
                // loop never removes them for leaving the screen.
                if (helo.overlaps(fireballActor) && helo.isVisible())
                {
                    helo.shield.damage();
                    helo.takeDamage();
                    Explosion2 e = new Explosion2(fireballActor.getX()-fireballActor.getWidth(), fireballActor.getY()-fireballActor.getHeight(), mainStage);
                    fireballActor.remove();
                    if (helo.shield.getShieldHealth() <= 0) {
                        gameOver = true;
                        if (gameOver && BaseActor.count(mainStage, Parachute.class.getCanonicalName()) == 0) {
                            Explosion ex = new Explosion(helo.getX(), helo.getY(), mainStage);
                            helo.setVisible(false);
                            Parachute p = new Parachute(helo.getX(), helo.getY(), mainStage);
                        }
                    }
                }

            }

           for (BaseActor eyebeastActor: BaseActor.getList(mainStage, Eyebeast.class.getCanonicalName()))
            {
                // Unlike dragons and fireballs, the eyebeast is not removed on contact, so the
                // extra helo.damaged test gates repeated hits while the two overlap; a fatal hit
                // here also calls setDead.
                if (helo.overlaps(eyebeastActor) && helo.isVisible() && !helo.damaged)
                {
                    helo.takeDamage();
                    helo.shield.damage();
                    Explosion2 e = new Explosion2(eyebeastActor.getX()-eyebeastActor.getWidth(), eyebeastActor.getY()-eyebeastActor.getHeight(), mainStage);
                    if (helo.shield.getShieldHealth() <= 0) {
                        gameOver = true;
                        if (gameOver && BaseActor.count(mainStage, Parachute.class.getCanonicalName()) == 0) {
                            Explosion ex = new Explosion(helo.getX(), helo.getY(), mainStage);
                            helo.setVisible(false);
                            Parachute p = new Parachute(helo.getX(), helo.getY(), mainStage);
                            helo.setDead(true);
                        }
                    }
                }
                // The mole and eyebeast are created in the same step, so mole is set whenever an
                // eyebeast is in the list. Their contact freezes both, plays their deaths and sets
                // victory.
                if (mole.overlaps(eyebeastActor))
                {
                    mole.setAnimationPaused(true);
                    eyebeastActor.setAnimationPaused(true);
                    mole.setSpeed(0);
                    eyebeastActor.setSpeed(0);
                    mole.die();
                    eyebeast.die();
                    victory = true;
                }
             }

            // Entering a vortex removes it, plays the warp sound, flips the helo upside down and
            // moves it to a random height from 0 to 300 at the same x. A non-looping vortex
            // animation is left there and fades over 3 s before removing itself. Vortices leaving
            // the screen give no points.
            for (BaseActor vortexActor: BaseActor.getList(mainStage, Vortex.class.getCanonicalName()))
            {
                if (helo.overlaps(vortexActor))
                {
                    vortexActor.remove();
                    warpSound.play();
                    helo.upsideDown = true;
                    helo.setPosition(helo.getX(), MathUtils.random(0, 300));
                    BaseActor vortex = new BaseActor(helo.getX(), helo.getY(), mainStage);
                    vortex.loadAnimationFromSheet("l2assets/vortex.png", 8, 8, 0.1f, false);
                    vortex.addAction(Actions.sequence(Actions.fadeOut(3.0f), Actions.removeActor()));
                }

                if (vortexActor.getX() + vortexActor.getWidth() < 0)
                {
                    vortexActor.remove();
                }
            }

        }
        else {
            // While the game is over, this branch builds the game-over image, fading from zero
            // opacity over 1 s at the world centre, and a centred final-score label, and it hides
            // the running score label.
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

        // spawn the mole and eyebeast once the score passes the winning score, and stop other spawns
        if(score > WINNING_SCORE && BaseActor.count(mainStage, Mole.class.getCanonicalName()) == 0 && !victory)
        {
            mole = new Mole( 300, 10, mainStage);
            eyebeast = new Eyebeast( 400, 150, mainStage);
            enemySpawnInterval = 100.0f;
            vortexSpawnInterval = 100.0f;
            powerupSpawnInterval = 100.0f;
        }

        // once the mole reaches the right side, stop scrolling and start shooting fireballs
        if(BaseActor.count(mainStage, Mole.class.getCanonicalName()) == 1 && mole.onRight() && mole.isVisible())
        {
            mole.setSpeed(0);
            sky1.setSpeed( 0 );
            sky2.setSpeed( 0 );
            mountain1.setSpeed( 0 );
            mountain2.setSpeed( 0 );
            mountainMiddle1.setSpeed( 0 );
            mountainMiddle2.setSpeed( 0 );
            mountainNear1.setSpeed( 0 );
            mountainNear2.setSpeed( 0 );

            newGround.setSpeed( 0 );
            newGround2.setSpeed( 0 );
            makeFireBalls(dt);
        }

        // after victory, once mole and eyebeast have finished their animations, scroll the scene again
        if(victory && mole.isAnimationFinished()&& eyebeast.isAnimationFinished())
        {
            sky1.setMotionAngle( 180 );
            sky2.setMotionAngle( 180 );
            mountain1.setMotionAngle( 180 );
            mountain2.setMotionAngle( 180 );
            mountainMiddle1.setMotionAngle( 180 );
            mountainMiddle2.setMotionAngle( 180 );
            mountainNear1.setMotionAngle( 180 );
            mountainNear2.setMotionAngle( 180 );
            newGround.setMotionAngle( 180 );
            newGround2.setMotionAngle( 180 );
            mole.setMotionAngle(180);
            eyebeast.setMotionAngle(180);

            sky1.setSpeed( 25 );
            sky2.setSpeed( 25 );
            mountain1.setSpeed( 50 );
            mountain2.setSpeed( 50 );
            mountainMiddle1.setSpeed( 75 );
            mountainMiddle2.setSpeed( 75 );
            mountainNear1.setSpeed( 100 );
            mountainNear2.setSpeed( 100 );
            newGround.setSpeed( 125 );
            newGround2.setSpeed( 125 );
            mole.setSpeed(125);
            eyebeast.setSpeed(125);
        }

        // Spawns one castle at x = 550, past the right edge, on the first frame victory holds; the
        // count test keeps it single.
        if(victory && BaseActor.count(mainStage, Castle.class.getCanonicalName()) == 0)
        {
            castle = new Castle(550,20, mainStage);
        }

        // The count test keeps castle from being read before it exists. When the castle reaches
        // the centre, all layers stop and the helo is sent to land.
        if(BaseActor.count(mainStage, Castle.class.getCanonicalName()) == 1)
        {
            if(castle.atCenter())
            {
                sky1.setSpeed( 0 );
                sky2.setSpeed( 0 );
                mountain1.setSpeed( 0 );
                mountain2.setSpeed( 0 );
                mountainMiddle1.setSpeed( 0 );
                mountainMiddle2.setSpeed( 0 );
                mountainNear1.setSpeed( 0 );
                mountainNear2.setSpeed( 0 );

                newGround.setSpeed( 0 );
                newGround2.setSpeed( 0 );
                helo.landOnHospital();
            }
        }
    }

    private void makeFireBalls(float dt)
    {
        // Runs only while the mole holds the right side: every 2 s it spawns a fireball at
        // mole.getX(1), mole.getY(1), fading in over 2 s.
        fireballTimer += dt;
        if( fireballTimer > fireballSpawnInterval )
        {
            Fireball f = new Fireball( mole.getX(1), mole.getY(1), mainStage );
            f.addAction(Actions.fadeIn(2.0f));
            fireballTimer = 0;
        }
    }



    // respond to keypress/touch input
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        keyDown(Keys.SPACE); // treat a touch as a space press
        return true;
    }

    public boolean keyDown(int keycode)
    {
        if ( keycode == Keys.SPACE ) // move helo with space
            helo.boost();
        // Waiting until no parachute remains keeps the crash from being cut short. Then both
        // static scores are reset, the menu takes over, and this screen's stages and audio are
        // released.
        if ( keycode == Keys.SPACE && gameOver && BaseActor.count(mainStage, Parachute.class.getCanonicalName()) == 0)
        {
            score = 0;
            LevelScreen.score = 0;
            T4Mission.setActiveScreen(new MenuScreen()); // return to menu
            backgroundMusic.stop();
            dispose();
        }

        // heloLanded is only checked on a space press, so the player chooses when to leave after
        // landing; score stays set for Level3Screen to read.
        if(keycode == Keys.SPACE && helo.heloLanded())
        {
            T4Mission.setActiveScreen(new Intermission2()); // return to intermission
            backgroundMusic.stop();
            dispose();
        }

        return true;
    }

    /**
     * Releases both stages and the three audio objects loaded in initialize; keyDown calls it
     * right after switching screens, so nothing on this screen is used afterward.
     */
    public void dispose()
    {
        mainStage.dispose();
        uiStage.dispose();
        backgroundMusic.dispose();
        powerUpSound.dispose();
        warpSound.dispose();
    }
}
