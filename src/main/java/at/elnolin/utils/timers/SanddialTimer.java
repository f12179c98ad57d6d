/*
 * Game clock where both sides share a pool of twice the starting time.
 */
package at.elnolin.utils.timers;

import java.util.concurrent.Callable;

public class SanddialTimer extends Timer {

	int secondsPool;
	public SanddialTimer(int startingSecs, Callable onTimeout) {
		super(startingSecs,onTimeout);
		this.secondsPool = startingSecs * 2;
		name = "Sanduhr";
		id=4;
	}
	
	public SanddialTimer(int startingSecs) {
		super(startingSecs);
		this.secondsPool = startingSecs * 2;
		name = "Sanduhr";
		id=4;
	}

	public void startTicking(int enemySecs){
		// With a start of 300 the pool is 600, so if the opponent has 280 left, this side gets
		// 320.
		secondsLeft.setValue(secondsPool - enemySecs);
		super.startTicking(enemySecs);
	}
}
