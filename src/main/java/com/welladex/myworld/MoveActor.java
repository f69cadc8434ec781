/*
 * Drives the non-player creatures of a tiled level, each one chosen by an integer type code. The
 * constructor sets its sprites, hit-box, gravity and, for scripted movers, a looping scene2d
 * action. Each frame act() does nothing while the actor is off screen. Otherwise it runs the
 * queued actions, then update() applies speed, gravity and per-type timers, and aniCheck() picks
 * the frame that draw() renders. All movement, including scene2d move actions, goes through the
 * overridden moveBy: it clamps to the map, resolves tile collisions in two passes over a shared
 * cell list and sets the facing state from speedX. Player hits arrive through hitByBullet, treaded
 * and hitFromBottom, which switch to a shell, flattened or falling-dead form; bosses instead count
 * down hp_count and push it to BossHp.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.game.theflash.BezierMoveAction;
import com.game.theflash.Utilities;

import java.util.ArrayList;

/**
 * internal_bound holds the hit-box offset and size inside the sprite, and posx/posy are the
 * hit-box corner, so the sprite is drawn at posx - internal_bound.x, posy - internal_bound.y and
 * collision_bound mirrors posx/posy at hit-box size.
 */
public class MoveActor extends BaseActor {

    /**
     * Type codes passed to the constructor; each selects a constructor case and branches in
     * update, aniCheck and the hit methods, and isEnemy accepts every one of them except goblin.
     */
    public static final int goblin = 10007;

    static final int spikeplant = 10001;
    static final int beatle = 132;
    static final int toad = 10005;
    static final int bird = 10002;
    static final int bumble_bee = 10003;
    static final int dripping_plant = 10004;
    static final int fireball = 136;
    static final int turtle_red = 153;
    static final int turtle_blue = 155;
    static final int spider = 159;
    static final int bat = 151;
    public static final int boss1 = 238;
    public static final int boss2 = 242;
    public static final int boss3 = 246;
    public static final int boss4 = 301;
    static final int bee = 162;
    static final int tree_beetle = 139;
    static final int spike = 16;

    TextureRegion currentFrame;
    BossHp mBossHp;
    /**
     * One timer serves several types: turtles count time in the shell, toads count idle time, and
     * the spider counts its pause after touching a tile; each branch resets it to 0 when its
     * threshold is reached.
     */
    float timer;  //time to change monster speed
    boolean ignoreCollision = false;
    boolean ignoreBullet = false;
    boolean isDead = false;
    boolean inShell = false;
    boolean isHarmful = true;
    /**
     * Reused buffer that moveBy passes to getCollisionCells each move, so both collision passes
     * walk the same cell list without allocating a new one per frame.
     */
    ArrayList<MyCell> collision = new ArrayList<MyCell>();
    boolean renderShaper = false;
    /**
     * Seconds a stomped turtle stays in its shell before update starts the reversed shell
     * animation.
     */
    final float REVIVE_TIME = 3f;
    final float TOAD_IDLE_TIME = 2f;
    /**
     * Set by either collision pass whenever the hit-box overlaps a cell; only the spider branch of
     * update reads and clears it.
     */
    boolean isColide = false;

    final float WAIT_TIME = 1.5f;
    /**
     * Pixels per frame, not per second, because moveBy applies speedY without delta.
     */
    float spider_speed = 0.7f;
    boolean move_down = true;
    boolean isWaiting = true;
    /**
     * Boss hit points: bossHitByBullet decrements first and dies when the count reaches 0, so a
     * boss survives four hits and dies on the fifth.
     */
    int hp_count = 5;
    /**
     * Multiplier on both animation time and per-frame movement in update; boss1 raises it by 1 per
     * hit, so speedX of -2 moves 4 pixels per frame after one hit, and a delayed action lowers it
     * again.
     */
    float speedUPRate = 1;

    TiledMapActor mTiledMapActor;
    int mType;
    /**
     * Spawn position; the spider overwrites startY as the top anchor of its silk thread.
     */
    float startX,startY;

    /**
     * The current value selects the frame in aniCheck and gates the per-type timers in update;
     * DEAD_FLIP has no case in aniCheck, so the last chosen frame, flipped by the kill methods,
     * keeps being drawn.
     */
    enum STATE {
        IDEL,ACITIVE, INACTIVITE,RUN_LEFT, RUN_RIGHT, IDLE_LEFT, IDLE_RIGHT, JUMP_LEFT, JUMP_RIGHT, FLY_LEFT,
        FLY_RIGHT, DEAD_LEFT, DEAD_RIGHT, INSHELL_LEFT, INSHELL_RIGHT, OUTSHELL_LEFT, OUTSHELL_RIGHT,DEAD_FLIP
    }


    STATE state;
    Animation<TextureRegion> aniLeft, aniRight;
    Animation<TextureRegion> inShellLeft,inShellRight;
    TextureRegion silk;
    Animation<TextureRegion> aniActive,aniIdle,aniIdleLeft, aniIdleRight,aniInActive;
    TextureRegion jump_left, jump_right;
    TextureRegion fly_left, fly_right;
    TextureRegion goblin_body,goblin_head;


