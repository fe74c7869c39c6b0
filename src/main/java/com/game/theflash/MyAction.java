/*
 * A single callback that takes and returns nothing, run on demand.
 */
package com.game.theflash;

public interface MyAction {
	void doSomething();
}
