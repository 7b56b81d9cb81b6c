/*
 * Holds one player's score, lives, credits, laser power and stock of super lasers and time slows,
 * along with counters of how each was used or gained. The level supplies time left, coverage and
 * balls, and the calculate methods turn those into end-of-level points; addTime and loseLife write
 * back into the level. The buy methods spend credits and play an error sound when there are too
 * few. The add methods grant bonuses and bump the taken counters. statistics and toString flatten
 * the state into semicolon-led records.
 */
package gameObjects;

import gameObjects.balls.Ball;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Sound;

public class Player {
	private Level lvl;
	private int points;
	private int lives;
	private int superLasers;
	private int timeSlows;
	private int laserPower;
	/**
	 * addLaserPower, reduceLaserPower and buyPower keep laser power inside
	 * MINLASERPOWER..MAXLASERPOWER.
	 */
	private static final int MAXLASERPOWER = 100;
	private static final int MINLASERPOWER = 0;
	private static final int LASERPOWERREDUCTINAMOUNT = 10;
	
	// Usage of special effects/bonus statistics
	private int credits = 0;
	/**
	 * Counts of super lasers and time slows used and of power reductions; only statistics reads
	 * them.
	 */
	private int usedSP = 0;
	private int usedTS = 0;
	private int lostPower = 0;
	/**
	 * These count add calls, not amounts added; useBallKiller cancels the three increments its own
	 * add calls make.
	 */
	private int takenTSBonus = 0;
	private int takenSPBonus = 0;
	private int takenPowerBonus = 0;
	private int takenLifeBonus = 0;
	private boolean didCheat = false;

	// shop data
	public static final int BALLKILLER_ENERGY_COST = 100;
	public static final int BALLKILLER_SUPERLASER_COST = 1;
	public static final int BALLKILLER_TIMESLOW_COST = 1;
	public static final int LIFECOST = 2;
	public static final int SUPERLASERCOST = 3;
	public static final int TIMESLOWCOST = 3;
	public static final int POWERCOST = 1;
	
	// sound
	public static final String ERRORBLIP = "errorBlip";
	private Sound error;

	public Player (Level lvl, int lives){
		this.lvl = lvl;
		this.lives = lives;
		this.laserPower = 60;
		this.points = 0;
		this.credits = 0;
		// The buy methods check this for null before playing it.
		this.error = LoadResources.getSound(ERRORBLIP);
	}
	
	public void setDidCheat(){
		didCheat = true;
	}
	
	public boolean didCheat(){
		return didCheat;
	}
	
	public void setLevel(Level lvl){
		this.lvl = lvl;
	}
	
	public int getLives(){
		return lives;
	}
	
	public int getLaserPower(){
		return laserPower;
	}
	
	public int getCredits(){
		return credits;
	}
	
	public int getSuperLasers(){
		return superLasers;
	}
	
	public int getTimeSlows(){
		return timeSlows;
	}
	
	public void draw(Graphics g){
			
	}

	public int getPoints() {
		return points;
	}
	
	public void addPoints(int ammount){
		this.points += ammount;
	}
	
	/**
	 * Writes the sum straight back to the level, so a negative amount shortens the time left.
	 */
	public void addTime(int ammount){
		int time = lvl.getLevelTimeLeft();
		time += ammount;
		lvl.setLevelTimeLeft(time);
	}
	
	public void incCredit(){
		credits++;
	}
	
	/**
	 * A negative amount spends credits, but the balance is floored at zero: 2 plus -5 leaves 0.
	 */
	public void addCredits(int ammount){
		credits += ammount;
		if (credits < 0)
			credits = 0;
	}
	
	/**
	 * Squares the time left and scales it by 100, so 20 left gives 40000; the boss variant below
	 * is identical.
	 */
	public int calculateTimePoints(){
		int time = lvl.getLevelTimeLeft();
		return (time * time * 100);
	}
	
	public int calculateTimePointsBoss(){
		int time = lvl.getLevelTimeLeft();
		return (time * time * 100);
	}
	
	public int calculatePercentPoints(){
		// The cast drops the fraction before 75 is subtracted, and the result is squared: 85.6
		// percent gives 10*10*100 = 10000.
		int percent = (int) lvl.percentsCovered() - 75;
			return percent * percent *100;
	}
	
	public int calculatePercentPointsBoss(){
		return 0;
	}
	
