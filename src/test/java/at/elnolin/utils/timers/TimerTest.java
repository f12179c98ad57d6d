/*
 * Starts the JavaFX toolkit once and drives each timer on the application thread through onFx,
 * reading the results from the test thread. The fixed and Bronstein timers run in real time and
 * are checked by elapsed nanoseconds; the Fischer and sanddial timers are checked only by the
 * seconds left after their start and stop calls.
 */
package at.elnolin.utils.timers;

import javafx.application.Platform;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.*;

class TimerTest {

	@BeforeAll
	static void startToolkit() {
		try {
			// startup throws IllegalStateException when the toolkit is already running in this
			// JVM, and that case is ignored.
			Platform.startup(() -> {});
		} catch (IllegalStateException alreadyStarted) {
		}
	}

	/** Runs the calls on the JavaFX application thread and waits for them. */
	private static void onFx(Runnable r) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Platform.runLater(() -> {
			r.run();
			done.countDown();
		});
		// Fails the test if the FX thread has not run the calls within five seconds.
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	@Test
	void fixedTimerCountsDownStopsAtZeroAndTimesOutOnce() throws Exception {
		AtomicInteger timeouts = new AtomicInteger();
		FixedTimer timer = new FixedTimer(2, timeouts::incrementAndGet);
		long start = System.nanoTime();
		onFx(() -> timer.startTicking(0));
		while (timeouts.get() == 0 && System.nanoTime() - start < 6_000_000_000L) Thread.sleep(50);
		// The loop above polls until the first timeout or six seconds; a two-second timer must not
		// fire before about 1.9 s.
		assertTrue(System.nanoTime() - start > 1_900_000_000L);
		// After 1.2 s more, the count must still be one and the seconds must stay at zero rather
		// than going below it.
		Thread.sleep(1200);
		assertEquals(1, timeouts.get());
		assertEquals(0, timer.getSecondsLeft().get());
	}

	@Test
	void bronsteinTimerSpendsItsDelayFirst() throws Exception {
		CountDownLatch timeout = new CountDownLatch(1);
		BronsteinTimer timer = new BronsteinTimer(1, 1, () -> { timeout.countDown(); return null; });
		long start = System.nanoTime();
		onFx(() -> timer.startTicking(0));
		assertTrue(timeout.await(6, TimeUnit.SECONDS));
		// With one second of delay and one second of time, the timeout must come after both have
		// passed, near two seconds.
		assertTrue(System.nanoTime() - start > 1_900_000_000L);
	}

	@Test
	void fischerAndSanddialTimersSetTheirTimeAtEachStart() throws Exception {
		FischerTimer fischer = new FischerTimer(60, 5);
		SanddialTimer sanddial = new SanddialTimer(300);
		// All calls run in order inside one FX task, so the reads below see their finished result.
		onFx(() -> {
			fischer.startTicking(0);
			fischer.stopTicking();
			fischer.startTicking(0);
			fischer.stopTicking();
			sanddial.startTicking(280);
			sanddial.stopTicking();
		});
		// 70 is the starting 60 plus 5 for each of the two starts; 320 equals twice 300 minus the
		// 280 passed to startTicking.
		assertEquals(70, fischer.getSecondsLeft().get());
		assertEquals(320, sanddial.getSecondsLeft().get());
	}
}
