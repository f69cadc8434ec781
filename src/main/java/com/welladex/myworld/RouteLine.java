/*
 * Builds the scrolling level map by stacking background pages vertically and placing one torch per
 * level along a ten-slot path that repeats on each page. Unlocked levels get star images and a tap
 * response with a sound and a jelly action; locked levels get a separate image. The constructor
 * also sets currentY, the distance from the top of the map to the chosen torch, for the owning
 * screen to use when scrolling. All actors are created once here, and nothing is updated
 * afterwards.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.theflash.BubbleGroup;
import com.game.theflash.ImageFont;
import com.game.theflash.Utilities;

public class RouteLine extends Group {
    MapScreen mMapScreen;
    final int mapCap = 10;
    float currentY;
    // Torch positions on one 480-pixel map page, one per level slot
    int[][] MAP_POS = {new int[]{126, -1}, new int[]{120, 138}, new int[]{230, 217}, new int[]{330, 315}, new int[]{182, 337}, new int[]{103, 448}, new int[]{260, 471}, new int[]{368, 609}, new int[]{207, 640}, new int[]{53, 688}};

    public RouteLine(MapScreen mapScreen, int level) {
        Image torchImage;
        this.mMapScreen = mapScreen;
        // ceil(3.2f) is 4, so there are five 480-pixel pages and the group is 800 by 2400.
        int mapcount = MathUtils.ceil(3.2f) + 1;
        setSize(800.0f, mapcount * 480);
        for (int i = 0; i < mapcount; i++) {
            Image map = new Image(Assets.temp);
            map.setPosition(0.0f, i * 480);
            addActor(map);
        }
        int current_level = MyGame.info.x_active_count;
        // Levels are built from index 31 down to 0, so lower levels are added later and drawn
        // above higher ones where they overlap. Each block of ten levels reuses MAP_POS one page
        // higher: index 23 takes slot 3 with an offset of 960 and lands at (330, 1275).
        for (int i = 31; i >= 0; i--) {
            int page = (i / 10) % 2;
            int pos = i % 10;
            int offset = (i / 10) * 480;
            final Group torch = new Group();
            addActor(torch);
            torch.setPosition(this.MAP_POS[pos][0], this.MAP_POS[pos][1] + offset);
            ImageFont levelLabel = new ImageFont(Assets.level_num);
            levelLabel.setText(String.valueOf(i + 1));
            // Indices up to MyGame.info.x_active_count are unlocked. Their three star images sit
            // 27 pixels apart, filled for the first starNum and empty for the rest, and they are
            // added to this group rather than to the torch.
            if (i <= current_level) {
                torchImage = new Image(Assets.temp2[MapScreen.Level_Type[i]]);
                int starNum = MyGame.info.getStarsInLevel(i);
                int k = 0;
                while (k < 3) {
                    if (k < starNum) {
                        Image star = new Image(Assets.temp2[0]);
                        star.setPosition(torch.getX() + 10.0f + (k * 27), torch.getY());
                        addActor(star);
                    } else {
                        Image star2 = new Image(Assets.temp2[1]);
                        star2.setPosition(torch.getX() + 10.0f + (k * 27), torch.getY());
                        addActor(star2);
                    }
                    k++;
                }
                ClickListener clickListener = new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        Utilities.playSound(Assets.sound_btnDown);
                        torch.addAction(Utilities.getJellyAction());
                    }
                };
                torch.addListener(clickListener);
                if (i == current_level) {
                    BubbleGroup pop_window = new BubbleGroup(Assets.temp, true);
                    pop_window.setPosition((torch.getX() + (torchImage.getWidth() / 2.0f)) - (pop_window.getWidth() / 2.0f), torch.getY() + 70.0f);
                    addActor(pop_window);
                    pop_window.addListener(clickListener);
                    if (level == -1) {
                        // This is measured from the top, because scene2d y grows upward. For the
                        // torch at y 1275 it gives 2400 - 1275 = 1125.
                        this.currentY = (mapcount * 480) - torch.getY();
                    }
                }
                // A non-negative level replaces the current-level target, but only when that level
                // is unlocked.
                if (level != -1 && i == level) {
                    this.currentY = (mapcount * 480) - torch.getY();
                }
            } else {
                torchImage = new Image(Assets.temp2[MapScreen.Level_Type[i] + 3]);
                addActor(torchImage);
            }
            torch.addActor(torchImage);
            torch.setSize(torchImage.getWidth(), torchImage.getHeight());
            // A bottom-centre origin makes scaling or rotation actions on the torch pivot at its
            // base.
            torch.setOrigin(torch.getWidth() / 2.0f, 0.0f);
            levelLabel.setPosition(-6.0f + ((torchImage.getWidth() - levelLabel.getWidth()) / 2.0f), 40.0f);
            // The label takes no hits, so taps on the number reach the torch image instead.
            levelLabel.setTouchable(Touchable.disabled);
            torch.addActor(levelLabel);
        }
    }
}