    /**
     * Each case must create the animations for every state that type can enter, because aniCheck
     * reads them without null checks; cases that leave state at RUN_LEFT need aniLeft and
     * aniRight.
     */
    public MoveActor(TiledMapActor tiledMapActor, int type, int x, int y) {
        super(tiledMapActor);
        mTiledMapActor = tiledMapActor;
        mType = type;
        posx = x;
        posy = y;
        startX = posx;
        startY = posy;
        // Default for walkers; moveBy also rewrites it from the sign of speedX every move, so it
        // only persists for types whose speedX stays 0.
        state = STATE.RUN_LEFT;
        switch (mType) {
            case beatle:
                aniLeft = new Animation(0.1f, getTextureRegion(Assets.beetle));
                aniRight = new Animation(0.1f, getTextureRegionFlip(Assets.beetle));
                hasGravity = true;
                // A 40x25 hit-box offset 10,10 into the sprite; collision_bound takes this size at
                // the end of the constructor.
                internal_bound.set(10, 10, 40, 25);
                speedX = -2;
                break;
            case spikeplant:
                state = STATE.IDEL;
                aniIdle = new Animation(0.1f,getTextureRegion(Assets.spikeplant));
                hasGravity = false;
                internal_bound.set(0, 0, 54, 54);
                break;
            case dripping_plant:
                state = STATE.IDEL;
                aniIdle = new Animation(0.1f,getTextureRegion(Assets.DrippingPlant[0]));
                aniActive = new Animation(0.1f,getTextureRegion(Assets.DrippingPlant));
                aniActive.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                internal_bound.set(67, 25, 60, 70);
                hasGravity = false;
                ignoreCollision = true;
                // Loops every 2.8 seconds: after 2 seconds idle the active animation restarts from
                // stateTime 0, and 0.8 seconds later a drip is spawned and the plant returns to
                // idle.
                addAction(Actions.forever(Actions.sequence(Actions.delay(TOAD_IDLE_TIME, new Action() {
                    @Override
                    public boolean act(float delta) {
                        stateTime = 0;
                        state = STATE.ACITIVE;
                        return true;
                    }
                }),Actions.delay(0.8f,new Action() {
                    @Override
                    public boolean act(float delta) {
                        dripping();
                        state = STATE.IDEL;
                        return true;
                    }
                }))));
                break;
            case tree_beetle:
                state = STATE.IDEL;
                aniIdle = new Animation(0.1f,getTextureRegion(Assets.cactus[0]));
                aniActive = new Animation(0.2f,getTextureRegion(Assets.cactus));
                aniInActive = new Animation(0.1f,getTextureRegion(Assets.cactus[1]));
                aniActive.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                hasGravity = false;
                ignoreCollision = true;
                // Shifts the spawn so the plant sits 13 pixels right and 20 lower than the tile
                // position; the hit-box is built from these adjusted values.
                posx += 13;
                posy -= 20;
                internal_bound.set(7, 2, 50, 54);
                isHarmful = false;
                // Hidden and harmless at start; each loop waits 2 seconds, becomes harmful, rises
                // by the hit-box height over 1 second, animates for 2 seconds, shows the inactive
                // frame, sinks back over 1 second and turns harmless again.
                addAction(Actions.forever(Actions.sequence(Actions.delay(2, new Action() {
                    @Override
                    public boolean act(float delta) {
                        isHarmful = true;
                        return true;
                    }
                }),Actions.moveBy(0,internal_bound.height,1), new Action() {
                    @Override
                    public boolean act(float delta) {
                        stateTime = 0;
                        state = STATE.ACITIVE;
                        return true;
                    }
                },Actions.delay(2, new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.INACTIVITE;
                        return true;
                    }
                }),Actions.moveBy(0,-internal_bound.height,1), new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.IDEL;
                        isHarmful = false;
                        return true;
                    }
                })));
                break;
            case spike:
                state = STATE.IDEL;
                aniIdle = new Animation(0.1f,Assets.spike);
                hasGravity = false;
                internal_bound.set(0, 0, 40, 20);
                ignoreBullet = true;
                break;
            case fireball:
                state = STATE.IDEL;
                aniIdle = new Animation(0.1f,getTextureRegion(Assets.fire_ball));
                internal_bound.set(5, 5, 30, 30);
                // Rotation centre for the rotateBy actions below, which draw passes to batch.draw
                // through getOriginX, getOriginY and getRotation.
                setOrigin(20,20);
                posy = 0;
                float time = 1;
                // A random start delay of 0 to 1 second spreads out fireballs; each loop rises 400
                // pixels in 1 second while turning 90 degrees, falls back while turning another
                // 90, then rests 2 seconds, so net movement per loop is zero.
                addAction(
                        Actions.sequence(Actions.delay(MathUtils.random()),
                        Actions.forever(
                                Actions.sequence(
                                        Actions.parallel(
                                                Actions.rotateBy(90, time, Interpolation.sineIn),
                                                Actions.moveBy(0, 400, time, Interpolation.sineOut)
                                        ),
                                        Actions.parallel(
                                                Actions.rotateBy(90, time, Interpolation.sineOut),
                                                Actions.moveBy(0, -400, time, Interpolation.sineIn)
                                        ),
                                        Actions.delay(2)
                                ))));
                hasGravity = false;
                ignoreCollision = true;
                break;
            case turtle_blue:
                aniLeft = new Animation(0.1f, getTextureRegion(Assets.snail_green));
                aniRight = new Animation(0.1f, getTextureRegionFlip(Assets.snail_green));
                inShellLeft = new Animation(0.1f,getTextureRegion(Assets.snail_green_intoshell));
                inShellRight = new Animation(0.1f,getTextureRegionFlip(Assets.snail_green_intoshell));
                hasGravity = true;
                speedX = -2;
                internal_bound.set(10, 4, 52, 40);
                break;
            case turtle_red:
                aniLeft = new Animation(0.1f, getTextureRegion(Assets.snail_red));
                aniRight = new Animation(0.1f, getTextureRegionFlip(Assets.snail_red));
                inShellLeft = new Animation(0.1f,getTextureRegion(Assets.snail_red_intoshell));
                inShellRight = new Animation(0.1f,getTextureRegionFlip(Assets.snail_red_intoshell));
                hasGravity = true;
                speedX = -2;
                internal_bound.set(10, 4, 52, 40);
                break;
            case spider:
                aniIdle = new Animation(0.1f,getTextureRegion(Assets.spider));
                aniIdle.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                silk = new TextureRegion(Assets.white);
                internal_bound.set(16, 19, 48, 56);
                // The spider is lowered 15 pixels and its thread anchor set 25 above that, so
                // startY - posy, the thread height drawn in draw, starts at 25 and grows as the
                // spider descends at spider_speed.
                posy += 15;
                startY = posy + 25;
                speedY = -spider_speed;
                state = STATE.IDEL;
                hasGravity = false;
                break;
            case bat:
                aniLeft = new Animation(0.15f, getTextureRegion(Assets.bat));
                aniRight = new Animation(0.15f, getTextureRegionFlip(Assets.bat));
                speedX = -2;
                internal_bound.set(17, 29, 45, 31);
                hasGravity = false;
                ignoreCollision = true;
                break;
            case boss2:
                aniIdleLeft = new Animation(0.15f,getTextureRegion(Assets.flydragon));
                aniIdleRight = new Animation(0.15f, getTextureRegionFlip(Assets.flydragon));
                hasGravity = false;
                ignoreCollision = true;
                state = STATE.IDLE_LEFT;
                internal_bound.set(16, 16, 100, 74);
                // Each half loop waits 3 seconds, then crosses 650 pixels in 2 seconds while
                // dipping 300 and rising 300, and flips facing; the two halves cancel, so the loop
                // ends where it began.
                SequenceAction sequence = Actions.sequence();
                sequence.addAction(Actions.delay(3));
                sequence.addAction(
                        Actions.parallel(
                        Actions.moveBy(-650,0,2),
                        Actions.sequence(
                                Actions.moveBy(0,-300,1, Interpolation.pow2Out),
                                Actions.moveBy(0,300,1, Interpolation.pow2In))));
                sequence.addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.IDLE_RIGHT;
                        return true;
                    }
                });
                sequence.addAction(Actions.delay(3));
                sequence.addAction(
                        Actions.parallel(
                                Actions.moveBy(650,0,2),
                                Actions.sequence(
                                        Actions.moveBy(0,-300,1, Interpolation.pow2Out),
                                        Actions.moveBy(0,300,1, Interpolation.pow2In))));
                sequence.addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.IDLE_LEFT;
                        return true;
                    }
                });
                addAction(Actions.forever(sequence));
                break;
            case boss4:
                aniIdleLeft = new Animation(0.15f,getTextureRegion(Assets.pumkin));
                aniIdleRight = new Animation(0.15f, getTextureRegionFlip(Assets.ghost));
                hasGravity = false;
                ignoreCollision = true;
                state = STATE.IDLE_LEFT;
                internal_bound.set(8, 6, 72, 110);
                // The six moves sum to 0 on both axes (x: -150-400-150+150+400+150, y:
                // -250+0+250-250+0+250), so each 10-second loop returns to the start; state stays
                // IDLE_LEFT throughout.
                SequenceAction pumkinAction = Actions.sequence();
                pumkinAction.addAction(Actions.delay(2));
                pumkinAction.addAction(Actions.moveBy(-150,-250,1.5f,Interpolation.sineIn));
                pumkinAction.addAction(Actions.moveBy(-400,0,1,Interpolation.sineIn));
                pumkinAction.addAction(Actions.moveBy(-150,250,1.5f,Interpolation.sineIn));
                pumkinAction.addAction(Actions.moveBy(150,-250,1.5f,Interpolation.sineIn));
                pumkinAction.addAction(Actions.moveBy(400,0,1,Interpolation.sineIn));
                pumkinAction.addAction(Actions.moveBy(150,250,1.5f,Interpolation.sineIn));
                addAction(Actions.forever(pumkinAction));
                break;
            case boss3:
                aniIdleLeft = new Animation(0.2f,getTextureRegion(Assets.ghost));
                aniIdleRight = new Animation(0.2f, getTextureRegionFlip(Assets.ghost));
                hasGravity = false;
                ignoreCollision = true;
                state = STATE.IDLE_LEFT;
                internal_bound.set(21, 8, 80, 110);
                // Six 2-second crossings of 700 pixels, with vertical offsets 0, +200, +200, 0,
                // -200, -200 that sum to 0, trace a zig-zag that returns to the start every 13
                // seconds; facing flips after each crossing.
                SequenceAction ghostAction = Actions.sequence();
                ghostAction.addAction(Actions.delay(1));
                ghostAction.addAction(Actions.moveBy(-700,0,2,Interpolation.sineIn));
                ghostAction.addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.IDLE_RIGHT;
                        return true;
                    }
                });
                ghostAction.addAction(Actions.parallel(Actions.moveBy(700,0,2,Interpolation.sineIn),
                        Actions.moveBy(0,200,2)));
                ghostAction.addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.IDLE_LEFT;
                        return true;
                    }
                });
                ghostAction.addAction(Actions.parallel(Actions.moveBy(-700,0,2,Interpolation.sineIn),
                        Actions.moveBy(0,200,2)));
                ghostAction.addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.IDLE_RIGHT;
                        return true;
                    }
                });
                ghostAction.addAction(Actions.moveBy(700,0,2,Interpolation.sineIn));
                ghostAction.addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.IDLE_LEFT;
                        return true;
                    }
                });
                ghostAction.addAction(Actions.parallel(Actions.moveBy(-700,0,2,Interpolation.sineIn),
                        Actions.moveBy(0,-200,2)));
                ghostAction.addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.IDLE_RIGHT;
                        return true;
                    }
                });
                ghostAction.addAction(Actions.parallel(Actions.moveBy(700,0,2,Interpolation.sineIn),
                        Actions.moveBy(0,-200,2)));
                ghostAction.addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        state = STATE.IDLE_LEFT;
                        return true;
                    }
                });
                addAction(Actions.forever(ghostAction));
                break;
            case boss1:
                aniLeft = new Animation(0.15f, getTextureRegion(Assets.dragon));
                aniRight = new Animation(0.15f, getTextureRegionFlip(Assets.dragon));
                speedX = -2;
                hasGravity = true;
                // speedX is -2, so the first moveBy turns this into RUN_LEFT and boss1 walks using
                // aniLeft and aniRight rather than idle frames.
                state = STATE.IDLE_LEFT;
                internal_bound.set(5, 5, 106, 81);
                break;
            case bee:
                aniLeft = new Animation(0.15f, getTextureRegion(Assets.bee));
                aniRight = new Animation(0.15f, getTextureRegionFlip(Assets.bee));
                internal_bound.set(20, 22, 32, 25);
                hasGravity = false;
                // The bee starts 80 pixels below its tile position and stays put until update sees
                // the hero pass it.
                posy -= 80;
                ignoreCollision = true;
                break;
            case bird:
                aniLeft = new Animation(0.15f, getTextureRegion(Assets.Bird));
                aniRight = new Animation(0.15f, getTextureRegionFlip(Assets.Bird));
                hasGravity = false;
                internal_bound.set(50, 38, 82, 33);
                // Each loop waits 0.5 seconds, faces right, glides 180 pixels over 4 seconds, then
                // mirrors that; speedX stays 0, so moveBy leaves these FLY states untouched.
                addAction(Actions.forever(Actions.sequence(
                        Actions.delay(0.5f, new Action() {
                            @Override
                            public boolean act(float delta) {
                                state = STATE.FLY_RIGHT;
                                return true;
                            }
                        })
                        , Actions.moveBy(180, 0, 4, Interpolation.sine),
                        Actions.delay(0.5f, new Action() {
                            @Override
                            public boolean act(float delta) {
                                state = STATE.FLY_LEFT;
                                return true;
                            }
                        })
                        , Actions.moveBy(-180, 0, 4,Interpolation.sine)
                        )));
                break;
            case bumble_bee:
                aniLeft = new Animation(0.2f, getTextureRegion(Assets.BumbleBee));
                aniLeft.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                hasGravity = false;
                internal_bound.set(50, 36, 80, 59);
                // Only aniLeft is built: with speedX 0 the state stays RUN_LEFT, and the actor
                // rises and falls 200 pixels over 5 seconds each way with half-second pauses.
                addAction(Actions.forever(Actions.sequence(
                        Actions.delay(0.5f, Actions.moveBy(0, 200, 5,Interpolation.sine))
                        , Actions.delay(0.5f, Actions.moveBy(0, -200, 5,Interpolation.sine))
                )));
                break;
            case toad:
                aniIdleLeft = new Animation(0.15f,getTextureRegion(Assets.Toad));
                aniIdleRight = new Animation(0.15f,getTextureRegionFlip(Assets.Toad));
                jump_left = new TextureRegion(Assets.Toad_Jump);
                jump_right = getTextureRegionFlip(Assets.Toad_Jump);
                fly_left = new TextureRegion(getTextureRegion(Assets.Toad_Fly));
                fly_right = getTextureRegionFlip(Assets.Toad_Fly);
                hasGravity = true;
                // The toad rests in IDLE_LEFT until update launches its first jump after
                // TOAD_IDLE_TIME.
                state = STATE.IDLE_LEFT;
                internal_bound.set(65, 37, 63, 56);
                break;



            case goblin:
                state = STATE.IDEL;
                aniIdle = new Animation(0.1f,getTextureRegion(Assets.Goblin_arm[4]));
                aniActive = new Animation(0.1f,getTextureRegion(Assets.Goblin_arm));
                internal_bound.set(67, 25, 60, 70);
                hasGravity = false;
                ignoreCollision = true;
                goblin_body = new TextureRegion(Assets.Goblin_body);
                goblin_head = new TextureRegion(Assets.Goblin_head);
                break;
        }
        // Built after the per-type offsets so the collision box starts at the adjusted position
        // with the hit-box size.
        collision_bound.set(posx, posy, internal_bound.width, internal_bound.height);
    }

    public void setBossHp(BossHp bossHp) {
        mBossHp = bossHp;
    }

    /**
     * While the actor is off screen, actions, physics and animation are all paused, not only
     * drawing.
     */
    @Override
    public void act(float delta) {
        checkInScreen();
        if(!isInScreen){
            // Dead actors are removed only once off screen; until then they keep falling visibly.
            if(isDead){//REMOVE IF DEAD AND OUTSIDE SCREEN
                remove();
            }
            return;
        }
        // Queued actions run before update, so a move action's displacement and any state it sets
        // are seen by update and aniCheck in the same frame.
        super.act(delta);
        update(delta);
        aniCheck();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!isInScreen){
            return;
        }
        super.draw(batch, parentAlpha);
        if(mType == goblin){
            batch.draw(goblin_body,posx,posy);
            // The goblin is drawn from three parts: the body at the actor position, the head
            // offset and rotated -30 degrees about its base, and the arm frame rotated -30 degrees
            // about point 140,69 of the frame.
            batch.draw(goblin_head,posx - 8,posy + 50,39,0,
                    goblin_head.getRegionWidth(),goblin_head.getRegionHeight(),1,1,-30);
            batch.draw(currentFrame,posx - 90,posy - 30,140,69,
                    currentFrame.getRegionWidth(),currentFrame.getRegionHeight(),1,1,-30);
        }else{
            if(mType == spider && state != STATE.DEAD_FLIP){
                // A one-pixel-wide white strip from above the spider up to startY, so the thread
                // lengthens as posy drops; it is hidden once the spider is shot.
                batch.draw(silk,posx + 23,posy + 45,0,0,1,startY - posy,1,1,0);
            }
            // Offsetting by internal_bound puts the hit-box corner back at posx/posy, and the
            // scene2d rotation is applied so rotating actors such as the fireball spin about their
            // origin.
            batch.draw(currentFrame, posx - internal_bound.x, posy - internal_bound.y,
                    getOriginX(), getOriginY(), currentFrame.getRegionWidth(),
                    currentFrame.getRegionHeight(), 1, 1, getRotation());
        }

        batch.flush();
        // Debug outline of the hit-box: the batch must be ended before the shared ShapeRenderer
        // begins and restarted afterwards so the caller's batch is still drawing.
        if (renderShaper) {
            batch.end();
            MarioUtil.renderer.setProjectionMatrix(mTiledMapActor.getCamera().combined);
            MarioUtil.renderer.begin(ShapeRenderer.ShapeType.Line);
            MarioUtil.renderer.rect(posx, posy, internal_bound.width, internal_bound.height);
            MarioUtil.renderer.end();
            batch.begin();
        }

    }


    /**
     * Runs once per visible frame after actions; moves first, then applies gravity, then runs the
     * type-specific timers, which dead actors skip.
     */
    public void update(float delta){
        stateTime += delta * speedUPRate;
        // Speeds are pixels per frame scaled by speedUPRate, not by delta, so movement speed
        // depends on frame rate.
        moveBy(speedX * speedUPRate, speedY * speedUPRate);
        speedDownY();
        // Dead actors still move and fall, since moveBy and speedDownY ran above, but no longer
        // run timers.
        if(isDead){
            return;
        }
        //to make turtle move out of shell
        if((mType == turtle_blue||mType == turtle_red)
                && (state == STATE.INSHELL_LEFT|| state == STATE.INSHELL_RIGHT)){
            timer += delta;
            // After 3 seconds in the shell the intake animation is switched to REVERSED and
            // replayed from 0 as the OUTSHELL state; aniCheck restores walking when it finishes.
            if(timer >= REVIVE_TIME){
                stateTime = 0;
                timer = 0;
                if(state == STATE.INSHELL_LEFT) {
                    inShellLeft.setPlayMode(Animation.PlayMode.REVERSED);
                    state = STATE.OUTSHELL_LEFT;
                }else{
                    inShellRight.setPlayMode(Animation.PlayMode.REVERSED);
                    state = STATE.OUTSHELL_RIGHT;
                }
            }
        }
        else if(mType == toad && (state == STATE.IDLE_LEFT|| state == STATE.IDLE_RIGHT)){
            timer += delta;
            // After 2 seconds idle the toad leaps with speedY 8 and 4 pixels per frame in its
            // facing direction; moveBy returns it to idle when a landing sets speedY to 0.
            if(timer >= TOAD_IDLE_TIME) {
                timer = 0;
                if (state == STATE.IDLE_LEFT) {
                    state = STATE.JUMP_LEFT;
                    speedY = 8;
                    speedX = -4;

                } else{
                    state = STATE.JUMP_RIGHT;
                    speedY = 8;
                    speedX = 4;
                }
            }
        }else if(mType == spider && isColide){
            speedY = 0;
            timer += delta;
            if(timer >= WAIT_TIME){
                isColide = false;
                move_down = !move_down;
                timer = 0;
                speedY = (move_down ? -1 : 1) * spider_speed;
            }
        }else if(mType == bee){
            timer +=delta;
            // One-shot trigger: once the hero is more than 150 pixels right of the bee, isWaiting
            // becomes false and the attack path below is queued exactly once.
            if(isWaiting && mTiledMapActor.getHero().posx > posx + 150){
                float heroX =  mTiledMapActor.getHero().posx;
                float heroY =  mTiledMapActor.getHero().posy;
                isWaiting = false;
                state = STATE.RUN_RIGHT;

                final float speed = 100;
                float distance = Utilities.getDistance(posx,posy,heroX,heroY);
                float duration = distance / speed;

                BezierMoveAction action = new BezierMoveAction();
                ArrayList<Vector2> points = new ArrayList<Vector2>();
                points.add(new Vector2(posx,posy));
                // Example: bee at 100,300 and hero at 300,100 gives control points 100,300,
                // 200,300, 450,300 and 550,300; the last is the start mirrored across the hero
                // plus 150, and duration is the distance divided by 100.
                points.add(new Vector2((posx + heroX)/2, (posy + heroY)/2 + 100));
                points.add(new Vector2(heroX + 150, heroY + 200));
                points.add(new Vector2((3 * heroX  - posx)/2 + 150, (posy + heroY)/2 + 100));
                action.setDuration(duration);
                action.setBezierPoints(points);

                BezierMoveAction action2 = new BezierMoveAction();
                ArrayList<Vector2> points2 = new ArrayList<Vector2>();
                // Continues from the first curve's end, swooping down through y 0 to y -200 beyond
                // the hero; reusing the same duration keeps both legs at similar pace.
                points2.add(new Vector2((3 * heroX  - posx)/2 + 150, (posy + heroY)/2 + 100));
                points2.add(new Vector2(2 * heroX  - posx + 250,0));
                points2.add(new Vector2(2 * heroX  - posx + 450,-200));
                action2.setBezierPoints(points2);
                action2.setDuration(duration);
                addAction(Actions.sequence(action,action2));
            }
        }
    }

    /**
     * Gravity is subtracted once per frame for gravity-enabled types; an actor whose top is at or
     * below -100 is removed, which clears dead actors falling off the bottom.
     */
    public void speedDownY() {
        if(hasGravity){
            speedY -= gravity;
        }
        if(getTop() <= - 100){
            remove();
        }
    }

    /**
     * Also called by scene2d move actions, since MoveByAction updates its target through moveBy,
     * so scripted movers pass through the map limits and state update too.
     */
    @Override
    public void moveBy(float x, float y) {
        // Dead actors skip clamping and collision so they fall through tiles.
        if(isDead){
            posx += x;
            posy += y;
            collision_bound.x = posx;
            collision_bound.y = posy;
            return;
        }
        tempPos.x = posx;
        tempPos.y = posy;
        tempPos.x += x;
        // Clamps against the map top; with map_height 480 and a 40-high hit-box, a move ending
        // above y 440 is set to 440.
        if(tempPos.y + y > Settings.map_height - internal_bound.getHeight()){
            tempPos.y =  Settings.map_height - internal_bound.getHeight();
        }else {
            tempPos.y += y;
        }

        collision_bound.x = tempPos.x;
        collision_bound.y = tempPos.y;

        // Leaving the map horizontally removes the actor: fully left of x 0 or with its left edge
        // past map_width.
        if (collision_bound.x + collision_bound.width < 0 || collision_bound.x > Settings.map_width) {
            remove();
            return;
        }
        mTiledMapActor.getCollisionCells(collision, collision_bound);
        // The red turtle turns around when frontIsNull reports true for its current side, with
        // speedX < 0 passed as the left-moving flag, so it patrols a ledge.
        if(mType == turtle_red && mTiledMapActor.frontIsNull(collision_bound,speedX < 0)){
            speedX *= -1;
        }
        // Two passes: the second sees the box already moved by the first and resolves any overlap
        // the first left, with extra horizontal handling for corners.
        if(!ignoreCollision) {
            collision_check1();
            collision_check2();
        }
        // Positions are committed only after collision resolution, so during the checks posx/posy
        // still hold the position before this move.
        posx = collision_bound.x;
        posy = collision_bound.y;
        if (speedX > 0) {
            state = STATE.RUN_RIGHT;
        } else if (speedX < 0) {
            state = STATE.RUN_LEFT;
        }
        // Toad pose from velocity: speedY 0 means landed, so horizontal motion stops and it idles
        // facing the same way; otherwise rising picks a JUMP pose and falling a FLY pose.
        if(mType == toad) {
            if (speedY == 0) {
                speedX = 0;
                if (state == STATE.FLY_LEFT || state == STATE.RUN_LEFT || state == STATE.JUMP_LEFT) {
                    state = STATE.IDLE_LEFT;
                } else if (state == STATE.FLY_RIGHT || state == STATE.RUN_RIGHT || state == STATE.JUMP_RIGHT) {
                    state = STATE.IDLE_RIGHT;
                }

            } else if(speedX > 0) {
                if (speedY > 0) {
                    state = STATE.JUMP_RIGHT;
                }else{
                    state = STATE.FLY_RIGHT;
                }
            }else if(speedX < 0) {
                if (speedY > 0) {
                    state = STATE.JUMP_LEFT;
                }else{
                    state = STATE.FLY_LEFT;
                }
            }
        }
    }

    /**
     * First pass: edge hits bounce or stop the actor and snap the box flush with the cell, while
     * corner hits only resolve vertically when the overlap shape says so.
     */
    public void collision_check1() {
        for(int i = 0; i < collision.size(); i++){
            MyCell cell = collision.get(i);
            Rectangle rec = Utilities.Intersect(collision_bound, cell.getBound());
            if(rec != null){
                isColide = true;
                // LEFT snaps the box to the cell's right edge and TOP to below the cell, so each
                // case name is the side of the actor that was hit.
                switch (MarioUtil.getHitPosition(rec, collision_bound, cell.getBound())) {
                    case LEFT:
                        speedX *= -1;
                        collision_bound.x = cell.getRight();
                        break;
                    case RIGHT:
                        speedX *= -1;
                        collision_bound.x = cell.getX() - collision_bound.width;
                        break;
                    case TOP:
                        speedY *= -1;
                        collision_bound.y = cell.getY() - collision_bound.height;
                        break;
                    case BOTTOM:
                        speedY = 0;
                        collision_bound.y = cell.getTop();
                        break;
                    case TOP_LEFT:
                    case TOP_RIGHT:
                        // A top corner counts as a ceiling hit only if over half the box width
                        // overlaps and the actor is rising.
                        if(rec.width > collision_bound.width / 2 && speedY > 0){
                            speedY *= -1;
                            collision_bound.y = cell.getY() - collision_bound.height;
                        }
                        break;
                    case BOTTOM_LEFT:
                    case BOTTOM_RIGHT:
                        // A bottom corner lands the actor only when the overlap is no taller than
                        // it is wide, which keeps side scrapes from becoming landings.
                        if(rec.height <= rec.width) {
                            collision_bound.y = cell.getTop();
                            speedY = 0;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Second pass over the same cells: corners not resolved vertically push the box out
     * horizontally and force the horizontal speed away from the cell.
     */
    public void collision_check2() {
        for(int i = 0; i < collision.size(); i++){
                MyCell cell = collision.get(i);
                Rectangle rec = Utilities.Intersect(collision_bound, cell.getBound());
                if(rec != null){
                    isColide = true;
                    switch (MarioUtil.getHitPosition(rec, collision_bound, cell.getBound())) {
                        case LEFT:
                            speedX *= -1;
                            collision_bound.x = cell.getRight();
                            break;
                        case RIGHT:
                            speedX *= -1;
                            collision_bound.x = cell.getX() - collision_bound.width;
                            break;
                        case TOP:
                            speedY *= -1;
                            collision_bound.y = cell.getY() - collision_bound.height;
                            break;
                        case BOTTOM:
                            speedY = 0;
                            collision_bound.y = cell.getTop();
                            break;
                        case TOP_LEFT:
                            if(rec.width > collision_bound.width / 2 && speedY > 0){
                                speedY *= -1;
                                collision_bound.y = cell.getY() - collision_bound.height;

                            }else {
                                collision_bound.x = cell.getRight();
                            }
                            // A top-left hit means the cell is to the left, so a leftward speed is
                            // flipped to move right; a rightward speed is left alone.
                            if(speedX < 0){
                                speedX *= -1;
                            }
                            break;
                        case TOP_RIGHT:
                            if(rec.width > collision_bound.width / 2 && speedY > 0){
                                speedY *= -1;
                                collision_bound.y = cell.getY() - collision_bound.height;

                            }else {
                                collision_bound.x = cell.getX() - collision_bound.width;
                            }
                            if(speedX > 0){
                                speedX *= -1;
                            }
                            break;
                        case BOTTOM_LEFT:
                            if(rec.height <= rec.width) {
                                collision_bound.y = cell.getTop();
                                speedY = 0;
                            }else {
                                collision_bound.x = cell.getRight();
                            }
                            // posx still holds the old position, so this flips direction only when
                            // the resolved box ends at the same x it started from.
                            if(collision_bound.x == posx){
                                speedX *= -1;
                            }
                            break;
                        case BOTTOM_RIGHT:
                            if (rec.height <= rec.width) {
                                collision_bound.y = cell.getTop();
                                speedY = 0;
                            }else {
                                collision_bound.x = cell.getX() - collision_bound.width;
                            }
                            if(collision_bound.x == posx){
                                speedX *= -1;
                            }
                            break;
                    }
                }
        }
    }

    /**
     * Maps the current state to a frame; looping animations use stateTime, which update advances
     * scaled by speedUPRate and which state changes reset to 0 where a clip must start over.
     */
    public void aniCheck() {
        switch (state){
            case IDEL:
                currentFrame = aniIdle.getKeyFrame(stateTime,true);
                break;
            case ACITIVE:
                currentFrame = aniActive.getKeyFrame(stateTime,true);
                break;
            case INACTIVITE:
                currentFrame = aniInActive.getKeyFrame(stateTime,true);
                break;
            case FLY_LEFT:
            case RUN_LEFT:
                // The toad has no walking animation, so running and flying both show its single
                // flying image.
                if(mType ==  toad){
                    currentFrame = fly_left;
                    break;
                }
                currentFrame = aniLeft.getKeyFrame(stateTime, true);
                break;
            case FLY_RIGHT:
            case RUN_RIGHT:
                if(mType == toad){
                    currentFrame = fly_right;
                    break;
                }
                currentFrame = aniRight.getKeyFrame(stateTime, true);
                break;
            case IDLE_LEFT:
                currentFrame = aniIdleLeft.getKeyFrame(stateTime, true);
                break;
            case IDLE_RIGHT:
                currentFrame = aniIdleRight.getKeyFrame(stateTime, true);
                break;
            case JUMP_LEFT:
                currentFrame = jump_left;
                break;
            case JUMP_RIGHT:
                currentFrame = jump_right;
                break;
            // Only the beetle gets a flattened frame; for other types the last frame remains.
            case DEAD_LEFT:
                if(mType == beatle){
                    currentFrame = new TextureRegion(Assets.beetle_dead);
                }
                break;
            case DEAD_RIGHT:
                if(mType == beatle){
                    currentFrame = new TextureRegion(Assets.beetle_dead);
                    currentFrame.flip(true,false);
                }
                break;
            case INSHELL_LEFT:
                if(mType == turtle_blue || mType == turtle_red){
                    currentFrame = inShellLeft.getKeyFrame(stateTime,false);
                    // Once the intake animation ends the hit-box shrinks to 36x39 at offset 24;
                    // posx shifts by 24 minus the old offset (14 from offset 10) so the sprite
                    // stays still, and later frames shift by 0.
                    if(inShellLeft.isAnimationFinished(stateTime)){
                        posx += 24 - internal_bound.x;
                        internal_bound.set(24, 6, 36, 39);
                        collision_bound.setSize(internal_bound.width, internal_bound.height);
                    }
                }
                break;
            case INSHELL_RIGHT:
                if(mType == turtle_blue || mType == turtle_red){
                    currentFrame = inShellRight.getKeyFrame(stateTime,false);
                    if(inShellRight.isAnimationFinished(stateTime)){
                        posx += 24 - internal_bound.x;
                        internal_bound.set(24, 6, 36, 39);
                        collision_bound.setSize(internal_bound.width, internal_bound.height);
                    }
                }
                break;
            case OUTSHELL_LEFT:
                // Plays the intake animation with the REVERSED mode set in update; when it ends,
                // walking resumes at 2 pixels per frame and the hit-box returns to 52x40, shifting
                // posx by 10 - 24 = -14.
                currentFrame = inShellLeft.getKeyFrame(stateTime);
                if(inShellLeft.isAnimationFinished(stateTime)){
                    state = STATE.RUN_LEFT;
                    speedX = -2;
                    inShell = false;
                    posx += 10 - internal_bound.x;
                    internal_bound.set(10, 4, 52, 40);
                    collision_bound.setSize(internal_bound.width, internal_bound.height);
                }
                break;
            case OUTSHELL_RIGHT:
                currentFrame = inShellRight.getKeyFrame(stateTime);
                if(inShellRight.isAnimationFinished(stateTime)){
                    state = STATE.RUN_RIGHT;
                    speedX = 2;
                    inShell = false;
                    posx += 10 - internal_bound.x;
                    internal_bound.set(10, 4, 52, 40);
                    collision_bound.setSize(internal_bound.width, internal_bound.height);
                }
                break;
        }
    }

    /**
     * Spikes ignore bullets and bosses lose health instead; any other type dies by flipping upside
     * down, hopping up at speed 5 and falling under gravity through the tiles.
     */
    public void hitByBullet(){
        if(mType == spike){
            return;
        }
        else if(isBoss()){
            bossHitByBullet();
            return;
        }
        Utilities.playSound(Assets.sound_hitbybullet);
        isDead = true;
        // Clearing actions stops any scripted loop so the falling motion is not overridden.
        clearActions();
        state = STATE.DEAD_FLIP;
        currentFrame.flip(false,true);
        speedX = 0;
        speedY = 5;
        hasGravity = true;
    }

    /**
     * Each non-final hit blinks the boss four times over 0.8 seconds with ignoreBullet set and
     * clears it afterwards; the fifth hit kills it and tells the game screen the boss is defeated.
     */
    public void bossHitByBullet() {
        switch (mType){
            case boss1:
                Utilities.playSound(Assets.sound_hitbybullet);
                hp_count--;
                speedUPRate += 1;
                if(hp_count > 0){
                    ignoreBullet = true;
                    // boss1 also turns to face the hero if it is walking away from it.
                    if((mTiledMapActor.getHero().posx <= posx && speedX > 0)
                            || (mTiledMapActor.getHero().posx > posx && speedX < 0))
                        speedX *= -1;
                    // speedUPRate goes back down 4 seconds after the blink ends, so a boss1 hit
                    // gives a burst of about 4.8 seconds at higher speed.
                    addAction(Actions.sequence(Actions.repeat(4,Actions.sequence(
                            Actions.alpha(0.2f,0.1f),Actions.alpha(1,0.1f))),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    ignoreBullet = false;
                                    return true;
                                }
                            },
                            Actions.delay(4,new Action() {
                                @Override
                                public boolean act(float delta) {
                                    speedUPRate -= 1;
                                    return true;
                                }
                            })));
                }else{
                    //last hit
                    Utilities.playSound(Assets.sound_lasthit);
                    isDead = true;
                    clearActions();
                    state = STATE.DEAD_FLIP;
                    currentFrame.flip(false,true);
                    speedX = 0;
                    speedY = 6;
                    hasGravity = true;
                    mTiledMapActor.getHero().mGameScreen.showBossDefeated();
                }
                break;
            case boss2:
            case boss3:
            case boss4:
                Utilities.playSound(Assets.sound_hitbybullet);
                hp_count--;
                if(hp_count > 0){
                    ignoreBullet = true;
                    addAction(Actions.sequence(Actions.repeat(4,Actions.sequence(
                            Actions.alpha(0.2f,0.1f),Actions.alpha(1,0.1f))),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    ignoreBullet = false;
                                    return true;
                                }
                            }));
                }else{
                    //last hit
                    Utilities.playSound(Assets.sound_lasthit);
                    isDead = true;
                    clearActions();
                    state = STATE.DEAD_FLIP;
                    currentFrame.flip(false,true);
                    speedX = 0;
                    speedY = 6;
                    hasGravity = true;
                    mTiledMapActor.getHero().mGameScreen.showBossDefeated();
                }
                break;
        }
        // Runs after every boss hit, including the last, so setBossHp must be called before a boss
        // can be shot.
        mBossHp.setHp(hp_count);
    }

    public boolean isBoss(){
        return mType == boss1 || mType == boss2 || mType == boss3 || mType == boss4;
    }

    /**
     * Bats, birds, bumble bees and spike plants are unaffected; any other type dies, flipping over
     * and popping up at speed 8.
     */
    public void hitFromBottom(){
        if(mType == bat || mType == bird || mType == bumble_bee || mType == spikeplant) {

        }else{
            isDead = true;
            state = STATE.DEAD_FLIP;
            currentFrame.flip(false,true);
            speedX = 0;
            speedY = 8;
        }
    }

    /**
     * Types that cannot be stomped: the spike plant, spike, tree beetle, fireball and all bosses.
     */
    public boolean cantBeTreaded(){
        return (mType == spikeplant) || (mType == spike) || (mType == tree_beetle)
         || (mType == fireball) || isBoss();
    }

    /**
     * Always plays the stomp sound; flyers, spider and toad die and fall, the beetle flattens in
     * place, and turtles retreat into the shell or die if already in one.
     */
    public void treaded(){
        Utilities.playSound(Assets.sound_treat);
        switch (mType) {
            case spider:
            case bee:
            case bat:
            case toad:
            case bumble_bee:
            case bird:
                isDead = true;
                clearActions();
                hasGravity = true;
                state = STATE.DEAD_FLIP;
                break;
            case beatle:
                isDead = true;
                if (state == STATE.RUN_RIGHT) {
                    state = STATE.DEAD_RIGHT;
                } else {
                    state = STATE.DEAD_LEFT;
                }
                speedX = 0;
                speedY = 0;
                hasGravity = false;
                // The flattened beetle stays for 10 seconds of action time before removing itself.
                addAction(Actions.delay(10, Actions.removeActor()));
                break;
            case turtle_blue:
            case turtle_red:
                // Only a walking turtle retreats into the shell; any other turtle state, including
                // in or coming out of the shell, means the stomp kills it.
                if(state == STATE.RUN_LEFT || state == STATE.RUN_RIGHT){
                    inShell = true;
                    stateTime = 0;
                    speedX = 0;
                    if(state == STATE.RUN_LEFT) {
                        inShellLeft.setPlayMode(Animation.PlayMode.NORMAL);
                        state = STATE.INSHELL_LEFT;

                    }else {
                        inShellRight.setPlayMode(Animation.PlayMode.NORMAL);
                        state = STATE.INSHELL_RIGHT;
                    }
                }else{
                    isDead = true;
                }
                break;
        }
    }

    /**
     * Turtles are harmful only while out of the shell; other types use the isHarmful field, which
     * the tree beetle's loop toggles.
     */
    public boolean isHarmful() {
        if(mType == turtle_blue || mType == turtle_red){
            return !inShell;
        }
        return isHarmful;
    }

    /**
     * Takes a drip from the shared pool and adds it to this actor's parent 20 pixels right of and
     * 20 below the hit-box corner, so the actor must have a parent when this runs.
     */
    public void dripping(){
        DripActor dripActor = mTiledMapActor.dripPool.obtain();
        dripActor.setPosition(posx + 20, posy - 20);
        getParent().addActor(dripActor);
    }

    /**
     * Spawns a pooled drip at the same offset as dripping and adds it to the same parent.
     */
    public void shoot(){
        DripActor dripActor = mTiledMapActor.dripPool.obtain();
        dripActor.setPosition(posx + 20, posy - 20);
        getParent().addActor(dripActor);
    }

    public void logI(String s) {
        Gdx.app.log("Monster", s);
    }

    /**
     * Lets callers test a map type code without building an actor; true for every type constant in
     * this class except goblin.
     */
    public static boolean isEnemy(int type){
        return type == spike || type == spikeplant || type == beatle || type == bird
          || type == bumble_bee  || type == dripping_plant  || type == fireball || type == turtle_blue || type == turtle_red
          || type == spider || type == toad || type == bat || type == bee || type == tree_beetle
                || type == boss1 || type == boss2 || type == boss3 || type == boss4;
    }
}
