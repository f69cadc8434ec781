/*
 * Holds the game's shared textures, sounds and music as public static fields, loaded in stages
 * through one libGDX AssetManager. load() only queues four texture atlases and the audio files;
 * once the manager has finished loading them (that loop runs outside this class), getLoading()
 * fills the menu fields, getGameAtlas() fills the map, dialog and in-game fields, and getMusic()
 * fills the audio fields, each by name or path lookup. The getMultRegion overloads copy numbered
 * animation frames into the fixed-length arrays. The order of calls is load, finish loading, the
 * get methods, then dispose().
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;

/**
 * Every member is static, so the fields act as one global asset table; any field read before its
 * getter has run is still null.
 */
public class Assets {
    // atlas资源
    // menuAtlas
    public static TextureAtlas menuAtlas;
    /**
     * Set in getLoading by looking up a menu atlas region with the same name; findRegion gives
     * null when the atlas has no such entry.
     */
    public static TextureAtlas.AtlasRegion menu_bg;
    public static TextureAtlas.AtlasRegion title;
    public static TextureAtlas.AtlasRegion hero;
    public static TextureAtlas.AtlasRegion word_loading;
    public static TextureAtlas.AtlasRegion btn_rank;
    public static TextureAtlas.AtlasRegion btn_rate;
    public static TextureAtlas.AtlasRegion btn_share;
    public static TextureAtlas.AtlasRegion btn_play;
    /**
     * getLoading writes slots 0 and 1 from the "btn_sound" regions with atlas indices 0 and 1; the
     * atlas decides which frame each index shows.
     */
    public static TextureAtlas.AtlasRegion[] btn_sound = new TextureAtlas.AtlasRegion[2];
    /**
     * Filled the same way as btn_sound, from "btn_music" indices 0 and 1.
     */
    public static TextureAtlas.AtlasRegion[] btn_music = new TextureAtlas.AtlasRegion[2];

    // mapAtlas
    public static TextureAtlas mapAtlas;
    /**
     * This field and the map fields below are set in getGameAtlas from the map atlas.
     */
    public static TextureAtlas.AtlasRegion level_bg;
    public static TextureAtlas.AtlasRegion btn_back;
    public static TextureAtlas.AtlasRegion bar_gold;
    public static TextureAtlas.AtlasRegion bar_star;
    public static TextureAtlas.AtlasRegion lock;
    public static TextureAtlas.AtlasRegion gold_num;
    public static TextureAtlas.AtlasRegion level_num;
    public static TextureAtlas.AtlasRegion word_coming;
    /**
     * Slots 0 and 1 hold "btn_level" with atlas indices 0 and 1.
     */
    public static TextureAtlas.AtlasRegion[] btn_level = new TextureAtlas.AtlasRegion[2];
    public static TextureAtlas.AtlasRegion[] level_star = new TextureAtlas.AtlasRegion[2];
    public static TextureAtlas.AtlasRegion[] indicator = new TextureAtlas.AtlasRegion[2];


    // dialogAtlas
    public static TextureAtlas dialogAtlas;
    /**
     * Set in getGameAtlas from the dialog atlas, looked up by the field's own name.
     */
    public static TextureAtlas.AtlasRegion btn_menu;
    public static TextureAtlas.AtlasRegion btn_resume;
    public static TextureAtlas.AtlasRegion btn_restart;
    public static TextureAtlas.AtlasRegion btn_next;
    public static TextureAtlas.AtlasRegion btn_playon;
    public static TextureAtlas.AtlasRegion btn_watch;
    public static TextureAtlas.AtlasRegion btn_cancel;
    public static TextureAtlas.AtlasRegion btn_ok;
    public static TextureAtlas.AtlasRegion btn_freecoin;
    public static TextureAtlas.AtlasRegion word_success;
    public static TextureAtlas.AtlasRegion word_lose;
    public static TextureAtlas.AtlasRegion word_pause;
    public static TextureAtlas.AtlasRegion word_timeup;
    public static TextureAtlas.AtlasRegion word_watch;
    public static TextureAtlas.AtlasRegion word_nolife;
    public static TextureAtlas.AtlasRegion word_free;
    public static TextureAtlas.AtlasRegion word_nogold;
    public static TextureAtlas.AtlasRegion word_nostar;
    public static TextureAtlas.AtlasRegion word_prompt;
    public static TextureAtlas.AtlasRegion dialog_bg;
    public static TextureAtlas.AtlasRegion reward_bg;
    /**
     * Slots 0 and 1 hold the "dialog_star" regions with indices 0 and 1.
     */
    public static TextureAtlas.AtlasRegion[] dialog_star=new TextureAtlas.AtlasRegion[2];

