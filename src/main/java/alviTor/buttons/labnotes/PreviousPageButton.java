/*
 * Lab-notes button that moves the InfoVisual it was given back one page on each click.
 */
package alviTor.buttons.labnotes;

import game.GameFlow;

import alviTor.Menu;
import alviTor.buttons.ColorMenuButton;
import alviTor.visuals.InfoVisual;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;

import vector.Vector2d;

public class PreviousPageButton extends ColorMenuButton
{
	private static Font FONT = LoadResources.ARIAL20;
	private static Color HOVER = new Color(255, 0, 0);
	private static Color NOTHOVERED = new Color(0, 255, 0);
	/**
	 * Visual whose page index this button changes; previousPage does nothing on the first page, so
	 * extra clicks there have no effect.
	 */
	private InfoVisual vis;

	public PreviousPageButton(GameFlow flow, Menu menu, Vector2d pos,
			InfoVisual vis, String text)
	{
		super(flow, menu, pos, text, FONT, NOTHOVERED, HOVER);
		this.vis = vis;
	}

	@Override
	public void clickAction(AppGameContainer container, GameFlow flow,
			int mouseX, int mouseY)
	{
		vis.previousPage();
	}
}