	public int calculateBallPointsBoss(){
		return 500000;
	}
	
	/**
	 * Sums the points of every ball the level still lists, giving 0 when there are none.
	 */
	public int calculateBallPoints(){
		int result = 0;
		for (Ball b: lvl.getAllBalls()){
			result += b.getPoints();
		}
		return result;
	}

// Shop functions
	public boolean tryRemovePoints(int amount){
		// Leaves points unchanged and returns false if the balance would drop below zero.
		if (points-amount >= 0){
			points -= amount;
			return true;
		}else
			return false;
	}
	
	public void addTimeSlows(int amount){
		timeSlows+=amount;
		takenTSBonus++;
	}
	
	public void addLives(int amount){
		lives+=amount;
		takenLifeBonus++;
	}
	
	public void addSuperLasers(int amount){
		superLasers+=amount;
		takenSPBonus++;
	}
	
	public void addLaserPower(int amount){
		// Clamped after adding, so 60 + 50 gives 100; the taken counter rises even when the amount
		// is clamped or negative.
		laserPower+=amount;
		if (laserPower > MAXLASERPOWER)
			laserPower = MAXLASERPOWER;
		else if (laserPower < MINLASERPOWER)
			laserPower = MINLASERPOWER;
		takenPowerBonus++;
	}
	
	public void useSuperLaser(){
		superLasers--;
		usedSP++;
	}
	
	public void useTimeSlow(){
		timeSlows--;
		usedTS++;
	}
	
	public void reduceLaserPower(){
		// Takes 10 per call and clamps at zero: 5 becomes 0.
		laserPower-=LASERPOWERREDUCTINAMOUNT;
		if (laserPower > MAXLASERPOWER)
			laserPower = MAXLASERPOWER;
		else if (laserPower < MINLASERPOWER)
			laserPower = MINLASERPOWER;
		
		lostPower++;
	}
	
	public void loseLife(){
		// Lives never drop below zero here, and the level's input controller is told of a hit only
		// when a life was actually taken.
		if (lives > 0){
			lives--;
			lvl.getGameInput().setHit();
		}
	}
	
	public void buyTimeSlow(){
		if (credits >= TIMESLOWCOST){
			timeSlows++;
			credits -= TIMESLOWCOST;
		}else{
			if (error != null)
				error.play(1.0f, 0.5f);
		}
	}
	
	public void buySuperLaser(){
		if (credits >= SUPERLASERCOST){
			superLasers++;
			credits -= SUPERLASERCOST;
		}else{
			if (error != null)
				error.play(1.0f, 0.5f);
		}
	}
	
	public void buyLife(){
		if (credits >= LIFECOST){
			lives++;
			credits -= LIFECOST;
		}else{
			if (error != null)
				error.play(1.0f, 0.5f);
		}
	}
	
	public void buyPower(){
		// Fails with the error sound once power is at the maximum; 95 rises to 100 and still costs
		// one credit.
		if (credits >= POWERCOST && laserPower < MAXLASERPOWER){
			laserPower += 10;
			
			if (laserPower > MAXLASERPOWER)
				laserPower = MAXLASERPOWER;
			credits -= POWERCOST;
		}else{
			if (error != null)
				error.play(1.0f, 0.5f);
		}
	}
	
	public String statistics(){
		// Twelve fields, each preceded by a semicolon; credits and the cheat flag are left out.
		return (";" + points + ";" + lives + ";" + laserPower + ";" + timeSlows + ";" + superLasers + ";" + 
				usedSP + ";" + usedTS + ";" + lostPower + ";" + 
				takenSPBonus + ";" + takenTSBonus + ";" + takenPowerBonus + ";" + takenLifeBonus);
	}

	public String toString(){
		// The first five fields of statistics, in the same order.
		return (";" + points + ";" + lives + ";" + laserPower + ";" + timeSlows + ";" + superLasers);
	}

	public void useBallKiller() {
		// Reuses the add methods with negative amounts, so power is clamped at zero (60 - 100
		// gives 0) while super lasers and time slows have no floor.
		addSuperLasers(-BALLKILLER_SUPERLASER_COST);
		addTimeSlows(-BALLKILLER_TIMESLOW_COST);
		addLaserPower(-BALLKILLER_ENERGY_COST);
		// Undoes the taken-bonus increments made by the three add calls above.
		takenSPBonus--;
		takenTSBonus--;
		takenPowerBonus--;
	}
	
}
