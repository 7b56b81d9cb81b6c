/*
 * Builds the settings menu and sends clicks and key presses either to its buttons or into a key
 * rebinding. A registration button appears only when the game is not registered, with a label that
 * depends on LevelAccess.REGMETHOD. The setting buttons sit in one column at x 180, 30 pixels
 * apart from y 270 to y 600, and each volume down button sits at x 230 beside its up button. While
 * Configuration reports it is ready for config, the next key or non-left mouse button becomes the
 * new binding and the ready state is cleared.
 */
package alviTor;

import game.Configuration;
import game.GameFlow;
import game.GameRegistration;
import game.LevelAccess;

import alviTor.buttons.GoToMainMenuKey;
import alviTor.buttons.GoToRegisterMenu;
import alviTor.buttons.HoverAbleButton;
import alviTor.buttons.config.AlternateFireKeyButton;
import alviTor.buttons.config.BallKillerKeyButton;
import alviTor.buttons.config.ChangeResolutionButton;
import alviTor.buttons.config.ConfigureDifficultyButton;
import alviTor.buttons.config.DirectionKeyButton;
import alviTor.buttons.config.HintToggleButton;
import alviTor.buttons.config.MusicVolumeDownButton;
import alviTor.buttons.config.MusicVolumeUpButton;
import alviTor.buttons.config.PostHighscoresToggleButton;
import alviTor.buttons.config.SoundVolumeDownButton;
import alviTor.buttons.config.SoundVolumeUpButton;
import alviTor.buttons.config.SuperLaserKeyButton;
import alviTor.buttons.config.TimeSlowKeyButton;
import alviTor.buttons.config.ToggleFullscreenButton;
import alviTor.visuals.KeyVisuals;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;

import vector.Vector2d;

public class ConfigMenu extends Menu
{
	public ConfigMenu(GameFlow gf, String name, long dur)
	{
		super(gf, name, dur);

		addButton(new GoToMainMenuKey(gf, this, new Vector2d(137, 100), "Main menu"));
		
		// If REGMETHOD is neither REGISTER nor DONATE, an unregistered game gets no registration
		// button.
		if(!GameRegistration.isRegistered())
		{
			if(LevelAccess.REGMETHOD == LevelAccess.RegistrationMethod.REGISTER)
				addButton(new GoToRegisterMenu(gf, this, new Vector2d(600, 135), "Enter license"));
			else if(LevelAccess.REGMETHOD == LevelAccess.RegistrationMethod.DONATE)
				addButton(new GoToRegisterMenu(gf, this, new Vector2d(600, 135), "Donation key"));
		}
		
		addButton(new AlternateFireKeyButton(gf, this, new Vector2d(180, 270), "Set alternate welder key"));
		
		addButton(new DirectionKeyButton(gf, this, new Vector2d(180, 300), "Set blaster direction key"));
		
		addButton(new SuperLaserKeyButton(gf, this, new Vector2d(180, 330), "Set hyper beam key"));
		
		addButton(new TimeSlowKeyButton(gf, this, new Vector2d(180, 360), "Set magnetic field key"));
		
		addButton(new BallKillerKeyButton(gf, this, new Vector2d(180, 390), "Set annihilator shield key"));
		
		addButton(new ChangeResolutionButton(gf, this, new Vector2d(180, 420), "Change resolution"));
		
		addButton(new ToggleFullscreenButton(gf, this, new Vector2d(180, 450), "Toggle fullscreen"));
		
		addButton(new ConfigureDifficultyButton(gf, this, new Vector2d(180, 480), "Difficulty"));
		
		addButton(new HintToggleButton(gf, this, new Vector2d(180, 510), "Hints "));
		
		addButton(new PostHighscoresToggleButton(gf, this, new Vector2d(180, 540), "Post highscores online "));
		
		addButton(new MusicVolumeUpButton(gf, this, new Vector2d(180, 570), "Up "));
		
		addButton(new MusicVolumeDownButton(gf, this, new Vector2d(230, 570), " Down "));
		
		addButton(new SoundVolumeUpButton(gf, this, new Vector2d(180, 600), "Up "));
		
		addButton(new SoundVolumeDownButton(gf, this, new Vector2d(230, 600), " Down "));
	
		this.addVisual(new KeyVisuals());
	}
	
	@Override
	public void click(AppGameContainer gc, GameFlow gf, 
			int button, int x, int y)
	{
		// A left click while waiting for a binding cancels without changing any key, so the left
		// mouse button can never be bound this way.
		if(Configuration.isReadyForConfig() && button == Input.MOUSE_LEFT_BUTTON)
		{
			Configuration.setReadyForConfig(false);
		}
		else if(Configuration.isReadyForConfig())
		{
			Configuration.changeKey(button);
			Configuration.setReadyForConfig(false);
		}
		else if(inputAllowed && userInputAllowed && mouseInputAllowed)
			for(HoverAbleButton b : buttons)
				b.click(gc, gf, x, y);
	}
	
	/**
	 * Left empty because click is overridden and handles clicks directly.
	 */
	@Override
	public void menuClick(AppGameContainer gc, GameFlow gf, int x, int y)
	{
		
	}

	@Override
	public void menuKeyPress(AppGameContainer gc, Input input, int key, char c)
	{
		// Key presses matter only while a rebinding is pending; at other times this menu ignores
		// them.
		if(Configuration.isReadyForConfig())
		{
			Configuration.changeKey(key);
			Configuration.setReadyForConfig(false);
		}
	}
}
