import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static processing.core.PConstants.DOWN;
import static processing.core.PConstants.ENTER;
import static processing.core.PConstants.LEFT;
import static processing.core.PConstants.RIGHT;
import static processing.core.PConstants.UP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import processing.core.PApplet;
import processing.event.KeyEvent;

/**
 * Starts the sketch as its main does and types keys into its own event queue. Each drawn frame is
 * recorded as 100 * weight class + the position of drawMe in that class's list: 6 is
 * sprites0.get(6), 431 is sprites4.get(31). The placeholders all look alike, so only their
 * identity in the lists tells them apart.
 */
public class fat_sprite_animatedTest {
	fat_sprite_animated sketch;
	final List<Integer> drawn = new ArrayList<Integer>();
	final List<KeyEvent> queued = new ArrayList<KeyEvent>();
	int posted = 0;

	// called by the sketch after each draw; posts the queued keys, which the sketch takes after
	// its next draw, so the second frame from here is the first to show them
	public class Recorder {
		public void draw() {
			synchronized (drawn) {
				int i0 = sketch.sprites0.indexOf(sketch.drawMe);
				int i2 = sketch.sprites2.indexOf(sketch.drawMe);
				int i4 = sketch.sprites4.indexOf(sketch.drawMe);
				// Frame code: 0-99 from sprites0, 200s from sprites2, 400s from sprites4, and -1
				// when drawMe is in none of the three lists.
				drawn.add(i0 >= 0 ? i0 : i2 >= 0 ? 200 + i2 : i4 >= 0 ? 400 + i4 : -1);
				// A negative posted means type() has keys waiting. They are posted here, inside
				// the draw callback, so they always land between two frames.
				if (posted < 0) {
					for (KeyEvent e : queued) {
						sketch.postEvent(e);
					}
					queued.clear();
					// drawn.size() is the index of the next frame, which is drawn before the
					// sketch takes the keys, so the count starts one frame later.
					posted = drawn.size() + 1;
				}
				drawn.notifyAll();
			}
		}
	}

	@BeforeEach
	void start() throws InterruptedException {
		sketch = new fat_sprite_animated();
		sketch.registerMethod("draw", new Recorder());
		PApplet.runSketch(new String[] { "fat_sprite_animated" }, sketch);
		// Blocks until the sketch has drawn and taken an empty batch, so every test starts from a
		// running sketch with its size set.
		type(1);
	}

	@AfterEach
	void stop() {
		sketch.dispose();
	}

	// types the keys between two frames and returns the n frames drawn after them, waiting on the
	// sketch's frames rather than on the clock
	List<Integer> type(int n, KeyEvent... keys) throws InterruptedException {
		synchronized (drawn) {
			Collections.addAll(queued, keys);
			// Waiting keys are flagged with -1, which only the recorder clears.
			posted = -1;
			long end = System.currentTimeMillis() + 30000;
			// wait releases the lock so the animation thread can record frames. The one-second
			// wake-ups and the 30-second deadline make a stalled sketch fail the test instead of
			// hanging it.
			while ((posted < 0 || drawn.size() < posted + n) && System.currentTimeMillis() < end) {
				drawn.wait(1000);
			}
			assertTrue(posted >= 0 && drawn.size() >= posted + n, "the sketch stopped drawing");
			// The recorder keeps appending to drawn after this returns, so a copy is returned.
			return new ArrayList<Integer>(drawn.subList(posted, posted + n));
		}
	}

	static KeyEvent key(int action, char key, int code) {
		return new KeyEvent(null, 0, action, 0, key, code, false);
	}

	// arrows are CODED keys, space is the key ' '
	static KeyEvent press(int code) {
		return key(KeyEvent.PRESS, code == ' ' ? ' ' : PApplet.CODED, code);
	}

	static KeyEvent release(int code) {
		return key(KeyEvent.RELEASE, code == ' ' ? ' ' : PApplet.CODED, code);
	}

	static Set<Integer> range(int first, int last) {
		Set<Integer> all = new HashSet<Integer>();
		for (int i = first; i <= last; i++) {
			all.add(i);
		}
		return all;
	}

