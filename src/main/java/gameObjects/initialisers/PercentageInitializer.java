/*
 * Waits until the level's covered percentage reaches a threshold, then adds every listed bonus
 * explosion to the level as a new initialiser.
 */
package gameObjects.initialisers;

import editor.levelInformation.BonusInitInfo;

import alviTor.Level;

import java.util.ArrayList;

public class PercentageInitializer extends Initializer
{
	private int initialisePercentage;
	private ArrayList<BonusInitInfo> bonusInits;

	public PercentageInitializer(Level level, int initialisePercentage, 
			ArrayList<BonusInitInfo> bonusInits)
	{
		super(level);
		this.initialisePercentage = initialisePercentage;
		this.bonusInits = bonusInits;
	}

	@Override
	protected boolean initCondition()
	{
		// Uses >=, so with a threshold of 60 a coverage of 59 keeps waiting and a coverage of 60
		// fires.
		return lvl.percentsCovered() >= initialisePercentage;
	}

	@Override
	protected void initialize()
	{
		for(BonusInitInfo info : bonusInits)
		{
			lvl.addInitialiser(info.createBonusExplosion(lvl));
		}
	}

}
