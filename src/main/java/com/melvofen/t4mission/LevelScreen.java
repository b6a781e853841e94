package com.melvofen.t4mission;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Main level: a countdown, then power-ups, enemies and clouds that get faster over time, until the
 * shield is gone or the hospital lands the helicopter. The world is 276 wide by 460 high, and the
 * spawn and edge numbers below use that size.
 */
public class LevelScreen extends BaseScreen
{
    Sky sky1;
    Sky sky2;
    Ground ground1;
    Ground ground2;
    Helo helo;
    Hospital hosp;
    float timeSinceStarting;
    float cloudTimer;
    float powerupTimer;
    float enemyTimer;
    float enemySpawnInterval;
    float enemySpeed;
    float cloudSpeed;
    float powerupSpawnInterval;
    float cloudSpawnInterval;
    Sound powerUpSound;
    //static explosion sound so other classes can play it
    public static Sound explosionSound = Gdx.audio.newSound(Gdx.files.internal("explosionSound.wav"));
    Music backgroundMusic;
    /**
     * Static, so it is shared by every LevelScreen instance; initialize() sets it back to 0.
     */
    static int score = 0;
    /**
     * The score must exceed this, so 41 or more, before the hospital spawns.
     */
    static int WINNING_SCORE = 40;
    boolean gameOver;
    Label scoreLabel;

    public LevelScreen()
    {
        timeSinceStarting = 0;
    }

    @Override
    public void initialize()
    {
        // create and setup sky actors
        sky1 = new Sky(0, 0, mainStage);
        // Second tile starts one width to the right. Sky wraps by twice its width, so the pair
        // only tiles without gaps if the texture is 512 wide.
        sky2 = new Sky(512, 0, mainStage);
        //create and setup ground actors
        ground1 = new Ground(0,0, mainStage);
        ground2 = new Ground(400,0,mainStage);
        //create and setup helicopter actor
        helo = new Helo(10, 500, mainStage);

        //create and setup world boundaries
        BaseActor.setWorldBounds(276, 460);

        //setup any timers or other limits needed in game
        powerupTimer = 0;
        // Starting rates; the enemy and cloud rates tighten with every spawn in update().
        powerupSpawnInterval = 4.0f;
        enemyTimer = 0;
        enemySpeed = 100;
        enemySpawnInterval = 2.0f;
        cloudTimer = 0;
        cloudSpeed = 80;
        cloudSpawnInterval = 3.0f;

        //setup background music
        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("xmassynth.ogg"));
        backgroundMusic.setVolume(0.75f);
        backgroundMusic.setLooping(true);
        backgroundMusic.play();

        powerUpSound = Gdx.audio.newSound(Gdx.files.internal("powerUpSound.wav"));