    // gameMainAtlas
    public static TextureAtlas gameMainAtlas;
    /**
     * Set in getGameAtlas from the game_main atlas; most of these are looked up by the field's own
     * name.
     */
    public static TextureAtlas.AtlasRegion btn_left;
    public static TextureAtlas.AtlasRegion btn_right;
    public static TextureAtlas.AtlasRegion btn_jump;
    public static TextureAtlas.AtlasRegion btn_shoot;
    public static TextureAtlas.AtlasRegion btn_pause;
    public static TextureAtlas.AtlasRegion zhezhao;
    public static TextureAtlas.AtlasRegion black;
    public static TextureAtlas.AtlasRegion word_level;
    public static TextureAtlas.AtlasRegion level_head;
    public static TextureAtlas.AtlasRegion clock;
    public static TextureAtlas.AtlasRegion life;
    public static TextureAtlas.AtlasRegion chick;
    public static TextureAtlas.AtlasRegion bullet;
    public static TextureAtlas.AtlasRegion game_num;
    public static TextureAtlas.AtlasRegion gamelevel_num;
    public static TextureAtlas.AtlasRegion gamelife_num;
    public static TextureAtlas.AtlasRegion game_box_select;
    public static TextureAtlas.AtlasRegion prop_finger;
    /**
     * game_star and heart each get two frames, indices 0 and 1 of regions with the same names.
     */
    public static TextureAtlas.AtlasRegion[] game_star=new TextureAtlas.AtlasRegion[2];
    public static TextureAtlas.AtlasRegion[] heart=new TextureAtlas.AtlasRegion[2];
    // 烟雾
    public static TextureAtlas.AtlasRegion[] smoke = new TextureAtlas.AtlasRegion[5];
    // 普通石碎片
    public static TextureAtlas.AtlasRegion[] normal_stone_pieces = new TextureAtlas.AtlasRegion[4];
    // 可破坏的石头
    public static TextureAtlas.AtlasRegion[] break_brick = new TextureAtlas.AtlasRegion[3];
    // 能量石碎片
    public static TextureAtlas.AtlasRegion[] power_stone_pieces = new TextureAtlas.AtlasRegion[4];
    // leo跑动
    public static TextureAtlas.AtlasRegion[] leo_run = new TextureAtlas.AtlasRegion[2];
    // leo站立
    public static TextureAtlas.AtlasRegion[] leo_idle = new TextureAtlas.AtlasRegion[1];
    // leo跳
    public static TextureAtlas.AtlasRegion leo_jump;
    // leo坠落
    public static TextureAtlas.AtlasRegion leo_fly;
    // 甲壳虫
    public static TextureAtlas.AtlasRegion[] beetle = new TextureAtlas.AtlasRegion[2];
    // 甲壳虫死亡
    public static TextureAtlas.AtlasRegion beetle_dead;
    // 蜗牛
    public static TextureAtlas.AtlasRegion[] snail_green = new TextureAtlas.AtlasRegion[2];
    // 缩进壳中的蜗牛
    public static TextureAtlas.AtlasRegion[] snail_green_intoshell = new TextureAtlas.AtlasRegion[4];
    // 壳中的蜗牛被撞
    public static TextureAtlas.AtlasRegion[] snail_red_intoshell = new TextureAtlas.AtlasRegion[4];
    // 红色蜗牛
    public static TextureAtlas.AtlasRegion[] snail_red = new TextureAtlas.AtlasRegion[2];
    // 蜘蛛
    public static TextureAtlas.AtlasRegion[] spider = new TextureAtlas.AtlasRegion[3];
    // 蝙蝠
    public static TextureAtlas.AtlasRegion[] bat = new TextureAtlas.AtlasRegion[2];
    // 蜜蜂
    public static TextureAtlas.AtlasRegion[] bee = new TextureAtlas.AtlasRegion[2];
    // 仙人掌
    public static TextureAtlas.AtlasRegion[] cactus = new TextureAtlas.AtlasRegion[2];
    // 龙布尔
    public static TextureAtlas.AtlasRegion[] dragon = new TextureAtlas.AtlasRegion[2];
    /**
     * Two frames, "flydragon" indices 0 and 1, written by getMultRegion.
     */
    public static TextureAtlas.AtlasRegion[] flydragon = new TextureAtlas.AtlasRegion[2];
    // ghost
    public static TextureAtlas.AtlasRegion[] ghost = new TextureAtlas.AtlasRegion[2];
    // pumkin
    public static TextureAtlas.AtlasRegion[] pumkin = new TextureAtlas.AtlasRegion[2];
    // 水滴
    public static TextureAtlas.AtlasRegion[] water = new TextureAtlas.AtlasRegion[2];
    // 旗子
    public static TextureAtlas.AtlasRegion[] flag = new TextureAtlas.AtlasRegion[2];
    // spring
    public static TextureAtlas.AtlasRegion[] spring = new TextureAtlas.AtlasRegion[3];
    // magnet
    public static TextureAtlas.AtlasRegion effect_mag;
    // shield
    public static TextureAtlas.AtlasRegion effect_shield;
    // coin coin_0~4
    public static TextureAtlas.AtlasRegion[] pickup_coin = new TextureAtlas.AtlasRegion[5];
    // star  star_eff_0~6
    public static TextureAtlas.AtlasRegion[] star_eff = new TextureAtlas.AtlasRegion[7];
    // boss_hp
    public static TextureAtlas.AtlasRegion[] boss_hp = new TextureAtlas.AtlasRegion[2];
    // pine_half
    public static TextureAtlas.AtlasRegion[] pine_half = new TextureAtlas.AtlasRegion[2];

