/*
 * Tests the rules beneath the game's jobs one at a time, mostly on bare stages with no screen,
 * stepping actors by act calls of chosen lengths so that timings and positions come out exactly.
 * The spawn test instead runs each level and forces its spawn timers due on every frame.
 */
package com.melvofen.t4mission;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melvofen.t4mission.Level2.Eyebeast;
import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on: shield, the helicopter's timed states, spawn ramps and the
 * actors' motion and collisions.
 */
class RulesTest extends GdxTest
{
    @Test
    void shieldLosesFortyAHitGainsFortyAStarBelowFullAndHidesWhenEmpty()
    {
        Shield shield = new Shield(0, 0, new Stage());
        shield.damage();
        // After one act the shield's alpha follows its health, 60 to 0.6.
        shield.act(FRAME);
        assertEquals(60, shield.getShieldHealth());
        assertEquals(0.6f, shield.getColor().a, 1e-6);

        shield.addHealth();
        shield.addHealth();
        // Two stars from 60 reach only the cap of 100.
        assertEquals(100, shield.getShieldHealth());

        shield.damage();
        shield.damage();
        shield.addHealth();
        // 20 + 40 = 60: a star below full still adds 40.
        assertEquals(60, shield.getShieldHealth());
        shield.damage();
        assertTrue(shield.isVisible());
        shield.damage();
        // A hit from 60 to 20 leaves it visible; a further hit below zero hides it.
        assertFalse(shield.isVisible());
    }

    @Test
    void heloDisorientedForAQuarterSecondUpsideDownForThreeAndBlinksWhileDamaged()
    {
        BaseActor.setWorldBounds(276, 460);
        Helo helo = new Helo(10, 200, new Stage());

        helo.disorient();
        // Disorientation lasts more than 0.2 and at most 0.3 seconds.
        helo.act(0.2f);
        assertTrue(helo.disoriented);
        helo.act(0.1f);
        assertFalse(helo.disoriented);

        helo.upsideDown = true;
        helo.act(0.1f);
        assertTrue(helo.getScaleY() < 0);
        for (int i = 0; i < 6; i++)
        {
            // 0.1 + 6 x 0.5 = 3.1 seconds, past the three seconds upside down.
            helo.act(0.5f);
        }
        assertFalse(helo.upsideDown);
        assertTrue(helo.getScaleY() > 0);

        helo.takeDamage();
        Color[] blink = {Color.RED, Color.ORANGE, Color.RED, Color.WHITE};
        // Colours are checked at 0.5, 1.5, 2.5 and 3.5 seconds after the hit; by 4.5 seconds the
        // damage is over.
        helo.act(0.5f);
        for (Color expected : blink)
        {
            assertEquals(expected, helo.shield.getColor());
            helo.act(1);
        }
        assertFalse(helo.damaged);
    }

    @Test
    void spawnRatesRampUpToTheirFloorsAndCaps()
    {
        LevelScreen one = play(LevelScreen::new);
        spawnEveryFrame(() -> {
            one.enemyTimer = one.enemySpawnInterval;
            one.cloudTimer = one.cloudSpawnInterval;
        });
        // 45 forced spawns are enough for each rate to reach its floor or cap.
        assertEquals(0.30f, one.enemySpawnInterval);
        assertEquals(500, one.enemySpeed);
        assertEquals(0.50f, one.cloudSpawnInterval);
        assertEquals(400, one.cloudSpeed);

        Level2Screen two = play(Level2Screen::new);
        spawnEveryFrame(() -> {
            two.enemyTimer = two.enemySpawnInterval;
            two.vortexTimer = two.vortexSpawnInterval;
        });
        assertEquals(0.39f, two.enemySpawnInterval);
        assertEquals(400, two.enemySpeed);
        assertEquals(0.5f, two.vortexSpawnInterval);
        assertEquals(350, two.vortexSpeed);

        Level3Screen three = play(Level3Screen::new);
        spawnEveryFrame(() -> {
            three.ufoTimer = three.ufoSpawnInterval;
            three.planetTimer = three.planetSpawnInterval;
        });
        assertEquals(0.39f, three.ufoSpawnInterval);
        assertEquals(300, three.ufoSpeed);
        assertEquals(0.4f, three.planetSpawnInterval);
        assertEquals(400, three.planetSpeed);
    }