	@Test
	void startsIdleFacingRightInA150Window() throws InterruptedException {
		assertEquals(150, sketch.width);
		assertEquals(150, sketch.height);
		// Compared as a set, because which idle frame comes first depends on the animation's
		// phase.
		assertEquals(range(6, 9), new HashSet<Integer>(type(8)));
	}

	@Test
	void arrowsRunThatWay() throws InterruptedException {
		assertEquals(range(12, 19), new HashSet<Integer>(type(8, press(LEFT))));
		assertEquals(range(20, 27), new HashSet<Integer>(type(8, press(RIGHT))));
	}

	@Test
	void releasingAnArrowSlidesThenIdles() throws InterruptedException {
		type(1, press(LEFT));
		List<Integer> frames = type(12, release(LEFT));
		// Each slide pose is held four frames (30, 29), then 28 for three, and by the twelfth
		// frame the sketch idles facing left.
		assertEquals(List.of(30, 30, 30, 30, 29, 29, 29, 29, 28, 28, 28), frames.subList(0, 11));
		assertTrue(range(2, 5).contains(frames.get(11)));
	}

	@Test
	void upCyclesTheWeightClass() throws InterruptedException {
		// Each Up moves to the next class, so the third press wraps back to class 0.
		for (int set : new int[] { 200, 400, 0 }) {
			assertEquals(range(set + 6, set + 9), new HashSet<Integer>(type(8, press(UP), release(UP))));
		}
	}

	@Test
	void spaceJumpsAndItsReleaseFalls() throws InterruptedException {
		assertEquals(List.of(11, 11), type(2, press(' ')));
		List<Integer> frames = type(12, release(' '));
		assertEquals(Collections.nCopies(11, 1), frames.subList(0, 11));
		assertTrue(range(6, 9).contains(frames.get(11)));
	}

	@Test
	void unusedKeysChangeNothing() throws InterruptedException {
		// Down, a letter and Enter, each pressed and released
		assertEquals(range(6, 9), new HashSet<Integer>(type(12, press(DOWN), release(DOWN),
				key(KeyEvent.PRESS, 'a', 65), key(KeyEvent.RELEASE, 'a', 65),
				key(KeyEvent.PRESS, ENTER, ENTER), key(KeyEvent.RELEASE, ENTER, ENTER))));
	}

	@Test
	void runningHidesSlideWhichHidesJumpWhichHidesFall() throws InterruptedException {
		assertTrue(range(12, 19).contains(type(1, press(LEFT), press(' ')).get(0)));
		assertEquals(List.of(30), type(1, release(LEFT)));
		// After the eleven slide frames, the still-held space shows the left-facing jump pose, 10.
		assertEquals(10, type(11).get(10));
		assertEquals(List.of(10), type(1, release(' '), press(' ')));
		assertEquals(List.of(0), type(1, release(' ')));
		assertTrue(range(20, 27).contains(type(1, press(RIGHT)).get(0)));
		assertEquals(List.of(33), type(1, release(RIGHT)));
		assertTrue(range(20, 27).contains(type(1, press(RIGHT)).get(0)));
	}

	// sets 20 and 40 have their own copy of every branch of getSprite
	@Test
	void everyPoseOfTheHeavierClassesComesFromTheirOwnList() throws InterruptedException {
		for (int set : new int[] { 200, 400 }) {
			type(1, press(UP), release(UP));
			assertTrue(range(set + 20, set + 27).contains(type(1, press(RIGHT)).get(0)));
			assertEquals(List.of(set + 33), type(1, release(RIGHT)));
			assertTrue(range(set + 6, set + 9).contains(type(11).get(10)));
			assertEquals(List.of(set + 11), type(1, press(' ')));
			assertEquals(List.of(set + 1), type(1, release(' ')));
			assertTrue(range(set + 12, set + 19).contains(type(1, press(LEFT)).get(0)));
			assertEquals(List.of(set + 30), type(1, release(LEFT)));
			assertTrue(range(set + 2, set + 5).contains(type(11).get(10)));
			assertEquals(List.of(set + 10), type(1, press(' ')));
			assertEquals(List.of(set + 0), type(1, release(' ')));
		}
	}
}