    // time
    public static TextureAtlas.AtlasRegion pickup_extratime;
    // gravity
    public static TextureAtlas.AtlasRegion pickup_gravity;
    //    shield
    public static TextureAtlas.AtlasRegion pickup_invincible;
    //     life
    public static TextureAtlas.AtlasRegion pickup_life;
    //    maginet
    public static TextureAtlas.AtlasRegion pickup_magnet;
    //    star
    public static TextureAtlas.AtlasRegion pickup_star;
    //    speed
    public static TextureAtlas.AtlasRegion pickup_runfaster;
    public static TextureAtlas.AtlasRegion pickup_jumphigher;
    //    chick
    public static TextureAtlas.AtlasRegion pickup_hp;
    //    fireball
    public static TextureAtlas.AtlasRegion fire_ball;
    // 排名
    public static TextureAtlas.AtlasRegion[] received = new TextureAtlas.AtlasRegion[5];
    /**
     * Pairs with received: getGameAtlas fills both from the dialog atlas, five slots each, atlas
     * indices 0 to 4.
     */
    public static TextureAtlas.AtlasRegion[] unreceived = new TextureAtlas.AtlasRegion[5];
    //    pine
    public static TextureAtlas.AtlasRegion pickup_pinecone;
    //    flagpole
    public static TextureAtlas.AtlasRegion flagpole;
    // 粒子
    public static TextureAtlas.AtlasRegion particle_star;
    public static TextureAtlas.AtlasRegion greenParticle;
    // 紫色光圈
    public static TextureAtlas.AtlasRegion xuanguang;
    public static TextureAtlas.AtlasRegion refresh;
    /**
     * Despite sitting among the in-game fields, light and tick are read from the dialog atlas.
     */
    public static TextureAtlas.AtlasRegion light;
    public static TextureAtlas.AtlasRegion tick;
    public static TextureAtlas.AtlasRegion clond;
    /**
     * The length is 10 * 4, so 40 slots; any index must stay below 40.
     */
    public static TextureAtlas.AtlasRegion piece[] = new TextureAtlas.AtlasRegion[10 * 4];