    /** Skips the wait between spawns: each of 45 frames finds its spawn timers due. */
    private void spawnEveryFrame(Runnable makeTimersDue)
    {
        // A timer equal to its interval makes the next frame spawn.
        for (int spawn = 0; spawn < 45; spawn++)
        {
            makeTimersDue.run();
            frames(FRAME);
        }
    }

    @Test
    void anEyebeastKilledJustBeforeItsTimeIsUpStillFadesAway()
    {
        Stage stage = new Stage();
        Eyebeast eyebeast = new Eyebeast(400, 150, stage);
        // Killed at 19.5 seconds, it must still leave the stage within two more.
        for (float t = 0; t < 19.5f; t += FRAME)
        {
            stage.act(FRAME);
        }
        eyebeast.die();
        for (float t = 0; t < 2; t += FRAME)
        {
            stage.act(FRAME);
        }
        assertNull(eyebeast.getStage());
    }

    @Test
    void actorsKeepSpeedAndHeadingAccelerationLastsOneFrameAndSpeedIsCapped()
    {
        Stage stage = new Stage();
        Cloud cloud = new Cloud(100, 100, stage);
        cloud.act(0.5f);
        // The cloud drifts left at 80 per second: 100 - 80 x 0.5 = 60.
        assertEquals(60, cloud.getX(), 1e-3);
        cloud.setSpeed(0);
        cloud.act(1);
        cloud.setSpeed(80);
        cloud.act(0.5f);
        // Stopped for a second it keeps its heading, so speed 80 moves it left again, 60 - 40 =
        // 20, with y unchanged.
        assertEquals(20, cloud.getX(), 1e-3);
        assertEquals(100, cloud.getY(), 1e-3);

        BaseActor actor = new BaseActor(0, 0, stage);
        actor.setAcceleration(100);
        actor.accelerateAtAngle(90);
        actor.applyPhysics(1);
        actor.applyPhysics(1);
        // One frame of acceleration gives speed 100, which carries on after it: 100 + 100 = 200.
        assertEquals(200, actor.getY(), 1e-3);

        actor.setMaxSpeed(150);
        actor.accelerateAtAngle(90);
        actor.applyPhysics(1);
        // 100 + 100 = 200 is capped to 150, so y goes from 200 to 350.
        assertEquals(350, actor.getY(), 1e-3);
    }

    @Test
    void actorsStayInTheWorldOverlapByTheirScaledPolygonsAndAreListedByClass()
    {
        Stage stage = new Stage();
        BaseActor.setWorldBounds(276, 460);
        Grump grump = new Grump(300, -20, stage);
        grump.boundToWorld();
        // From x 300, y -20 the grump is clamped into the 276 by 460 world.
        assertEquals(276 - grump.getWidth(), grump.getX());
        assertEquals(0, grump.getY());

        Grump corner = new Grump(grump.getX() - grump.getWidth() + 4, grump.getHeight() - 4, stage);
        // The bounding boxes share a 4 by 4 corner, yet the grump polygons do not touch there.
        assertFalse(grump.overlaps(corner));
        corner.setScale(2);
        // Scaling about the centre grows the corner grump until the polygons meet.
        assertTrue(grump.overlaps(corner));

        new Cloud(0, 0, stage);
        assertEquals(2, BaseActor.count(stage, Grump.class.getCanonicalName()));
        // Listing by BaseActor includes subclasses: two grumps and the cloud.
        assertEquals(3, BaseActor.getList(stage, BaseActor.class.getCanonicalName()).size());
    }
}
