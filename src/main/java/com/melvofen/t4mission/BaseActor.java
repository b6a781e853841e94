/*
 * Gives game actors an animation from shared textures, simple motion and a collision shape.
 * Loading an animation sizes the actor to its first frame, centres its origin and resets the
 * collision polygon to that rectangle, so setBoundaryPolygon belongs after the load. act only
 * advances the animation clock; movement happens when a caller runs applyPhysics. Bounds and
 * collisions use the coordinates of the actor's parent, and all actors share the texture cache and
 * the world bounds.
 */
package com.melvofen.t4mission;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Actor with an animation, motion (speed, angle, acceleration) and a collision polygon. It is a
 * Group so that other actors can ride along as children, as the shield does on the helicopter.
 */
public class BaseActor extends Group
{
    /**
     * Textures are shared by file name, since enemies and game-over pictures are made many times.
     */
    private static final HashMap<String, Texture> textures = new HashMap<>();
    /**
     * Zero-sized until setWorldBounds runs, so boundToWorld needs that call first.
     */
    private static Rectangle worldBounds = new Rectangle();

    private Animation<TextureRegion> animation;
    private float elapsedTime;
    private boolean animationPaused;

    // Speed and angle are kept apart, so a stopped actor still knows which way it was heading.
    private float speed;
    private float motionAngle;
    private float acceleration;
    /**
     * No cap until setMaxSpeed is called; limit() leaves every velocity unchanged until then.
     */
    private float maxSpeed = Float.MAX_VALUE;
    /**
     * Sum of this frame's accelerateAtAngle calls; applyPhysics empties it.
     */
    private final Vector2 accelerationVec = new Vector2();
    private final Vector2 velocityVec = new Vector2();

    private Polygon boundaryPolygon;

    public BaseActor(float x, float y, Stage s)
    {
        super();
        setPosition(x, y);
        // The actor joins the stage at once, so it acts and draws without a further call; the
        // stage must not be null.
        s.addActor(this);
    }

    public void loadTexture(String fileName)
    {
        loadAnimationFromFiles(new String[]{fileName}, 1, true);
    }

    public void loadAnimationFromFiles(String[] fileNames, float frameDuration, boolean loop)
    {
        Array<TextureRegion> frames = new Array<>();
        for (String fileName : fileNames)
        {
            frames.add(new TextureRegion(texture(fileName)));
        }
        setAnimation(frames, frameDuration, loop);
    }

    /**
     * Frames are read row by row from a sheet split into equal cells.
     */
    public void loadAnimationFromSheet(String fileName, int rows, int cols, float frameDuration, boolean loop)
    {
        Texture texture = texture(fileName);
        // Cell sizes use integer division, so a 250-pixel-wide sheet in 3 columns gives 83-pixel
        // cells and the last pixel column is never shown.
        TextureRegion[][] cells = TextureRegion.split(texture, texture.getWidth() / cols, texture.getHeight() / rows);
        Array<TextureRegion> frames = new Array<>();
        for (TextureRegion[] row : cells)
        {
            frames.addAll(row);
        }
        setAnimation(frames, frameDuration, loop);
    }

    private static Texture texture(String fileName)
    {
        Texture texture = textures.get(fileName);
        if (texture == null)
        {
            texture = new Texture(Gdx.files.internal(fileName));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            textures.put(fileName, texture);
        }
        return texture;
    }

    private void setAnimation(Array<TextureRegion> frames, float frameDuration, boolean loop)
    {
        // NORMAL holds on the last frame once time runs past it.
        animation = new Animation<>(frameDuration, frames,
                loop ? Animation.PlayMode.LOOP : Animation.PlayMode.NORMAL);
        elapsedTime = 0;
        // first() throws on an empty frame list, so at least one frame is needed.
        TextureRegion frame = frames.first();
        setSize(frame.getRegionWidth(), frame.getRegionHeight());
        // A centred origin makes rotation and scale act about the middle, which getBoundaryPolygon
        // copies.
        setOrigin(getWidth() / 2, getHeight() / 2);
        float w = getWidth();
        float h = getHeight();
        // Replaces any custom polygon, so setBoundaryPolygon must come after the animation is
        // loaded.
        boundaryPolygon = new Polygon(new float[]{0, 0, w, 0, w, h, 0, h});
    }

    public boolean isAnimationFinished()
    {
        // Needs a loaded animation; true once the clock passes frame count times frame duration,
        // e.g. 4 frames of 0.1 s from 0.4 s on.
        return animation.isAnimationFinished(elapsedTime);
    }

    public void setAnimationPaused(boolean pause)
    {
        animationPaused = pause;
    }

    public void setSpeed(float speed)
    {
        this.speed = speed;
    }

    public void setMotionAngle(float angle)
    {
        motionAngle = angle;
    }

    public float getMotionAngle()
    {
        return motionAngle;
    }

    public void setAcceleration(float acceleration)
    {
        this.acceleration = acceleration;
    }

    public void accelerateAtAngle(float angle)
    {
        // Calls in one frame add up: 100 at 0 degrees and 100 at 90 queue (100, 100).
        accelerationVec.add(new Vector2(acceleration, 0).setAngleDeg(angle));
    }