        //label to display score
        scoreLabel = new Label("Score: " + Integer.toString(score), BaseGame.labelStyle);
        score = 0;
    }

    /**
     * Replaces the whole UI table with one large countdown number.
     */
    void countdown(int seconds)
    {
        uiTable.clearChildren();
        scoreLabel.setFontScale(2);
        scoreLabel.setText(seconds);
        uiTable.add(scoreLabel);
    }

    /**
     * Rebuilds the small score label at the top left; the empty expandY cell on the next row
     * pushes it up.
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

    @Override
    public void update(float dt)
    {
        //startup countdown, helicopter held in place
        timeSinceStarting += dt;
        // For the first 4 seconds it shows 3, 2, 1, 0 and pins the helicopter at its start point.
        // The early return skips all spawning and collisions.
        if (timeSinceStarting < 4)
        {
            countdown(3 - MathUtils.floor(timeSinceStarting));
            helo.disoriented = true;
            helo.setPosition(10, 500);
            return;
        }
        // Rebuilt every frame, since countdown() cleared the table and doubled the font.
        setScoreLabel();

        //set timers
        powerupTimer += dt;

        //not game over
        if (!gameOver)
        {
            //update score label
            scoreLabel.setText("Score: " + Integer.toString(score));

            //spawn power shields
            if (powerupTimer > powerupSpawnInterval)
            {
                // Spawns at x=300, just past the right edge of the world, at a random height from
                // 10 to 440.
                PowerUp p = new PowerUp(300, MathUtils.random(10, 440), mainStage);
                //reset timer
                powerupTimer = 0;
            };

            //handle collisions between helo and powerup
            for (BaseActor p : BaseActor.getList(mainStage, PowerUp.class.getCanonicalName()))
            {
                // Each star picked up plays the sound, is removed, restores shield health and adds
                // 5 points.
                if (helo.overlaps(p))
                {
                    powerUpSound.play();
                    p.remove();
                    helo.shield.addHealth();

                    score+=5;
                }
            }

            //spawn enemies
            enemyTimer += dt;
            if (enemyTimer > enemySpawnInterval)
            {
                // Spawns at x=300, past the right edge, at a random height; it flies at the
                // current enemySpeed.
                Grump g =
                        new Grump(300, MathUtils.random(10, 440), mainStage);
                g.setSpeed(enemySpeed);
                //reset timer
                enemyTimer = 0;
                //bump difficulty
                enemySpawnInterval -=0.1f;
                enemySpeed +=10;

                // Example: the interval falls from 2.0 s by 0.1 each spawn and reaches the 0.30 s
                // floor after 17 spawns. Speed rises from 100 by 10 and hits 500 after 40 spawns.
                if (enemySpawnInterval < 0.30f)
                {
                    enemySpawnInterval = 0.30f;
                }

                if (enemySpeed > 500)
                {
                    enemySpeed = 500;
                }
            };

            //spawn clouds
            cloudTimer += dt;
            if (cloudTimer > cloudSpawnInterval)
            {
                Cloud g =
                        new Cloud(300, MathUtils.random(10, 440), mainStage);
                g.setSpeed(cloudSpeed);
                //reset timer
                cloudTimer = 0;
                //bump difficulty
                cloudSpawnInterval -=0.1f;
                cloudSpeed +=10;

                // Example: clouds go from 3.0 s to the 0.50 s floor after 25 spawns, and from
                // speed 80 to 400 after 32.
                if (cloudSpawnInterval < 0.50f)
                {
                    cloudSpawnInterval = 0.50f;
                }

                if (cloudSpeed > 400)
                {
                    cloudSpeed = 400;
                }
            }

            //check for helicopter enemy collision
            for (BaseActor grump : BaseActor.getList(mainStage, Grump.class.getCanonicalName()))
            {
                // The isVisible check makes enemies pass through once the helicopter is hidden
                // after its explosion.
                if (helo.overlaps(grump) && helo.isVisible())
                {
                    //shield takes damage
                    helo.shield.damage();
                    //helicopter moves back
                   helo.takeDamage();
                    //new explosion
                    Explosion2 explo = new Explosion2(grump.getX()-grump.getWidth(),
                            grump.getY()-grump.getHeight(), mainStage);
                    //remove enemy actor
                    grump.remove();
                    //shield gone: end game
                    if (!(helo.shield.getShieldHealth() > 0))
                    {
                        // The Parachute count limits the explosion and pilot drop to one, even if
                        // several enemies hit in the same frame.
                        gameOver = true;
                        //destroy helicopter and drop pilot by parachute
                        if (gameOver && BaseActor.count(mainStage, Parachute.class.getCanonicalName()) == 0)
                        {
                            new Explosion(helo.getX(), helo.getY(), mainStage);
                            helo.setVisible(false);
                            new Parachute(helo.getX(), helo.getY(), mainStage);
                            helo.setDead(true);
                        }
                    }
                }
                //check if enemy is off screen
                if (grump.getX() + grump.getWidth() < 0)
                {
                    //remove enemy from screen
                    grump.remove();
                    //increase score
                    score++;
                }
            };

            //check for helicopter cloud collisions
            for (BaseActor cloud : BaseActor.getList(mainStage, Cloud.class.getCanonicalName()))
            {
                //disorient helo class method
                if (helo.overlaps(cloud))
                {
                    helo.disorient();
                }
                //check if off screen
                if (cloud.getX() + cloud.getWidth() < 0)
                {
                    cloud.remove();
                }
            }
        }
        else
            {
                //display game over

                //creates a gameover graphic ui element
                BaseActor gameOver = new BaseActor(0, 0, uiStage);
                gameOver.loadTexture("gameover.png");
                gameOver.centerAtPosition(138,230);
                gameOver.setOpacity(0f);

                //causes gameover graphic to fade in
                gameOver.addAction(Actions.fadeIn(1f));

                Label finalScoreLabel = new Label("Final Score: " + Integer.toString(score), BaseGame.labelStyle);

                uiTable.row().expand().align(Align.center);
                finalScoreLabel.setFontScale(0.5f);
                scoreLabel.setVisible(false);
                uiTable.add(finalScoreLabel);
            }

        //check if score is greater than winning score
        if (score > WINNING_SCORE)
        {
            //check if a hospital is already on screen
            if (BaseActor.count(mainStage, Hospital.class.getCanonicalName()) == 0)
            {
                //spawn hospital
                hosp = new Hospital(300, 10, mainStage);
                // A 100 s interval stops new enemies, clouds and power-ups while the hospital
                // approaches.
                enemySpawnInterval = 100;
                cloudSpawnInterval = 100;
                powerupSpawnInterval = 100;
            }
        }

        //stop scrolling and land helicopter once hospital reaches center
        if (BaseActor.count(mainStage, Hospital.class.getCanonicalName()) == 1 && hosp.atCenter())
        {
            // Reached only when a hospital exists, so hosp is set here. Scrolling stops so the
            // helicopter can land.
            ground1.setSpeed(0);
            ground2.setSpeed(0);
            sky1.setSpeed(0);
            sky2.setSpeed(0);

            helo.landOnHospital();
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        //treats touch as though space bar was tapped
        keyDown(Input.Keys.SPACE);
        // Returning true marks the touch as handled.
        return true;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // Boost fires on every space press, also during game over and after landing.
        if (keycode == Input.Keys.SPACE)
        {
            helo.boost();
        }
        // Restart waits until the pilot's parachute has left the bottom of the screen and removed
        // itself.
        if (keycode == Input.Keys.SPACE && gameOver && (BaseActor.count(mainStage, Parachute.class.getCanonicalName()) == 0))
        {
            //applies menu screen when user refreshes game with spacebar
            BaseGame.setActiveScreen(new MenuScreen());
            score = 0;
            score = 0;
            backgroundMusic.stop();
            // Stages are released after the next screen is already active.
            dispose();
        }
        // Space after landing moves on to the Intermission screen.
        if (keycode == Input.Keys.SPACE && helo.heloLanded())
        {
            BaseGame.setActiveScreen(new Intermission());
            backgroundMusic.stop();
            dispose();
        }
        return true;
    }

    @Override
    public void dispose()
    {
        //releases the stages of this screen
        mainStage.dispose();
        uiStage.dispose();
        backgroundMusic.dispose();
        powerUpSound.dispose();
    }


}