    // 木平台
    public static TextureAtlas.AtlasRegion platform_normal;
    /**
     * platform_broken0 and platform_broken1 are "wood_break" indices 0 and 1.
     */
    public static TextureAtlas.AtlasRegion platform_broken0;
    public static TextureAtlas.AtlasRegion platform_broken1;
    /**
     * Index 2 of "wood"; platform_purpel is looked up with the same name and index, so both fields
     * end up holding the same region object.
     */
    public static TextureAtlas.AtlasRegion platform_blue;
    /**
     * Index 1 of "wood".
     */
    public static TextureAtlas.AtlasRegion platform_red;
    public static TextureAtlas.AtlasRegion platform_purpel;
    /**
     * Looked up as "Platform" index 6; findRegion compares names exactly, so the capital P must
     * match the atlas entry.
     */
    public static TextureAtlas.AtlasRegion platform_pink;
    //    bulletTail
    public static TextureAtlas.AtlasRegion bulletTail;
    // 干草包
    public static TextureAtlas.AtlasRegion hummer;
    public static TextureAtlas.AtlasRegion white;
    public static TextureAtlas.AtlasRegion spike;
    public static TextureAtlas.AtlasRegion spikeplant;
    public static TextureAtlas.AtlasRegion bridge;
    public static TextureAtlas.AtlasRegion wood_info;
    public static TextureAtlas.AtlasRegion info_double_jump;
    public static TextureAtlas.AtlasRegion info_shoot;

    // asset加载出的包

    public static BitmapFont font;
    /**
     * Created when the class loads; every load and get call goes through this one instance, so a
     * path queued in load must be read back with the identical string.
     */
    public static AssetManager assetManager = new AssetManager();
    /**
     * Also serves as the "already fetched" flag in getMusic.
     */
    public static Music music_bgmain;
    /**
     * This and the other Sound fields are filled only by getMusic, after the files queued in
     * loadMusic have loaded.
     */
    public static Sound sound_booster_gain;
    public static Sound sound_booster_unlocked;
    public static Sound sound_break_brick;
    public static Sound sound_btnDown;
    public static Sound sound_check;
    public static Sound sound_coin;
    public static Sound sound_collectprop;
    public static Sound sound_fail;
    public static Sound sound_getstar;
    public static Sound sound_hitbybullet;
    public static Sound sound_hitwall;
    public static Sound sound_jump;
    public static Sound sound_lasthit;
    public static Sound sound_losthp;
    public static Sound sound_shoot;
    public static Sound sound_spring;
    public static Sound sound_success;
    public static Sound sound_treat;
    public static Sound sound_use_prop;

    /**
     * 31 slots.
     */
    public static TextureRegionDrawable CANDY[] = new TextureRegionDrawable[31];
    // shader 着色器
    public static ShaderProgram CirclarShader;
    public static ShaderProgram FlashEffectShader;
    public static ShaderProgram GrayImageShader;
    public static ShaderProgram BlurShader;
    public static TextureAtlas.AtlasRegion temp;
    public static TextureAtlas.AtlasRegion temp2[];

    /////////////////////////////////////////////////
    public static TextureAtlas.AtlasRegion Bird[]=new TextureAtlas.AtlasRegion[8];
    public static TextureAtlas.AtlasRegion BumbleBee[]= new TextureAtlas.AtlasRegion[6];
    public static TextureAtlas.AtlasRegion Goblin_body;
    public static TextureAtlas.AtlasRegion Goblin_head;
    public static TextureAtlas.AtlasRegion Goblin_arm[]= new TextureAtlas.AtlasRegion[5];
    public static TextureAtlas.AtlasRegion Goblin_bullet;
    public static TextureAtlas.AtlasRegion DrippingPlant[]= new TextureAtlas.AtlasRegion[7];
    public static TextureAtlas.AtlasRegion DrippingPlant_Drop;
    public static TextureAtlas.AtlasRegion Toad[]= new TextureAtlas.AtlasRegion[7];
    public static TextureAtlas.AtlasRegion Toad_Jump;
    public static TextureAtlas.AtlasRegion Toad_Fly;
    /////////////////////////////////////////////////
    public static TextureAtlas.AtlasRegion add_move;
    public static TextureAtlas.AtlasRegion add_time;

    /**
     * Only queues work; nothing is decoded until the manager is updated or told to finish loading,
     * so the get methods must wait until that is done.
     */
    public static void load() {
        // 加载atlas
        assetManager.load("atlas/menu.txt", TextureAtlas.class);
        // Each .txt file is an atlas description; the atlas loader also queues the page textures
        // it names as dependencies.
        assetManager.load("atlas/map.txt", TextureAtlas.class);
        assetManager.load("atlas/dialog.txt", TextureAtlas.class);
        assetManager.load("atlas/game_main.txt", TextureAtlas.class);
        // Queues the audio in the same batch, so one finished load covers both atlases and sounds.
        loadMusic();
        // Registers this manager with Texture so managed textures can be reloaded through it after
        // the GL context is lost; it does not load anything itself.
        Texture.setAssetManager(assetManager);
    }