    public void setMaxSpeed(float maxSpeed)
    {
        this.maxSpeed = maxSpeed;
    }

    /**
     * Applies this frame's acceleration, caps the speed and moves by the velocity. The
     * acceleration is used up, so a caller asks for it again every frame it wants it.
     */
    public void applyPhysics(float dt)
    {
        // Example: speed 100 heading 90, a queued 100 at 90 and dt 1 give (0,100) + (0,100) =
        // (0,200), and a max speed of 150 trims that to (0,150).
        velocityVec.set(speed, 0).setAngleDeg(motionAngle).mulAdd(accelerationVec, dt).limit(maxSpeed);
        // Clearing here is what makes acceleration last a single frame.
        accelerationVec.setZero();
        speed = velocityVec.len();
        // A zero velocity has no direction, so the old heading is kept for when the actor moves
        // again.
        if (speed > 0)
        {
            motionAngle = velocityVec.angleDeg();
        }
        // Moves by the new velocity, after acceleration and the cap.
        moveBy(velocityVec.x * dt, velocityVec.y * dt);
    }

    /**
     * An n-sided polygon inscribed in the actor's size, a closer fit than the rectangle for round
     * sprites.
     */
    public void setBoundaryPolygon(int numSides)
    {
        // Uses the current size, so the animation must already have set it.
        float w = getWidth();
        float h = getHeight();
        float[] vertices = new float[2 * numSides];
        for (int i = 0; i < numSides; i++)
        {
            float angle = i * MathUtils.PI2 / numSides;
            // For 64 by 32 and 4 sides the vertices are (64,16), (32,32), (0,16), (32,0), a
            // diamond touching the middle of each edge.
            vertices[2 * i] = w / 2 * MathUtils.cos(angle) + w / 2;
            vertices[2 * i + 1] = h / 2 * MathUtils.sin(angle) + h / 2;
        }
        boundaryPolygon = new Polygon(vertices);
    }

    private Polygon getBoundaryPolygon()
    {
        // The one polygon is moved to the actor's current transform on each call, so it is current
        // only until the actor changes again.
        boundaryPolygon.setPosition(getX(), getY());
        boundaryPolygon.setOrigin(getOriginX(), getOriginY());
        boundaryPolygon.setRotation(getRotation());
        boundaryPolygon.setScale(getScaleX(), getScaleY());
        return boundaryPolygon;
    }

    public boolean overlaps(BaseActor other)
    {
        // Both polygons are placed in their parents' coordinates, so the result holds only for
        // actors under the same parent.
        Polygon poly1 = this.getBoundaryPolygon();
        Polygon poly2 = other.getBoundaryPolygon();
        if (!poly1.getBoundingRectangle().overlaps(poly2.getBoundingRectangle()))
        {
            return false;
        }
        // The separating-axis test needs convex shapes, which the rectangle and the inscribed
        // polygons are.
        return Intersector.overlapConvexPolygons(poly1, poly2);
    }

    public void centerAtPosition(float x, float y)
    {
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    public void setOpacity(float opacity)
    {
        getColor().a = opacity;
    }

    public static void setWorldBounds(float width, float height)
    {
        // Replaces the rectangle, so one fetched earlier from getWorldBounds keeps the old size.
        worldBounds = new Rectangle(0, 0, width, height);
    }

    public static Rectangle getWorldBounds()
    {
        return worldBounds;
    }

    public void boundToWorld()
    {
        // Keeps the unscaled box inside: in a 276-wide world an actor 40 wide at x 300 goes to
        // 236, and y -20 goes to 0.
        setX(MathUtils.clamp(getX(), 0, worldBounds.width - getWidth()));
        setY(MathUtils.clamp(getY(), 0, worldBounds.height - getHeight()));
    }

    /**
     * The stage's top-level actors of the named class (or a subclass of it), copied so that the
     * caller may remove them while it loops.
     */
    public static ArrayList<BaseActor> getList(Stage stage, String className)
    {
        ArrayList<BaseActor> list = new ArrayList<>();
        Class<?> theClass;
        try
        {
            theClass = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalArgumentException("No actor class " + className, e);
        }
        // Only the stage root's direct children are checked, so actors held inside another Group
        // are not listed.
        for (Actor actor : stage.getActors())
        {
            if (theClass.isInstance(actor))
            {
                // The cast assumes the named class is a BaseActor type; any other match throws
                // ClassCastException.
                list.add((BaseActor) actor);
            }
        }
        return list;
    }

    public static int count(Stage stage, String className)
    {
        return getList(stage, className).size();
    }

    @Override
    public void act(float dt)
    {
        super.act(dt);
        if (!animationPaused)
        {
            // Paused time is dropped, not caught up later.
            elapsedTime += dt;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (animation != null)
        {
            Color c = getColor();
            // Alpha is multiplied by the parent's, so fading a Group fades this frame too.
            batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
            batch.draw(animation.getKeyFrame(elapsedTime), getX(), getY(), getOriginX(), getOriginY(),
                    getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
        // Children are drawn after, over this actor's frame; with no animation only they are
        // drawn.
        super.draw(batch, parentAlpha);
    }
}
