package com.melvofen.t4mission;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.lwjgl3.audio.OpenALLwjgl3Audio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.melvofen.t4mission.ads.AdController;
import java.nio.IntBuffer;
import java.util.function.Supplier;
import org.junit.jupiter.api.BeforeAll;

/**
 * Runs the game with no display: the headless backend gives files and logging, a stub GL lets
 * stages, textures and fonts load, and the desktop's OpenAL audio really decodes every sound.
 */
abstract class GdxTest
{
    static final float FRAME = 1 / 60f;

    AdController adController;
    T4Mission game;

    @BeforeAll
    static void startGdx()
    {
        if (Gdx.app != null)
        {
            return;
        }
        new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        // Screens left by a test keep their music playing, so there are sources for all of them.
        Gdx.audio = new OpenALLwjgl3Audio(128, 9, 512);
    }

    /** Starts the game as the launcher does, on the menu. */
    void start()
    {
        adController = mock(AdController.class);
        game = new T4Mission(adController);
        game.create();
    }

    /** Opens a screen as the one before it does, and lets its countdown run out. */
    <T extends BaseScreen> T play(Supplier<T> newScreen)
    {
        start();
        T screen = newScreen.get();
        BaseGame.setActiveScreen(screen);
        frames(4.1f);
        return screen;
    }

    BaseScreen screen()
    {
        return (BaseScreen) game.getScreen();
    }

    /** Renders the active screen, whichever it is, for the given time. */
    void frames(float seconds)
    {
        for (float t = 0; t < seconds; t += FRAME)
        {
            screen().render(FRAME);
        }
    }

    /** Renders until the game has moved on to a screen of the given class, for at most maxSeconds. */
    void framesUntil(Class<? extends BaseScreen> screenClass, float maxSeconds)
    {
        for (float t = 0; t < maxSeconds && !screenClass.isInstance(screen()); t += FRAME)
        {
            screen().render(FRAME);
        }
        assertInstanceOf(screenClass, screen());
    }

    Label label(String text)
    {
        for (Actor actor : screen().uiTable.getChildren())
        {
            if (actor instanceof Label && ((Label) actor).textEquals(text))
            {
                return (Label) actor;
            }
        }
        return null;
    }

    /** A press and release at the middle of the actor, as a click or tap delivers them. */
    static void click(Actor actor)
    {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp})
        {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(middle.x);
            event.setStageY(middle.y);
            actor.fire(event);
        }
    }
}