    /**
     * Queues one Music, which libGDX streams, and the rest as Sound, which it loads fully into
     * memory; each path string must match the one getMusic reads.
     */
    public static void loadMusic() {
        assetManager.load("sound/bg_music.mp3", Music.class);
        assetManager.load("sound/sound_booster_gain.mp3", Sound.class);
        assetManager.load("sound/sound_booster_unlocked.mp3", Sound.class);
        assetManager.load("sound/sound_break_brick.mp3", Sound.class);
        assetManager.load("sound/sound_btnDown.mp3", Sound.class);
        assetManager.load("sound/sound_check.mp3", Sound.class);
        assetManager.load("sound/sound_coin.mp3", Sound.class);
        assetManager.load("sound/sound_collectprop.mp3", Sound.class);
        assetManager.load("sound/sound_fail.mp3", Sound.class);
        assetManager.load("sound/sound_getstar.mp3", Sound.class);
        // The queue order does not need to match the field order, because getMusic fetches each
        // asset by its path.
        assetManager.load("sound/sound_hitwall.mp3", Sound.class);
        assetManager.load("sound/sound_hitbybullet.mp3", Sound.class);
        assetManager.load("sound/sound_jump.mp3", Sound.class);
        assetManager.load("sound/sound_lasthit.mp3", Sound.class);
        assetManager.load("sound/sound_losthp.mp3", Sound.class);
        assetManager.load("sound/sound_shoot.mp3", Sound.class);
        assetManager.load("sound/sound_spring.mp3", Sound.class);
        assetManager.load("sound/sound_success.mp3", Sound.class);
        assetManager.load("sound/sound_treat.mp3", Sound.class);
        assetManager.load("sound/sound_use_prop.mp3", Sound.class);
    }

    /**
     * Needs only atlas/menu.txt to be loaded; AssetManager.get throws GdxRuntimeException if that
     * asset is not loaded yet.
     */
    public static void getLoading() {
        // The generic get infers TextureAtlas from the assigned field; a mismatched type would
        // fail with a ClassCastException here.
        menuAtlas = assetManager.get("atlas/menu.txt");
        // A misspelled region name does not fail here; the field is just left null and the error
        // only shows up when it is drawn.
        menu_bg = menuAtlas.findRegion("menu_bg");
        title = menuAtlas.findRegion("title");
        hero = menuAtlas.findRegion("hero");
        word_loading = menuAtlas.findRegion("word_loading");
        btn_rank = menuAtlas.findRegion("btn_rank");
        btn_rate = menuAtlas.findRegion("btn_rate");
        btn_share = menuAtlas.findRegion("btn_share");
        btn_play = menuAtlas.findRegion("btn_play");
        // Writes btn_sound[0] and btn_sound[1] from "btn_sound" indices 0 and 1.
        getMultRegion(menuAtlas, btn_sound, "btn_sound", 2);
        getMultRegion(menuAtlas, btn_music, "btn_music", 2);
    }

