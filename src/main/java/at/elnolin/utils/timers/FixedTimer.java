/*
 * Game clock with no per-turn adjustment that only counts startingSecs down to zero.
 */
package at.elnolin.utils.timers;

import java.util.concurrent.Callable;

public class FixedTimer extends Timer {

	public FixedTimer(int startingSecs, Callable onTimeout) {
		super(startingSecs,onTimeout);
		name = "Fixed";
		id=1;
	}

	public FixedTimer(int startingSecs) {
		super(startingSecs);
		name = "Fixed";
		id=1;
	}
}
