/*
 * Fills a static list of gameplay hints and picks one at random into selectedstring, with a "Hint:
 * " prefix. selectedstring stays null until init runs, and each call to init appends the hints
 * again before it picks.
 */
package game;

import java.util.ArrayList;
import java.util.Random;

public class StartStrings {

	public static String selectedstring=null;
	public static ArrayList<String> stringlist  = new ArrayList<String>();

	
	public static void init() {
		stringlist.add("Use the annihilator shield to destroy orbs when there are too many");
		stringlist.add("In between levels, resources can be bought for voltaic tokens");
		stringlist.add("In the configuration menu, highscore posting to the web can be turned off");
		stringlist.add("Use a hyper beam or magnetic field to isolate orbs efficiently");
		stringlist.add("Using a hyper beam allows easy collection of the bonus multiplier");
		stringlist.add("The annihilator shield will deplete your blasters energy, be careful");
		stringlist.add("Inbetween levels, resources can be bought for credits");
		// Seeding from nanoTime makes the pick vary between runs. On the first call nextInt gives
		// 0 to 6 for the seven hints.
		Random rand = new Random(System.nanoTime());
		int selected=rand.nextInt(stringlist.size());
		selectedstring="Hint: "+stringlist.get(selected);
	}
}