    /**
     * Fills the map, dialog and game-main fields in one pass, so all three atlases must be loaded
     * before this call. Fields with no assignment here, such as indicator, piece, CANDY or the
     * Goblin and Toad regions, stay null after it.
     */
    public static void getGameAtlas() {
        // Needs atlas/map.txt to be loaded; the dialog and game_main atlases below have the same
        // requirement.
        mapAtlas = assetManager.get("atlas/map.txt");
        level_bg = mapAtlas.findRegion("level_bg");
        btn_back = mapAtlas.findRegion("btn_back");
        bar_gold = mapAtlas.findRegion("bar_gold");
        bar_star = mapAtlas.findRegion("bar_star");
        lock = mapAtlas.findRegion("lock");
        gold_num = mapAtlas.findRegion("gold_num");
        level_num = mapAtlas.findRegion("level_num");
        word_coming = mapAtlas.findRegion("word_coming");
        getMultRegion(mapAtlas, btn_level, "btn_level", 2);
        getMultRegion(mapAtlas, level_star, "level_star", 2);
        // Switches to the dialog atlas; every lookup until the game_main atlas below reads from
        // this one.
        dialogAtlas = assetManager.get("atlas/dialog.txt");
        btn_menu = dialogAtlas.findRegion("btn_menu");
        btn_resume = dialogAtlas.findRegion("btn_resume");
        btn_restart = dialogAtlas.findRegion("btn_restart");
        btn_next = dialogAtlas.findRegion("btn_next");
        btn_playon = dialogAtlas.findRegion("btn_playon");
        btn_playon = dialogAtlas.findRegion("btn_playon");
        btn_watch = dialogAtlas.findRegion("btn_watch");
        btn_cancel = dialogAtlas.findRegion("btn_cancel");
        btn_ok = dialogAtlas.findRegion("btn_ok");
        btn_freecoin = dialogAtlas.findRegion("btn_freecoin");
        word_success = dialogAtlas.findRegion("word_success");
        word_lose = dialogAtlas.findRegion("word_lose");
        word_pause = dialogAtlas.findRegion("word_pause");
        word_timeup = dialogAtlas.findRegion("word_timeup");
        word_watch = dialogAtlas.findRegion("word_watch");
        word_nolife = dialogAtlas.findRegion("word_nolife");
        word_free = dialogAtlas.findRegion("word_free");
        word_nogold = dialogAtlas.findRegion("word_nogold");
        word_nostar = dialogAtlas.findRegion("word_nostar");
        word_prompt = dialogAtlas.findRegion("word_prompt");
        dialog_bg = dialogAtlas.findRegion("dialog_bg");
        getMultRegion(dialogAtlas, dialog_star, "dialog_star", 2);
        reward_bg = dialogAtlas.findRegion("reward_bg");
        light = dialogAtlas.findRegion("light");
        tick = dialogAtlas.findRegion("tick");
        // Five slots from "received" indices 0 to 4; the next line does the same for "unreceived".
        getMultRegion(dialogAtlas, received, "received", 5);
        getMultRegion(dialogAtlas, unreceived, "unreceived", 5);
        // From here on every region comes from the game_main atlas.
        gameMainAtlas = assetManager.get("atlas/game_main.txt");
        btn_left = gameMainAtlas.findRegion("btn_left");
        btn_right = gameMainAtlas.findRegion("btn_right");
        btn_jump = gameMainAtlas.findRegion("btn_jump");
        btn_shoot = gameMainAtlas.findRegion("btn_shoot");
        btn_pause = gameMainAtlas.findRegion("btn_pause");
        zhezhao = gameMainAtlas.findRegion("zhezhao");
        black = gameMainAtlas.findRegion("black");
        word_level = gameMainAtlas.findRegion("word_level");
        level_head = gameMainAtlas.findRegion("level_head");
        clock = gameMainAtlas.findRegion("clock");
        // pickup_life later reads this same "life" region, so both fields point to one object.
        life = gameMainAtlas.findRegion("life");
        // pickup_hp later reads this same "chick" region.
        chick = gameMainAtlas.findRegion("chick");
        bullet = gameMainAtlas.findRegion("bullet");
        game_num = gameMainAtlas.findRegion("game_num");
        gamelevel_num = gameMainAtlas.findRegion("gamelevel_num");
        gamelife_num = gameMainAtlas.findRegion("gamelife_num");
        getMultRegion(gameMainAtlas, game_star, "game_star", 2);
        getMultRegion(gameMainAtlas, heart, "heart", 2);
        getMultRegion(gameMainAtlas, smoke, "smoke", 5);
        getMultRegion(gameMainAtlas, normal_stone_pieces, "normal_stone_pieces", 4);
        getMultRegion(gameMainAtlas, break_brick, "break_brick", 3);
        getMultRegion(gameMainAtlas, power_stone_pieces, "power_stone_pieces", 4);
        getMultRegion(gameMainAtlas, leo_run, "leo_run", 2);
        // A name-only lookup returns the first region called "leo_idle" whatever its index, and
        // stores it as the only frame.
        leo_idle[0] = gameMainAtlas.findRegion("leo_idle");
        leo_jump = gameMainAtlas.findRegion("leo_jump");
        // The field leo_fly is filled from the region named "leo_fall".
        leo_fly = gameMainAtlas.findRegion("leo_fall");
        getMultRegion(gameMainAtlas, beetle, "beetle", 2);
        beetle_dead = gameMainAtlas.findRegion("beetle_dead");
        getMultRegion(gameMainAtlas, snail_green, "snail_green", 2);
        getMultRegion(gameMainAtlas, snail_green_intoshell, "snail_green_intoshell", 4);
        getMultRegion(gameMainAtlas, snail_red, "snail_red", 2);
        getMultRegion(gameMainAtlas, snail_red_intoshell, "snail_red_intoshell", 4);
        getMultRegion(gameMainAtlas, spider, "spider", 3);
        getMultRegion(gameMainAtlas, bat, "bat", 2);
        getMultRegion(gameMainAtlas, bee, "bee", 2);
        getMultRegion(gameMainAtlas, cactus, "cactus", 2);
        getMultRegion(gameMainAtlas, dragon, "dragon", 2);
        getMultRegion(gameMainAtlas, flydragon, "flydragon", 2);
        getMultRegion(gameMainAtlas, ghost, "ghost", 2);
        getMultRegion(gameMainAtlas, pumkin, "pumkin", 2);
        // Seven frames, "star_eff" indices 0 to 6, which fills the whole array.
        getMultRegion(gameMainAtlas, star_eff, "star_eff", 7);
        // The region name "coin" differs from the field name; five frames, indices 0 to 4.
        getMultRegion(gameMainAtlas, pickup_coin, "coin", 5);
        getMultRegion(gameMainAtlas, boss_hp, "boss_hp", 2);
        getMultRegion(gameMainAtlas, pine_half, "pine_half", 2);
        pickup_extratime = gameMainAtlas.findRegion("time");
        pickup_gravity = gameMainAtlas.findRegion("gravity");
        pickup_invincible = gameMainAtlas.findRegion("shield");
        pickup_life = gameMainAtlas.findRegion("life");
        // The lookup string must match the atlas entry exactly, here "maginet".
        pickup_magnet = gameMainAtlas.findRegion("maginet");
        pickup_star = gameMainAtlas.findRegion("star");
        pickup_runfaster = gameMainAtlas.findRegion("speed");
        pickup_hp = gameMainAtlas.findRegion("chick");
        fire_ball = gameMainAtlas.findRegion("fire_ball");
        getMultRegion(gameMainAtlas, water, "water", 2);
        pickup_pinecone = gameMainAtlas.findRegion("pine");
        flagpole = gameMainAtlas.findRegion("flagpole");
        effect_mag = gameMainAtlas.findRegion("effect_mag");
        effect_shield = gameMainAtlas.findRegion("effect_shield");
        // The platform fields come from indexed "wood" and "wood_break" entries; the index picks
        // the variant.
        platform_normal = gameMainAtlas.findRegion("wood", 0);
        platform_broken0 = gameMainAtlas.findRegion("wood_break", 0);
        platform_broken1 = gameMainAtlas.findRegion("wood_break", 1);
        platform_blue = gameMainAtlas.findRegion("wood", 2);
        platform_red = gameMainAtlas.findRegion("wood", 1);
        platform_purpel = gameMainAtlas.findRegion("wood", 2);
        platform_pink = gameMainAtlas.findRegion("Platform", 6);
        // spring gets three frames from regions named "tanhuang", indices 0 to 2.
        getMultRegion(gameMainAtlas, spring, "tanhuang", 3);
        getMultRegion(gameMainAtlas, flag, "flag", 2);
        bulletTail = gameMainAtlas.findRegion("bullet_tail");
        white = gameMainAtlas.findRegion("white");
        spike = gameMainAtlas.findRegion("spike");
        wood_info=gameMainAtlas.findRegion("wood_info");
        info_double_jump=gameMainAtlas.findRegion("info_double_jump");
        info_shoot=gameMainAtlas.findRegion("info_shoot");
    }

