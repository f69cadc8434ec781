/*
 * Group whose children stop acting while the shared GameData is paused.
 */
package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.Group;

public class MyGroup extends Group {
    GameData mGameData;
    public MyGroup(GameData gameData ){
        mGameData = gameData;
    }

    @Override
    public void act(float delta){
        if(mGameData.isPause) return;
        super.act(delta);
    }
}
