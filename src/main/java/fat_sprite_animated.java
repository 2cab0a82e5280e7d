/*
 * Processing sketch that shows one animated character sprite, picked each frame from
 * keyboard-driven state. setup loads three lists of 34 images, one per weight class, in the same
 * fixed order: 0–1 fall, 2–9 idle, 10–11 jump, 12–27 run, 28–33 slip, with left before right in
 * each group. keyPressed and keyReleased set direction, running and jump, and start 12-tick slide
 * or fall countdowns. Each draw advances an 8-step frame counter and lowers the countdowns;
 * getSprite then maps that state to an index in the chosen list. Because getSprite uses hard-coded
 * indices, all three lists must keep this exact order.
 */
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PImage;

public class fat_sprite_animated extends PApplet {
	/**
	 * At 10 frames per second, one pass through the 8 run frames takes 0.8 seconds, and a 12-tick
	 * slide or fall countdown lasts 1.2 seconds.
	 */
	static int fr = 10;// frameRate
	// this program loads square animated sprites
	// left and right arrows run, up arrow cycles the weight class, space jumps

	// objects and indeces
	ArrayList<PImage> sprites0, sprites2, sprites4;

	/**
	 * Reassigned by getSprite before every image call, so its value from setup is replaced before
	 * the first draw.
	 */
	PImage drawMe;// image to draw

	// names and path to the data
	String path00 = "Data/00 Base";
	String path20 = "Data/20 Base";
	String path40 = "Data/40 Base";

	// variables to track motion state
	boolean faceRight = true;
	boolean running = false;
	boolean jump = false;
	/**
	 * Only 0, 2 or 4 are produced by keyPressed; getSprite's switch has no other case, so any
	 * other value leaves drawMe as it was.
	 */
	int weightClass = 0;
	/**
	 * Stays in 0..7 and indexes the 8 run frames directly, or the 4 idle frames through frame / 2.
	 */
	int frame = 0;
	/**
	 * Ticks left in the slip animation after an arrow key is released; getSprite shows it only
	 * when not running.
	 */
	int slide = 0;
	/**
	 * Ticks left showing the fall pose after space is released; it is checked after slide and
	 * jump, so those states take priority.
	 */
	int fall = 0;

	public void settings() {
		// Processing requires size to be called in settings rather than setup when a PApplet is
		// started from main.
		size(150, 150);// apllet size

	}

