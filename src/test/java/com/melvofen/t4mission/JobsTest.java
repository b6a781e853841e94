/*
 * Walks the game through its screens as a player does, with clicks on labels, key presses and
 * rendered frames from GdxTest. Most tests begin a fresh game through start or play, and play
 * returns with the level's countdown already over. Scores are static fields, so tests set them
 * directly to reach a win or to check that a level carries on the previous one's score.
 */
package com.melvofen.t4mission;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Matrix4;
import com.melvofen.t4mission.Level2.Dragon;
import com.melvofen.t4mission.Level2.Vortex;
import com.melvofen.t4mission.Level3.Planet;
import com.melvofen.t4mission.Level3.UFO;
import com.melvofen.t4mission.ads.AdUnitIDs;
import com.melvofen.t4mission.ads.AdUtils;
import com.melvofen.t4mission.desktop.DesktopLauncher;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

/**
 * One test a job of the game (shared/JOBS.md), each through the screens as the players reach them.
 */
class JobsTest extends GdxTest
{
    @Test
    void startAsksForTheBannerAndOpensTheMenuWithItsMusic()
    {
        start();
        frames(0.1f);

        verify(adController).showBanner();
        assertInstanceOf(MenuScreen.class, screen());
        assertTrue(MenuScreen.backgroundMusic.isPlaying());
    }

    @Test
    void adBannerLoadsTheTestRequestForTheBannerUnitWhenConnected()
    {
        DesktopLauncher launcher = new DesktopLauncher();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The banner request is reported on standard output; the finally restores it even if
        // showBanner throws.
        System.setOut(new PrintStream(log));
        try
        {
            launcher.showBanner();
        }
        finally
        {
            System.setOut(out);
        }

        // The expected line follows the machine's own network state, so offline the test expects
        // nothing printed.
        String expected = launcher.isNetWorkConnected()
                ? "AdView: banner request for " + AdUnitIDs.BANNER_ID + " with test devices [" + AdUtils.TEST_DEVICE + "]"
                : "";
        assertEquals(expected, log.toString().trim());
    }

    @Test
    void menuStartOpensTheInstructionsAndCreditsOpensTheCredits()
    {
        start();
        // One frame first, so the table is laid out and the label has a size whose middle can be
        // clicked.
        frames(FRAME);
        click(label("Start"));
        assertInstanceOf(InstructionScreen.class, screen());
        assertTrue(MenuScreen.backgroundMusic.isPlaying());

        // A fresh game, since the first one has moved on to the instructions.
        start();
        frames(FRAME);
        click(label("Credits"));
        assertInstanceOf(Credits.class, screen());
    }

    @Test
    void instructionsStartLevelOneOnAnyKeyAndStopTheMenuMusic()
    {
        start();
        frames(FRAME);
        click(label("Start"));
        frames(FRAME);

        screen().keyDown(Keys.A);

        assertInstanceOf(LevelScreen.class, screen());
        assertFalse(MenuScreen.backgroundMusic.isPlaying());
    }

