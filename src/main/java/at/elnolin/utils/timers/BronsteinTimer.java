/*
 * Game clock that gives each turn a delay of secsPerTurn seconds, spent before the main time
 * starts dropping.
 */
package at.elnolin.utils.timers;

import java.util.concurrent.Callable;

public class BronsteinTimer extends Timer {

	private int secsPerTurn;
	private int buffer;
	
	public BronsteinTimer(int startingSecs, int secsPerTurn, Callable onTimeout) {
		super(startingSecs,onTimeout);
		name = "Bronstein";
		id=3;
		this.secsPerTurn = secsPerTurn;
	}


	public BronsteinTimer(int startingSecs, int secsPerTurn) {
		super(startingSecs);
		name = "Bronstein";
		id=3;
		this.secsPerTurn = secsPerTurn;
	}

	/**
	 * The buffer drains first. With secsPerTurn 3, the fourth tick of a turn is the first to lower
	 * secondsLeft.
	 */
	public void tick() throws Exception{
	  if(buffer>0)
		  buffer--;
		else{ super.tick();}
	}

	public void startTicking(int enemySecs){
		buffer = secsPerTurn;
		super.startTicking(enemySecs);
	}
}
