/*
 * Game clock that adds secsPerTurn seconds to the remaining time each time it is started.
 */
package at.elnolin.utils.timers;

import java.util.concurrent.Callable;

public class FischerTimer extends Timer {


	private int secsPerTurn;
	public FischerTimer(int startingSecs, int secsPerTurn, Callable onTimeout) {
		super(startingSecs,onTimeout);
		name = "Fischer";
		id=2;
		this.secsPerTurn = secsPerTurn;
	}

	public FischerTimer(int startingSecs, int secsPerTurn) {
		super(startingSecs);
		name = "Fischer";
		id=2;
		this.secsPerTurn = secsPerTurn;
	}

	public void startTicking(int enemySecs){
		// With 60 seconds left and an increment of 5, the turn starts at 65.
		secondsLeft.setValue(secondsLeft.getValue() + secsPerTurn);
		super.startTicking(enemySecs);
	}
}
