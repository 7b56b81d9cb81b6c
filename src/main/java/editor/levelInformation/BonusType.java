package editor.levelInformation;

import java.io.Serializable;

/**
 * the type of bonus that will be created in a level
 */
public enum BonusType implements Serializable{
	/**
	 * The order is part of the saved JSON format, because BonusInfo stores ordinals; append new
	 * types at the end.
	 */
	TIMEBONUS("Timebonus"), LIVES("Lives"), TIMESLOW("TimeSlow"), SUPERLASER("SuperLaser"), LASERPOWER("LaserPower"), FULLLASERPOWER("FullLaserPower"), CREDIT("Credit");
	
	private final String name;
	private BonusType(String name) {
		this.name = name;
	}
	
	public String toString() {
		return name;
	}
}
