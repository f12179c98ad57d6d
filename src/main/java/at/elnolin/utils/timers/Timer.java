/*
 * Base game clock that lowers secondsLeft by one each second through a JavaFX Timeline and exposes
 * it as a bindable property. When it reaches zero, it calls onTimeout. Subclasses adjust
 * secondsLeft or intercept tick before delegating here.
 */
package at.elnolin.utils.timers;

import java.util.concurrent.Callable;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.util.Duration;

public abstract class Timer {
	protected IntegerProperty secondsLeft = new SimpleIntegerProperty();
	protected Callable onTimeout;
	protected Timeline tl;
	protected int id;
	protected String name;

	// Construktoren
	public Timer(int startingSecs, Callable onTimeout) {
		this.secondsLeft.setValue(startingSecs);
		this.onTimeout = onTimeout;
	}
	public Timer(int startingSecs) {
		this.secondsLeft.setValue(startingSecs);
	}

	public void tick() throws Exception {
		secondsLeft.setValue(secondsLeft.getValue() - 1);
		System.out.println(secondsLeft.intValue());
		// Only the exact value 0 fires the timeout, and the timeline is paused first. onTimeout
		// must be set, because the single-argument constructor leaves it null.
		if (secondsLeft.getValue() == 0) {
			stopTicking();
			onTimeout.call();
		}
	}

	public void startTicking(int enemySecs) {
		// The timeline is built on the first start and reused, so later starts resume it.
		// stopTicking needs a prior start, because tl stays null until then.
		if (tl == null) {
			tl = new Timeline(
					new KeyFrame(Duration.seconds(1), event -> {
						try {
							tick();
						} catch (Exception e) {
							// Checked exceptions from tick or the callback are wrapped because the
							// KeyFrame handler cannot throw them.
							throw new RuntimeException(e);
						}
					}));
			tl.setCycleCount(Timeline.INDEFINITE);
		}
		tl.play();
	}

	public void stopTicking() {
		tl.pause();
	}

	public void setOnTimeout(Callable c) {
		this.onTimeout = c;
	}

	public IntegerProperty getSecondsLeft() {
		return secondsLeft;
	}
}
