/*
 * Multi-page lab-notes panel drawn on one coloured SquareScreen. The constructor reloads text
 * resources, builds four lists of visuals placed relative to the screen corner, and stores them as
 * pages 0 to 3. draw and move act only on the current page. The page buttons call previousPage and
 * nextPage, which step the index by one within bounds and reset the visuals of the page being
 * entered.
 */
package alviTor.visuals;

import gameObjects.gameUI.SquareScreen;

import java.util.ArrayList;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

import vector.Rectangle2d;

public class InfoVisual implements Visual
{
	private SquareScreen screen;
	/**
	 * A page's position in this list is its page number; the adds at the end of the constructor
	 * fix the order.
	 */
	ArrayList<ArrayList<Visual>> pages;
	/**
	 * Current page index, held within 0 to pages.size()-1 by the two page methods, so pages.get
	 * stays valid once the constructor has filled the list.
	 */
	int page = 0;
	private ArrayList<Visual> storyPage, orbPage, scoringPage, resourcesPage;
	
	public InfoVisual()
	{
		LoadResources.reloadText();
		
		//Screen Position Constants
		int width = 820, height = 460;
		// Centres the 820-wide panel on a 1024-wide area: left = (1024-820)/2 = 102, and top
		// reuses the same 102 as its margin.
		int left = (1024 - width) / 2, top = left;
		
		pages = new ArrayList<>();
		storyPage = new ArrayList<>();
		orbPage = new ArrayList<>();
		scoringPage = new ArrayList<>();
		resourcesPage = new ArrayList<>();
		
		// Every entry below is placed at an offset from screen.getPos(), so moving this rectangle
		// moves all page content with it.
		screen = new SquareScreen(new Rectangle2d(left, top, width, height), LoadResources.SCREEN_COLOR);
		
		//Page 0 = Story Page
		storyPage.add(new TextToDraw(screen.getPos().x+50, screen.getPos().y + 60, 730, "playing", LoadResources.COURIER12, 2000000000, 10 * 100000000));
		
		//Page 1 = Orb Page
		orbPage.add(new AnimationVisual(screen.getPos().x+35, screen.getPos().y + 60, "ball1"));
		// The orb page is a two-column grid: each icon sits at x+35 with its 325-wide text at
		// x+70, and rows step down by 100 pixels from y+60.
		orbPage.add(new TextToDraw(screen.getPos().x+70, screen.getPos().y + 60, 325, "chromite", LoadResources.COURIER12, 10*100000000, 10 * 100000000));
		orbPage.add(new AnimationVisual(screen.getPos().x+35, screen.getPos().y + 160, "ball3"));
		orbPage.add(new TextToDraw(screen.getPos().x+70, screen.getPos().y + 160, 325, "neutronic", LoadResources.COURIER12, 10*100000000, 10 * 100000000));
		orbPage.add(new AnimationVisual(screen.getPos().x+35, screen.getPos().y + 260, "morphBall"));
		orbPage.add(new TextToDraw(screen.getPos().x+70, screen.getPos().y + 260, 325, "replication", LoadResources.COURIER12, 10*100000000, 10 * 100000000));
		orbPage.add(new AnimationVisual(screen.getPos().x+35, screen.getPos().y + 360, "nukeBall"));
		orbPage.add(new TextToDraw(screen.getPos().x+70, screen.getPos().y + 360, 325, "reactive", LoadResources.COURIER12, 10*100000000, 10 * 100000000));
		// The right column repeats the same rows, shifted right by the 325 text width plus a
		// 60-pixel gap.
		orbPage.add(new AnimationVisual(screen.getPos().x+35+325+60, screen.getPos().y + 60, "basicSmall"));
		orbPage.add(new TextToDraw(screen.getPos().x+70+325+60, screen.getPos().y + 60, 325, "rhyolithic", LoadResources.COURIER12, 10*100000000, 10 * 100000000));
		orbPage.add(new AnimationVisual(screen.getPos().x+35+325+60, screen.getPos().y + 160, "gravBall"));
		orbPage.add(new TextToDraw(screen.getPos().x+70+325+60, screen.getPos().y + 160, 325, "repulsor", LoadResources.COURIER12, 10*100000000, 10 * 100000000));
		orbPage.add(new AnimationVisual(screen.getPos().x+35+325+60, screen.getPos().y + 260, "invball"));
		orbPage.add(new TextToDraw(screen.getPos().x+70+325+60, screen.getPos().y + 260, 325, "phasing", LoadResources.COURIER12, 10 * 100000000, 10 * 100000000));
		// This entry is a FollowBallVisual, so its image turns toward the cursor whenever this
		// page's move runs.
		orbPage.add(new FollowBallVisual(screen.getPos().x+35+325+60, screen.getPos().y + 360, "followball"));
		orbPage.add(new TextToDraw(screen.getPos().x+70+325+60, screen.getPos().y + 360, 325, "sentinel", LoadResources.COURIER12, 10*100000000, 10 * 100000000));

		//Page 2 = Scoring Page
		scoringPage.add(new TextToDraw(screen.getPos().x+100, screen.getPos().y + 380, 620, "isolationBonus", LoadResources.COURIER12, 2000000000, 10 * 100000000));
		// Scoring entries are added out of vertical order; the list order only sets draw order,
		// because each position is absolute.
		scoringPage.add(new TextToDraw(screen.getPos().x+100, screen.getPos().y + 140, 620, "timeBonus", LoadResources.COURIER12, 2000000000, 10 * 100000000));
		scoringPage.add(new TextToDraw(screen.getPos().x+100, screen.getPos().y + 220, 620, "orbBonus", LoadResources.COURIER12, 2000000000, 10 * 100000000));
		scoringPage.add(new AnimationVisual(screen.getPos().x+38, screen.getPos().y + 305, "bonusMP"));
		scoringPage.add(new TextToDraw(screen.getPos().x+100, screen.getPos().y + 300, 620, "bonusMultiplier", LoadResources.COURIER12, 2000000000, 10 * 100000000));
		scoringPage.add(new AnimationVisual(screen.getPos().x+40, screen.getPos().y + 65, "lifebonus1"));
		scoringPage.add(new TextToDraw(screen.getPos().x+100, screen.getPos().y + 60, 620, "voltaicTokens", LoadResources.COURIER12, 2000000000, 10 * 100000000));

		//Page 3 = Resources Page		
		resourcesPage.add(new AnimationVisual(screen.getPos().x+45, screen.getPos().y + 80, "blueStar1"));
		// Resources rows sit at y+60, 160, 260 and 360, with 620-wide text from x+100; icon
		// offsets vary per image.
		resourcesPage.add(new TextToDraw(screen.getPos().x+100, screen.getPos().y + 60, 620, "energy", LoadResources.COURIER12, 10*100000000, 10*100000000));
		resourcesPage.add(new AnimationVisual(screen.getPos().x+40, screen.getPos().y + 170, "yellowStarBig"));
		resourcesPage.add(new TextToDraw(screen.getPos().x+100, screen.getPos().y + 160, 620, "hyperBeam", LoadResources.COURIER12, 10*100000000, 10*100000000));
		resourcesPage.add(new AnimationVisual(screen.getPos().x+45, screen.getPos().y + 270, "laserbonus1"));
		resourcesPage.add(new TextToDraw(screen.getPos().x+100, screen.getPos().y + 260, 620, "magneticField", LoadResources.COURIER12, 10*100000000, 10*100000000));
		resourcesPage.add(new AnimationVisual(screen.getPos().x+25, screen.getPos().y + 360, "ballkiller"));
		resourcesPage.add(new TextToDraw(screen.getPos().x+100, screen.getPos().y + 360, 620, "annihilatorShield", LoadResources.COURIER12, 10*100000000, 10*100000000));
		
		// The add order sets the page numbers 0 to 3 that page and the navigation buttons refer
		// to.
		pages.add(storyPage);
		pages.add(orbPage);
		pages.add(scoringPage);
		pages.add(resourcesPage);
	}
	
	@Override
	public void draw(Graphics graphics)
	{
		// The background is drawn first so the page's visuals appear over it.
		screen.draw(graphics);
		for(Visual v : pages.get(page))
		{
			v.draw(graphics);
		}
	}
	
	@Override
	public void reset()
	{
		
	}

	@Override
	public void move()
	{
		// Only the visible page advances, so the animations and follow ball on hidden pages stay
		// still while they are not shown.
		for(Visual v : pages.get(page))
		{
			v.move();
		}
	}
	
	public void previousPage()
	{
		// On page 0 nothing happens, not even a reset.
		if(page > 0)
		{
			page--;
			// reset runs on each visual of the page being entered, not the page just left.
			for(Visual v : pages.get(page))
			{
				v.reset();
			}
		}
	}
	
	public void nextPage()
	{
		// The bound comes from pages.size(), so adding another page list needs no change here.
		if(page < pages.size()-1)
		{
			page++;
			for(Visual v : pages.get(page))
			{
				v.reset();
			}
		}
	}
}