	@Override
	public void setup() {
		// declare sprite lists and load
		sprites0 = new ArrayList<PImage>();// setup sprite list
		// Insertion order sets the index of each image, and getSprite relies on those indices, so
		// lines can't be reordered or removed.
		sprites0.add(loadImage(path00 + "/Fall Left 00.png"));
		sprites0.add(loadImage(path00 + "/Fall Right 00.png"));
		sprites0.add(loadImage(path00 + "/Idle Left 00.png"));
		sprites0.add(loadImage(path00 + "/Idle Left 01.png"));
		sprites0.add(loadImage(path00 + "/Idle Left 02.png"));
		sprites0.add(loadImage(path00 + "/Idle Left 03.png"));
		sprites0.add(loadImage(path00 + "/Idle Right 00.png"));
		sprites0.add(loadImage(path00 + "/Idle Right 01.png"));
		sprites0.add(loadImage(path00 + "/Idle Right 02.png"));
		sprites0.add(loadImage(path00 + "/Idle Right 03.png"));
		sprites0.add(loadImage(path00 + "/Jump Left 00.png"));
		sprites0.add(loadImage(path00 + "/Jump Right 00.png"));
		sprites0.add(loadImage(path00 + "/Run Left 00.png"));
		sprites0.add(loadImage(path00 + "/Run Left 01.png"));
		sprites0.add(loadImage(path00 + "/Run Left 02.png"));
		sprites0.add(loadImage(path00 + "/Run Left 03.png"));
		sprites0.add(loadImage(path00 + "/Run Left 04.png"));
		sprites0.add(loadImage(path00 + "/Run Left 05.png"));
		sprites0.add(loadImage(path00 + "/Run Left 06.png"));
		sprites0.add(loadImage(path00 + "/Run Left 07.png"));
		sprites0.add(loadImage(path00 + "/Run Right 00.png"));
		sprites0.add(loadImage(path00 + "/Run Right 01.png"));
		sprites0.add(loadImage(path00 + "/Run Right 02.png"));
		sprites0.add(loadImage(path00 + "/Run Right 03.png"));
		sprites0.add(loadImage(path00 + "/Run Right 04.png"));
		sprites0.add(loadImage(path00 + "/Run Right 05.png"));
		sprites0.add(loadImage(path00 + "/Run Right 06.png"));
		sprites0.add(loadImage(path00 + "/Run Right 07.png"));
		sprites0.add(loadImage(path00 + "/Slip Left 00.png"));
		sprites0.add(loadImage(path00 + "/Slip Left 01.png"));
		sprites0.add(loadImage(path00 + "/Slip Left 02.png"));
		sprites0.add(loadImage(path00 + "/Slip Right 00.png"));
		sprites0.add(loadImage(path00 + "/Slip Right 01.png"));
		sprites0.add(loadImage(path00 + "/Slip Right 02.png"));

		sprites2 = new ArrayList<PImage>();// setup sprite list
		sprites2.add(loadImage(path20 + "/Fall Left 00.png"));
		sprites2.add(loadImage(path20 + "/Fall Right 00.png"));
		sprites2.add(loadImage(path20 + "/Idle Left 00.png"));
		sprites2.add(loadImage(path20 + "/Idle Left 01.png"));
		sprites2.add(loadImage(path20 + "/Idle Left 02.png"));
		sprites2.add(loadImage(path20 + "/Idle Left 03.png"));
		sprites2.add(loadImage(path20 + "/Idle Right 00.png"));
		sprites2.add(loadImage(path20 + "/Idle Right 01.png"));
		sprites2.add(loadImage(path20 + "/Idle Right 02.png"));
		sprites2.add(loadImage(path20 + "/Idle Right 03.png"));
		sprites2.add(loadImage(path20 + "/Jump Left 00.png"));
		sprites2.add(loadImage(path20 + "/Jump Right 00.png"));
		sprites2.add(loadImage(path20 + "/Run Left 00.png"));
		sprites2.add(loadImage(path20 + "/Run Left 01.png"));
		sprites2.add(loadImage(path20 + "/Run Left 02.png"));
		sprites2.add(loadImage(path20 + "/Run Left 03.png"));
		sprites2.add(loadImage(path20 + "/Run Left 04.png"));
		sprites2.add(loadImage(path20 + "/Run Left 05.png"));
		sprites2.add(loadImage(path20 + "/Run Left 06.png"));
		sprites2.add(loadImage(path20 + "/Run Left 07.png"));
		sprites2.add(loadImage(path20 + "/Run Right 00.png"));
		sprites2.add(loadImage(path20 + "/Run Right 01.png"));
		sprites2.add(loadImage(path20 + "/Run Right 02.png"));
		sprites2.add(loadImage(path20 + "/Run Right 03.png"));
		sprites2.add(loadImage(path20 + "/Run Right 04.png"));
		sprites2.add(loadImage(path20 + "/Run Right 05.png"));
		sprites2.add(loadImage(path20 + "/Run Right 06.png"));
		sprites2.add(loadImage(path20 + "/Run Right 07.png"));
		// This folder's slip images use the short L and R file names, unlike the other two
		// folders, but they still land at indices 28–33.
		sprites2.add(loadImage(path20 + "/Slip L 00.png"));
		sprites2.add(loadImage(path20 + "/Slip L 01.png"));
		sprites2.add(loadImage(path20 + "/Slip L 02.png"));
		sprites2.add(loadImage(path20 + "/Slip R 00.png"));
		sprites2.add(loadImage(path20 + "/Slip R 01.png"));
		sprites2.add(loadImage(path20 + "/Slip R 02.png"));

		sprites4 = new ArrayList<PImage>();// setup sprite list
		sprites4.add(loadImage(path40 + "/Fall Left 00.png"));
		sprites4.add(loadImage(path40 + "/Fall Right 00.png"));
		sprites4.add(loadImage(path40 + "/Idle Left 00.png"));
		sprites4.add(loadImage(path40 + "/Idle Left 01.png"));
		sprites4.add(loadImage(path40 + "/Idle Left 02.png"));
		sprites4.add(loadImage(path40 + "/Idle Left 03.png"));
		sprites4.add(loadImage(path40 + "/Idle Right 00.png"));
		sprites4.add(loadImage(path40 + "/Idle Right 01.png"));
		sprites4.add(loadImage(path40 + "/Idle Right 02.png"));
		sprites4.add(loadImage(path40 + "/Idle Right 03.png"));
		sprites4.add(loadImage(path40 + "/Jump Left 00.png"));
		sprites4.add(loadImage(path40 + "/Jump Right 00.png"));
		sprites4.add(loadImage(path40 + "/Run Left 00.png"));
		sprites4.add(loadImage(path40 + "/Run Left 01.png"));
		sprites4.add(loadImage(path40 + "/Run Left 02.png"));
		sprites4.add(loadImage(path40 + "/Run Left 03.png"));
		sprites4.add(loadImage(path40 + "/Run Left 04.png"));
		sprites4.add(loadImage(path40 + "/Run Left 05.png"));
		sprites4.add(loadImage(path40 + "/Run Left 06.png"));
		sprites4.add(loadImage(path40 + "/Run Left 07.png"));
		sprites4.add(loadImage(path40 + "/Run Right 00.png"));
		sprites4.add(loadImage(path40 + "/Run Right 01.png"));
		sprites4.add(loadImage(path40 + "/Run Right 02.png"));
		sprites4.add(loadImage(path40 + "/Run Right 03.png"));
		sprites4.add(loadImage(path40 + "/Run Right 04.png"));
		sprites4.add(loadImage(path40 + "/Run Right 05.png"));
		sprites4.add(loadImage(path40 + "/Run Right 06.png"));
		sprites4.add(loadImage(path40 + "/Run Right 07.png"));
		sprites4.add(loadImage(path40 + "/Slip Left 00.png"));
		sprites4.add(loadImage(path40 + "/Slip Left 01.png"));
		sprites4.add(loadImage(path40 + "/Slip Left 02.png"));
		sprites4.add(loadImage(path40 + "/Slip Right 00.png"));
		sprites4.add(loadImage(path40 + "/Slip Right 01.png"));
		sprites4.add(loadImage(path40 + "/Slip Right 02.png"));
		// set draw me
		drawMe = sprites0.get(6);// setup the idle frame
								// set frame rate
		frameRate(fr);

	}