    /**
     * Writes slot i from atlas index i + offset; for example num 2 with offset 3 reads indices 3
     * and 4 into slots 0 and 1. A missing index leaves that slot null, and num past the array
     * length throws.
     */
    public static void getMultRegion(TextureAtlas textureAtlas, TextureAtlas.AtlasRegion atlasRegions[], String name, int num, int offset) {
        for (int i = 0; i < num; i++) {
            atlasRegions[i] = textureAtlas.findRegion(name, i + offset);
        }
    }

    /**
     * Same as the five-argument form with offset 0, so slot i holds atlas index i.
     */
    public static void getMultRegion(TextureAtlas textureAtlas, TextureAtlas.AtlasRegion atlasRegions[], String name, int num) {
        getMultRegion(textureAtlas, atlasRegions, name, num, 0);
    }

    /**
     * Builds a lookup from digit text to drawable: for num 3 it puts keys "0", "1" and "2"
     * wrapping "name" indices 0 to 2.
     */
    public static void getMultFontRegion(TextureAtlas atlas, HashMap<String, TextureRegionDrawable> fontHash, String name, int num) {
        for (int i = 0; i < num; i++) {
            // put replaces any entry with the same key, so filling one map twice keeps only the
            // last regions.
            fontHash.put("" + i, new TextureRegionDrawable(atlas.findRegion(name, i)));
        }
    }