    @Test
    void instructionsOnAndroidAskForATap()
    {
        Application desktop = Gdx.app;
        // The app reports Android only while the screen is built; the mock passes every other call
        // to the real headless app.
        Gdx.app = mock(Application.class, delegatesTo(desktop));
        doReturn(Application.ApplicationType.Android).when(Gdx.app).getType();
        InstructionScreen instructions = new InstructionScreen();
        // Restored at once, so the prompt must be chosen in the constructor.
        Gdx.app = desktop;

        Batch batch = mock(Batch.class);
        when(batch.getTransformMatrix()).thenReturn(new Matrix4());
        // The table's second child is the prompt picture; drawing it once with a mock batch
        // captures the region it paints, whose file name shows which prompt was chosen.
        instructions.uiTable.getChildren().get(1).draw(batch, 1);
        ArgumentCaptor<TextureRegion> prompt = ArgumentCaptor.forClass(TextureRegion.class);
        verify(batch).draw(prompt.capture(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
                anyFloat(), anyFloat(), anyFloat(), anyFloat());
        FileTextureData picture = (FileTextureData) prompt.getValue().getTexture().getTextureData();
        assertEquals("tapscreen.png", picture.getFileHandle().name());
    }

    @Test
    void levelOneCountsDownThenSpaceBoostsGrumpsPassingScoreAndStarsHelp()
    {
        start();
        LevelScreen level = new LevelScreen();
        BaseGame.setActiveScreen(level);
        // Half a second into the countdown the label still reads 3.
        frames(0.5f);
        assertNotNull(label("3"));
        // Space during the countdown is ignored: three seconds later the helicopter has not left
        // (10, 500).
        level.keyDown(Keys.SPACE);
        frames(3);
        assertEquals(10, level.helo.getX());
        assertEquals(500, level.helo.getY());

        frames(1);
        float y = level.helo.getY();
        level.keyDown(Keys.SPACE);
        frames(0.1f);
        assertTrue(level.helo.getY() > y);

        // A grump already at x -41 counts as passed and scores 1; one placed on the helicopter
        // costs the shield 40, 100 to 60.
        new Grump(-41, 300, level.mainStage);
        new Grump(level.helo.getX(), level.helo.getY(), level.mainStage);
        frames(FRAME);
        assertEquals(1, LevelScreen.score);
        assertEquals(60, level.helo.shield.getShieldHealth());

        PowerUp star = new PowerUp(level.helo.getX(), level.helo.getY(), level.mainStage);
        frames(FRAME);
        // A star adds 5 to the score and 40 to the shield, 60 to 100, and leaves the stage.
        assertEquals(6, LevelScreen.score);
        assertEquals(100, level.helo.shield.getShieldHealth());
        assertFalse(star.hasParent());
    }

    @Test
    void gameOverAfterThreeHitsThenSpaceBackToTheMenuOnceTheParachuteHasGone()
    {
        LevelScreen level = play(LevelScreen::new);
        LevelScreen.score = 7;
        // Three hits take the shield from 100 to 60, to 20, to below zero.
        for (int hit = 0; hit < 3; hit++)
        {
            new Grump(level.helo.getX(), level.helo.getY(), level.mainStage);
            frames(FRAME);
        }
        assertTrue(level.gameOver);
        assertFalse(level.helo.isVisible());
        assertEquals(1, BaseActor.count(level.mainStage, Explosion.class.getCanonicalName()));

        // Space is ignored while the parachute is still on the stage.
        level.keyDown(Keys.SPACE);
        assertSame(level, screen());

        frames(FRAME);
        assertNotNull(label("Final Score: 7"));
        // Five seconds are enough for the parachute to go; then space returns to the menu and the
        // score is reset.
        frames(5);
        assertEquals(0, BaseActor.count(level.mainStage, Parachute.class.getCanonicalName()));
        level.keyDown(Keys.SPACE);
        assertInstanceOf(MenuScreen.class, screen());
        assertEquals(0, LevelScreen.score);
    }

    @Test
    void levelOneWinLandsOnTheHospitalThenSpaceOpensTheIntermission()
    {
        LevelScreen level = play(LevelScreen::new);
        // From a score of 41 the level reaches its win within the next 4.5 seconds.
        LevelScreen.score = 41;
        frames(4);
        float skyX = level.sky1.getX();
        frames(0.5f);

        // Once the win starts, the sky stops scrolling.
        assertEquals(skyX, level.sky1.getX());
        assertTrue(level.hosp.atCenter());
        assertTrue(level.helo.heloLanded());
        assertTrue(level.helo.youWin.isVisible());
        level.keyDown(Keys.SPACE);
        assertInstanceOf(Intermission.class, screen());
    }

    @Test
    void intermissionFliesIntoTheNebulaThenOpensLevelTwo()
    {
        start();
        BaseGame.setActiveScreen(new Intermission());
        framesUntil(Level2Screen.class, 20);
    }

    @Test
    void levelTwoCarriesTheScoreDragonsHurtAndVorticesTurnTheHelicopter()
    {
        // Set before the level is built, since level two takes level one's score when it starts.
        LevelScreen.score = 12;
        Level2Screen level = play(Level2Screen::new);
        assertEquals(12, Level2Screen.score);

        new Dragon(level.helo.getX(), level.helo.getY(), level.mainStage);
        frames(FRAME);
        assertEquals(60, level.helo.shield.getShieldHealth());

        new Vortex(level.helo.getX(), level.helo.getY(), level.mainStage);
        frames(2 * FRAME);
        // The vortex turns the helicopter upside down, drawn as a negative Y scale.
        assertTrue(level.helo.upsideDown);
        assertTrue(level.helo.getScaleY() < 0);
    }

    @Test
    void levelTwoWinWhenMoleAndEyebeastMeetThenTheCastleLandingOpensIntermissionTwo()
    {
        LevelScreen.score = 91;
        Level2Screen level = play(Level2Screen::new);
        // 7.1 seconds bring the mole to the right; moving the eyebeast onto it then wins in one
        // frame.
        frames(7.1f);
        assertTrue(level.mole.onRight());
        level.eyebeast.setPosition(level.mole.getX(), level.mole.getY());
        frames(FRAME);
        assertTrue(level.victory);
        // Only explosions within one mole size of it on each axis are counted, and there must be
        // exactly three.
        long explosionsAtTheMole = BaseActor.getList(level.mainStage, Explosion2.class.getCanonicalName()).stream()
                .filter(e -> Math.abs(e.getX() - level.mole.getX()) <= level.mole.getWidth()
                        && Math.abs(e.getY() - level.mole.getY()) <= level.mole.getHeight())
                .count();
        assertEquals(3, explosionsAtTheMole);

        // Six more seconds land the helicopter on the centred castle.
        frames(6);
        assertTrue(level.castle.atCenter());
        assertTrue(level.helo.heloLanded());
        level.keyDown(Keys.SPACE);
        assertInstanceOf(Intermission2.class, screen());
    }

    @Test
    void intermissionTwoBeamsTheHelicopterUpThenOpensLevelThree()
    {
        start();
        BaseGame.setActiveScreen(new Intermission2());
        framesUntil(Level3Screen.class, 20);
    }

    @Test
    void levelThreeCarriesTheScoreUfosScoreWhenTheyPassAndPlanetsHurt()
    {
        Level2Screen.score = 95;
        Level3Screen level = play(Level3Screen::new);
        assertEquals(95, Level3Screen.score);

        // A UFO at x -65 has passed and adds 1, while a planet on the helicopter costs the shield
        // 40, both in one frame.
        new UFO(-65, 300, level.mainStage);
        new Planet(level.helo.getX(), level.helo.getY(), level.mainStage);
        frames(FRAME);
        assertEquals(96, Level3Screen.score);
        assertEquals(60, level.helo.shield.getShieldHealth());
    }

    @Test
    void creditsTurnThreePagesOnSpaceThenReturnToTheMenu()
    {
        start();
        frames(FRAME);
        click(label("Credits"));
        Credits credits = (Credits) screen();
        // Each page's first name must show before space turns the page; one frame after the third,
        // the menu is back.
        for (String[] page : new String[][]{credits.names1, credits.names2, credits.names3})
        {
            frames(FRAME);
            assertNotNull(label(page[0]));
            credits.keyDown(Keys.SPACE);
        }
        frames(FRAME);
        assertInstanceOf(MenuScreen.class, screen());
    }
}
