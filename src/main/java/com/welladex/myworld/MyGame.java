/*
 * Runs the libGDX game lifecycle and switches screens only after assets finish loading. create
 * wires the platform request handler, queues assets and loads progress data. Until the asset
 * manager reports done, render draws a loading stage; the background and loading word are added to
 * it once the menu atlas is ready. After loading it opens the menu on the first load, or else a
 * target screen left by mapToGame or gameToMap, and from then on hands rendering to the current
 * screen. Progress lives in a static GameInfo read from info.txt and written back on pause, and a
 * new best total score is stored in preferences and passed to the request handler.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Json;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyStage;
import com.game.theflash.Utilities;

public class MyGame extends Game {
    /**
     * Static so that static helpers such as mapToGame and gameToMap can reach the running
     * instance; it is set in create, so those helpers must not run before create.
     */
    public static MyGame mGame;
    public static GameInfo info;
    public static IActivityRequestHandler myRequestHandler;
    MyStage stage;
    boolean firstTimeCreate = true;
    /**
     * While false, render draws the loading stage instead of the current screen; change_screen and
     * target_screen hold a pending switch until loading completes.
     */
    static boolean isLoaded = false;
    static boolean change_screen = false;
    static Screen target_screen = null;
    ProgressBar progressBar;
    /**
     * Becomes true once the loading visuals are on the stage, so they are added a single time.
     */
    boolean showProgress = false;

    public MyGame(IActivityRequestHandler myRequest) {
        myRequestHandler = myRequest;
    }

    @Override
    public void create() {

        mGame = this;
        myRequestHandler.setGame(mGame);
        Gdx.input.setCatchBackKey(true);
        init();
        MarioUtil.renderer.setColor(Color.RED);
    }


    public void init() {
        Assets.load();
        stage = new MyStage();

        // info is static, so only the first init reads the file; a later init in the same process
        // keeps the progress already in memory.
        if (info == null) {
            info = getGameinfo();
        }
    }

    public static void onBuySuccess(String buy_type) {
        // Any purchase sets has_buy, and the preference is written and flushed only the first
        // time. buy_type is compared after this step, so it must not be null.
        if (!Settings.prefs.getBoolean("has_buy", false)) {
            Settings.prefs.putBoolean("has_buy", true);
            Settings.prefs.flush();
        }
        if (buy_type.equals("buy99")) {
            //购买游戏成功
        } else if (buy_type.equals("buy299")) {
            //购买游戏成功
        } else if (buy_type.equals("buy999")) {
            //购买游戏成功
        } else if (buy_type.equals("buy1999")) {
            //购买游戏成功
        } else if (buy_type.equals("buy4999")) {
            //购买游戏成功
        } else if (buy_type.equals("buy9999")) {
            //购买游戏成功
        }
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!isLoaded) {
            stage.act();
            stage.draw();
            // Each call advances loading by one step and returns true once every queued asset is
            // loaded; until then every frame redraws the loading stage.
            if (Assets.assetManager.update()) {
                isLoaded = true;
                // Regions and music are fetched from the finished manager before any screen that
                // uses them is shown.
                Assets.getGameAtlas();
                Assets.getMusic();
                // The first completed load always opens the menu and ignores change_screen. Later
                // loads switch only if a target is pending; otherwise super.render draws whatever
                // screen is set, which is null after mapToGame or gameToMap.
                if (firstTimeCreate) {
                    firstTimeCreate = false;
                    mGame.setScreen(new MenuScreen());
                } else {
                    if (change_screen) {
                        change_screen = false;
                        mGame.setScreen(target_screen);
                    }
                }

            } else {
                // The menu atlas can finish before the rest of the queue, so the loading
                // background and word appear as soon as it is in, and the flag keeps them from
                // being added again.
                if (Assets.assetManager.isLoaded("atlas/menu.txt", TextureAtlas.class) && !showProgress) {
                    showProgress = true;
                    Assets.getLoading();
                    stage.addActor(new Image(Assets.menu_bg));

                    Image word_loading = new Image(Assets.word_loading);
                    // Centres the word horizontally at y 200, e.g. a width of 480 and a word 200
                    // wide give x 140.
                    word_loading.setPosition((Settings.WIDTH - word_loading.getWidth()) / 2, 200);
                    stage.addActor(word_loading);
                }
            }
        } else {
            super.render();
        }
    }

    public static void mapToGame(Screen target_screen) {
        isLoaded = false;
        // setScreen(null) hides the current screen right away. The target is only shown by render
        // after the asset manager reports done again.
        mGame.setScreen(null);
        change_screen = true;
        MyGame.target_screen = target_screen;
    }

    public static void gameToMap(Screen target_screen) {
        isLoaded = false;
        change_screen = true;
        mGame.setScreen(null);
        MyGame.target_screen = target_screen;
    }


    @Override
    public void resume() {
        // Resuming may find assets still loading, so render falls back to the loading stage until
        // update() returns true; a pause before loading was seen to end keeps isLoaded false, so
        // render still opens the pending screen.
        isLoaded &= Assets.assetManager.update();
        Utilities.playBgMusic(Assets.music_bgmain);
        super.resume();
    }

    @Override
    public void pause() {
        super.pause();
        // Saves on every pause so that progress is kept if the process ends while in the
        // background.
        saveGameinfo();
        Utilities.stopMusic(Assets.music_bgmain);
    }

    @Override
    public void dispose() {
        super.dispose();
        stage.dispose();
        Assets.dispose();
    }


    public GameInfo getGameinfo() {
        FileHandle fileHandle;
        // A local copy written by saveGameinfo takes priority over the bundled default file.
        fileHandle = Gdx.files.local("info.txt");

        if (!fileHandle.exists()) {
            fileHandle = Gdx.files.internal("info.txt");
        }
        String gameinfo = fileHandle.readString();
        Json mJsonGame = new Json();
        GameInfo info = mJsonGame.fromJson(GameInfo.class, gameinfo);
        // make sure there is an entry for each of the 32 levels
        if (info.levs == null) {
            info.levs = new GameInfo.LevInfo[Settings.MAX_LEVEL];
            for (int i = 0; i < info.levs.length; i++)
                info.levs[i] = new GameInfo.LevInfo(i);
        } else if (info.levs.length < Settings.MAX_LEVEL) {
            GameInfo.LevInfo[] new_levs = new GameInfo.LevInfo[Settings.MAX_LEVEL];
            for (int i = 0; i < new_levs.length; i++)
                if (i < info.levs.length)
                    new_levs[i] = info.levs[i];
                else
                    new_levs[i] = new GameInfo.LevInfo(i);
            info.levs = new_levs;
        }
        return info;
    }

    public static void saveGameinfo() {
        Json mJsonGame = new Json();
        FileHandle fileHandle;
        fileHandle = Gdx.files.local("info.txt");
        // Nothing is written before info has been loaded.
        if (info != null)
            fileHandle.writeString(mJsonGame.toJson(info), false);
    }


    public static void submitScore() {
        // Only a total higher than the stored best is saved and submitted; an equal score changes
        // nothing. info must already be loaded.
        int old_score = Settings.prefs.getInteger(Settings.BEST_SCORE, 0);
        int cur_score = info.getTotalScore();
        if (cur_score > old_score) {
            Settings.prefs.putInteger(Settings.BEST_SCORE, cur_score);
            Settings.prefs.flush();
            myRequestHandler.submitScore(cur_score);
        }
    }

    /**
     * Draws a frame, a fill region narrowed to width times progress, and a light marker near the
     * right end of the fill.
     */
    public class ProgressBar extends Actor {
        float mProgress;
        float width, height;
        TextureRegion jindutiao;
        TextureRegion kuang;
        TextureRegion light;

        public ProgressBar() {
            setSize(kuang.getRegionWidth(), kuang.getRegionHeight());
            setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {

            batch.draw(kuang, getX(), getY());
            batch.draw(jindutiao, getX() + 1, getY() + 3, jindutiao.getRegionWidth(),
                    jindutiao.getRegionHeight());
            // The light is placed 70 px left of the fill's right edge and 13 px below the actor.
            batch.draw(light, getX() + jindutiao.getRegionWidth() - 70, getY()
                    - 13);
        }

        @Override
        public void act(float delta) {
            super.act(delta);

            // Example: with width 300 and progress 0.5 the fill region becomes 150 px wide. This
            // changes the TextureRegion object itself.
            jindutiao.setRegionWidth((int) (width * mProgress));
        }

        public void setProgress(float progress) {
            mProgress = progress;
        }

        /**
         * Only records the full fill size that act scales; it does not change the actor's own
         * bounds.
         */
        public void setBounds(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
