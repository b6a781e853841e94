package com.melvofen.t4mission;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * A screen with a game stage and a UI stage over it, both showing the whole 276 by 460 world.
 * Each frame the stages act, then update() runs, so a screen has the last word on its actors
 * before they are drawn.
 */
public abstract class BaseScreen implements Screen, InputProcessor
{
    protected Stage mainStage;
    protected Stage uiStage;
    protected Table uiTable;

    public BaseScreen()
    {
        mainStage = new Stage(new FitViewport(276, 460));
        uiStage = new Stage(new FitViewport(276, 460));

        uiTable = new Table();
        uiTable.setFillParent(true);
        uiStage.addActor(uiTable);

        initialize();
    }

    public abstract void initialize();

    public abstract void update(float dt);

    @Override
    public void render(float dt)
    {
        uiStage.act(dt);
        mainStage.act(dt);

        update(dt);

        ScreenUtils.clear(0, 0, 0, 1);
        mainStage.draw();
        uiStage.draw();
    }

    /**
     * Input reaches this screen first, then its UI stage, then its game stage.
     */
    @Override
    public void show()
    {
        Gdx.input.setInputProcessor(new InputMultiplexer(this, uiStage, mainStage));
    }

    @Override
    public void resize(int width, int height)
    {
        mainStage.getViewport().update(width, height, true);
        uiStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose() {}

    @Override
    public boolean keyDown(int keycode) { return false; }

    @Override
    public boolean keyUp(int keycode) { return false; }

    @Override
    public boolean keyTyped(char c) { return false; }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }

    @Override
    public boolean mouseMoved(int screenX, int screenY) { return false; }

    @Override
    public boolean scrolled(float amountX, float amountY) { return false; }
}
