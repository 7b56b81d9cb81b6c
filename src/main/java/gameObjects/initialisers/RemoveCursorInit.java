/*
 * Hides the mouse cursor once the cursor explosion animation has passed frame 45, so from frame 46
 * on.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import alviTor.Level;

public class RemoveCursorInit extends EventInitializer
{
	private PicSeqLoop cursorExpl;

	public RemoveCursorInit(Level level, PicSeqLoop cursorExpl)
	{
		super(level);
		this.cursorExpl = cursorExpl;
	}

	@Override
	protected boolean initCondition()
	{
		return cursorExpl.getFrameNr() > 45;
	}

	@Override
	protected void initialize()
	{
		lvl.getGameInput().setShowMouse(false);
	}

}
