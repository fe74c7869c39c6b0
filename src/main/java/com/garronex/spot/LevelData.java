package com.garronex.spot;

import com.badlogic.gdx.math.Rectangle;

/**
 * The differences of each level as rectangles in picture coordinates.
 */
public class LevelData {
	/**
	 * Level N at index N - 1; null for a level with no data.
	 */
	static Rectangle[][] levels;

	/**
	 * Each point holds a difference's centre and its size; the editor saves a size negative when
	 * the drag went left or down.
	 */
	public static void init() {
		SpotMenuScreen.SingleImage[] images = SpotAssets.allImage.images.image;
		levels = new Rectangle[images.length][];
		for (int i = 0; i < images.length; i++) {
			if (images[i] == null)
				continue;
			SpotMenuScreen.Point[] points = images[i].point;
			levels[i] = new Rectangle[points.length];
			for (int j = 0; j < points.length; j++) {
				float w = Math.abs(points[j].w), h = Math.abs(points[j].h);
				levels[i][j] = new Rectangle(points[j].x - w / 2, points[j].y - h / 2, w, h);
			}
		}
	}

	/**
	 * The differences of a level, or null when it has no data.
	 */
	public static Rectangle[] get(int level) {
		return level >= 1 && level <= levels.length ? levels[level - 1] : null;
	}
}
