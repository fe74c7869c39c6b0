/*
 * Checks two CommonUtils helpers: time formatting with hours, and rectangle intersection.
 */
package com.game.theflash;

import com.badlogic.gdx.math.Rectangle;
import org.junit.Test;

import static org.junit.Assert.*;

public class CommonUtilsTest {
	@Test
	public void timeFormatWritesTheHours() {
		// 3725 seconds is 1 hour, 2 minutes and 5 seconds.
		assertEquals("01:02:05", CommonUtils.getTimeFormatHour(3725));
		assertEquals("10:00:00", CommonUtils.getTimeFormatHour(36000));
	}

	@Test
	public void intersectIsBoundedByTheSmallerRectangle() {
		assertEquals(new Rectangle(5, 5, 5, 5), CommonUtils.Intersect(new Rectangle(0, 0, 10, 10), new Rectangle(5, 5, 10, 10)));
		assertEquals(new Rectangle(0, 0, 10, 10), CommonUtils.Intersect(new Rectangle(0, 0, 10, 10), new Rectangle(-5, -5, 30, 30)));
		// Each side of the result comes from whichever rectangle is tighter on that side.
		assertEquals(new Rectangle(5, 2, 5, 2), CommonUtils.Intersect(new Rectangle(0, 2, 10, 2), new Rectangle(5, 0, 10, 10)));
		assertEquals(new Rectangle(5, 3, 2, 2), CommonUtils.Intersect(new Rectangle(5, 0, 2, 10), new Rectangle(0, 3, 10, 2)));
		// Rectangles that only share an edge give null, not an empty rectangle.
		assertNull(CommonUtils.Intersect(new Rectangle(0, 0, 10, 10), new Rectangle(10, 0, 10, 10)));
	}
}
