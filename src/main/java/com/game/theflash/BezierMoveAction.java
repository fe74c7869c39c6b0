package com.game.theflash;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;

/**
 * Moves the actor along a Bezier curve that starts where the actor stands when the action begins
 * and runs through the given points, the last one being the end.
 */
public class BezierMoveAction extends TemporalAction {
	private ArrayList<Vector2> points;
	private Bezier<Vector2> bezier;
	private final Vector2 position = new Vector2();

	public void setBezierPoints(ArrayList<Vector2> points) {
		this.points = points;
	}

	@Override
	protected void begin() {
		Vector2[] curve = new Vector2[points.size() + 1];
		curve[0] = new Vector2(target.getX(), target.getY());
		for (int i = 0; i < points.size(); i++) {
			curve[i + 1] = points.get(i);
		}
		bezier = new Bezier<Vector2>(curve);
	}

	@Override
	protected void update(float percent) {
		bezier.valueAt(position, percent);
		target.setPosition(position.x, position.y);
	}
}
