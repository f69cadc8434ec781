/*
 * Makes bursts of falling animated pieces. init splits Assets.piece into groups of five frames.
 * show adds max_count looping animations at random x positions across mWidth from the given x,
 * each drifting and fading out before it removes itself.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.MyAnimation;

public class PieceActor {
    /**
     * Only whole groups of five are kept: 23 frames give 4 groups, and the last 3 frames are
     * unused.
     */
    TextureAtlas.AtlasRegion[][] pieces = new TextureAtlas.AtlasRegion[Assets.piece.length / 5][5];
    int mWidth = 300;
    int max_count;
    int distance;

    public PieceActor() {
        max_count = 100;
        distance = -200;
        init();
    }

    public void init() {
        TextureAtlas.AtlasRegion[] temp;
        for (int i = 0; i < Assets.piece.length / 5; i++) {
            temp = new TextureAtlas.AtlasRegion[5];
            for (int j = 0; j < 5; j++) {
                temp[j] = Assets.piece[i * 5 + j];
            }
            pieces[i] = temp;
        }
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void show(Group group, int x, int y) {

        for (int i = 0; i < max_count; i++) {
            MyAnimation piece = new MyAnimation(0.1f, pieces[MathUtils
                    .random(pieces.length - 1)]);
            piece.setTouchable(Touchable.disabled);
            piece.setPlayMode(Animation.PlayMode.LOOP);
            piece.setPosition(MathUtils.random(mWidth) + x, y);
            int distance_x = MathUtils.random(-50, 50);
            // distance is -200, so each piece moves down 200 to 300 px and sideways up to 50 px.
            int distance_y = this.distance - MathUtils.random(100);
            // Movement lasts time1 + time2. The fade starts after time1 and lasts time2, so both
            // end together before removeActor runs; e.g. 1.4 and 0.3 give 1.7 s of movement and a
            // fade from 1.4 s.
            float time1 = 1 + MathUtils.random();
            float time2 = MathUtils.random();
            piece.addAction(Actions.sequence(
                    Actions.parallel(Actions.moveBy(distance_x, distance_y,
                            time1 + time2), Actions.delay(time1,
                            Actions.alpha(0, time2))), Actions.removeActor()));
            group.addActor(piece);
        }
    }
}
