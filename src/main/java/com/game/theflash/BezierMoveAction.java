/*
 * Moves its actor along a Bezier curve over the action's duration. setBezierPoints copies the
 * control points, begin builds the curve from them when the action starts, and each update places
 * the actor at the curve point for the elapsed fraction.
 */
package com.game.theflash;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;
import java.util.List;

public class BezierMoveAction extends TemporalAction {
    private Bezier<Vector2>  curve;
    private ArrayList<Vector2> points;
    private Vector2 pos = new Vector2();
    
    @Override
    protected void begin () {
        // The points must be set before the action first runs, because the curve is built here
        // from them.
        curve = new Bezier<Vector2>(points.toArray(new Vector2[points.size()]));
    }
    
    public void setBezierPoints(List<Vector2> array){
        points = new ArrayList<Vector2>(array);
    }
	@Override
	protected void update(float percent) {
		curve.valueAt(pos, percent);
		actor.setPosition(pos.x, pos.y);
	}

}