    /**
     * Safe to call more than once; only the first call after loading fetches, because music_bgmain
     * is set on that pass.
     */
    public static void getMusic() {
        // Once music_bgmain is set, the whole block is skipped, so the Sound fields are assigned
        // together or not at all.
        if (music_bgmain == null) {
            // Throws GdxRuntimeException if the queued audio has not finished loading.
            music_bgmain = assetManager.get("sound/bg_music.mp3");
            sound_booster_gain = assetManager.get("sound/sound_booster_gain.mp3");
            sound_booster_unlocked = assetManager.get("sound/sound_booster_unlocked.mp3");
            sound_break_brick = assetManager.get("sound/sound_break_brick.mp3");
            sound_btnDown = assetManager.get("sound/sound_btnDown.mp3");
            sound_check = assetManager.get("sound/sound_check.mp3");
            sound_coin = assetManager.get("sound/sound_coin.mp3");
            sound_collectprop = assetManager.get("sound/sound_collectprop.mp3");
            sound_fail = assetManager.get("sound/sound_fail.mp3");
            sound_getstar = assetManager.get("sound/sound_getstar.mp3");
            sound_hitwall = assetManager.get("sound/sound_hitwall.mp3");
            sound_hitbybullet = assetManager.get("sound/sound_hitbybullet.mp3");
            sound_jump = assetManager.get("sound/sound_jump.mp3");
            sound_lasthit = assetManager.get("sound/sound_lasthit.mp3");
            sound_losthp = assetManager.get("sound/sound_losthp.mp3");
            sound_shoot = assetManager.get("sound/sound_shoot.mp3");
            sound_spring = assetManager.get("sound/sound_spring.mp3");
            sound_success = assetManager.get("sound/sound_success.mp3");
            sound_treat = assetManager.get("sound/sound_treat.mp3");
            sound_use_prop = assetManager.get("sound/sound_use_prop.mp3");
        }
    }


    /**
     * Loads the vertex and fragment source from internal files and compiles them when the
     * ShaderProgram is constructed.
     */
    private static ShaderProgram createCirclarShader() {
        ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/circlar.vert"), Gdx.files.internal("shader/circlar.frag"));
        // On a failed compile the exception message carries the GLSL log, so the caller gets the
        // driver's error text instead of a broken program.
        if (!shader.isCompiled())
            throw new IllegalArgumentException("couldn't compile shader: circlar, for: " + shader.getLog());
        return shader;
    }

    private static ShaderProgram createFlashEffectShader() {
        ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/flash.vert"), Gdx.files.internal("shader/flash.frag"));
        if (!shader.isCompiled())
            throw new IllegalArgumentException("couldn't compile shader: flash, for: " + shader.getLog());
        return shader;
    }

    private static ShaderProgram createGrayImageShader() {
        // The gray-image program is built from the building.vert and building.frag files.
        ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/building.vert"), Gdx.files.internal("shader/building.frag"));
        if (!shader.isCompiled())
            throw new IllegalArgumentException("couldn't compile shader: building, for: " + shader.getLog());
        return shader;
    }

    private static ShaderProgram createBlurShader() {
        ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/blur.vert"), Gdx.files.internal("shader/blur.frag"));
        if (!shader.isCompiled())
            throw new IllegalArgumentException("couldn't compile shader: blur, for: " + shader.getLog());
        return shader;
    }


    /**
     * Each of these fields must be set before this runs, which means after getMusic, getLoading
     * and getGameAtlas, or the call throws NullPointerException.
     */
    public static void dispose() {
        // Frees the background music stream.
        music_bgmain.dispose();
        // Disposing an atlas frees its page textures, so no region taken from these atlases may be
        // drawn afterwards.
        menuAtlas.dispose();
        mapAtlas.dispose();
        dialogAtlas.dispose();
        gameMainAtlas.dispose();

    }
}