	@Override
	public void draw() {
		// Clears the previous sprite; without this, frames would pile up over each other.
		background(10);
		// Modulo 8 matches the eight run frames per direction.
		frame = (frame + 1) % 8;// cycle frames
								// cycle slide time
		slide--;
		// Clamping holds the countdown at 0, so the "slide != 0" test in getSprite stays false
		// once the slide ends.
		if (slide < 0) {
			slide = 0;
		}
		// cycle fall time
		fall--;
		if (fall < 0) {
			fall = 0;
		}
		// Runs after the decrements, so a fresh slide of 12 is seen as 11; slide / 4 is then at
		// most 2 and stays inside the three slip frames.
		getSprite();// update drawme to correspond with the frame and state
		// Centers the sprite horizontally, 10 pixels from the top; for example, a 100-pixel-wide
		// image is drawn at x = (150 - 100) / 2 = 25.
		image(drawMe, (width - drawMe.width) / 2, 10);
	}

	@Override
	public void keyPressed() {
		if (key == CODED) {// up is a toggle, left and right are
							// pressed
			if (keyCode == UP) {
				// Adding 2 modulo 6 cycles 0 → 2 → 4 → 0, matching the three cases in getSprite.
				weightClass = (weightClass + 2) % 6;// increase weight
			} else if (keyCode == LEFT) {
				faceRight = false;// turn left
				// Stays true until an arrow key is released; key repeat just sets the same values
				// again.
				running = true;
			} else if (keyCode == RIGHT) {
				faceRight = true;// turn right
				running = true;
			}
		} else if (key == ' ') {
			// Jump lasts only while space is held down; releasing it switches to the fall
			// countdown.
			jump = true;
		}
	}

	@Override
	public void keyReleased() {
		if (key == CODED) {// left and right start a slide when released
			// Releasing either arrow stops running, even if the other arrow is still held.
			if (keyCode == RIGHT || keyCode == LEFT) {
				running = false;
				// Sets the slide countdown, which getSprite divides by 4 to pick one of three slip
				// frames.
				slide = 12;
			}
		} else if (key == ' ') {
			jump = false;
			fall = 12;
		}
	}

	// functions

	public void getSprite() {
		// Each branch checks states in this order: running, slide, jump, fall, idle. Right-facing
		// base indices are 20, 31, 11, 1 and 6, and left-facing ones are 12, 28, 10, 0 and 2.
		if (faceRight) {
			switch (weightClass) {
			case 0:
				if (running) {
					drawMe = sprites0.get(20 + frame);
				} else if (slide != 0) {
					// Slide values 11..8 give index 33, 7..4 give 32 and 3..1 give 31, so the
					// three slip frames play from last to first as the countdown runs down.
					drawMe = sprites0.get(31 + slide / 4);
				} else if (jump) {
					drawMe = sprites0.get(11);
				} else if (fall != 0) {
					drawMe = sprites0.get(1);
				} else {
					// frame / 2 turns 0..7 into 0..3, so each of the four idle frames is held for
					// two ticks.
					drawMe = sprites0.get(6 + frame / 2);
				}
				break;
			case 2:
				if (running) {
					drawMe = sprites2.get(20 + frame);
				} else if (slide != 0) {
					drawMe = sprites2.get(31 + slide / 4);
				} else if (jump) {
					drawMe = sprites2.get(11);
				} else if (fall != 0) {
					drawMe = sprites2.get(1);
				} else {
					drawMe = sprites2.get(6 + frame / 2);
				}
				break;
			case 4:
				if (running) {
					drawMe = sprites4.get(20 + frame);
				} else if (slide != 0) {
					drawMe = sprites4.get(31 + slide / 4);
				} else if (jump) {
					drawMe = sprites4.get(11);
				} else if (fall != 0) {
					drawMe = sprites4.get(1);
				} else {
					drawMe = sprites4.get(6 + frame / 2);
				}
				break;
			}
		} else {
			// Same order of checks as the right-facing branch, using the left-facing index ranges.
			switch (weightClass) {
			case 0:
				if (running) {
					drawMe = sprites0.get(12 + frame);
				} else if (slide != 0) {
					drawMe = sprites0.get(28 + slide / 4);
				} else if (jump) {
					drawMe = sprites0.get(10);
				} else if (fall != 0) {
					drawMe = sprites0.get(0);
				} else {
					drawMe = sprites0.get(2 + frame / 2);
				}
				break;
			case 2:
				if (running) {
					drawMe = sprites2.get(12 + frame);
				} else if (slide != 0) {
					drawMe = sprites2.get(28 + slide / 4);
				} else if (jump) {
					drawMe = sprites2.get(10);
				} else if (fall != 0) {
					drawMe = sprites2.get(0);
				} else {
					drawMe = sprites2.get(2 + frame / 2);
				}
				break;
			case 4:
				if (running) {
					drawMe = sprites4.get(12 + frame);
				} else if (slide != 0) {
					drawMe = sprites4.get(28 + slide / 4);
				} else if (jump) {
					drawMe = sprites4.get(10);
				} else if (fall != 0) {
					drawMe = sprites4.get(0);
				} else {
					drawMe = sprites4.get(2 + frame / 2);
				}
				break;
			}
		}
	}

	public static void main(String[] passedArgs) {
		// PApplet.main starts the sketch from its class name; any command-line arguments are
		// appended after it with concat.
		String[] appletArgs = new String[] { "fat_sprite_animated" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
