/*
 * Draws the game-over score box: a line with level and points, then rank lines whose text depends
 * on whether the score is treated as local or world. The constructor computes the local rank at
 * once. When web posting is on, it starts a world-rank request and picks the case from the
 * HighScores thresholds; otherwise it enables menu input and uses the local case. The world rank
 * arrives later through setRank, and move animates the dots shown while that rank is still 0.
 */
package alviTor.visuals;

import game.Configuration;
import game.Difficulty;
import game.LevelAccess;
import game.PlayerAccess;

import gameObjects.gameUI.SquareScreen;

import alviTor.GameOverMenu;

import highscores.HighScores;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import timer.SystemTimer;

import vector.Rectangle2d;

public class WorldHighScoreScreen implements Visual
{
	/**
	 * Chosen once in the constructor; NOT_SET remains when the difficulty is none of the three
	 * checked, and then draw shows only the level and points line.
	 */
	enum HighScoreCase
	{
		NOT_SET,WORLD_SCORE,LOCAL_SCORE
	};
	
	private static Font	FONT	= LoadResources.ARIAL24;
	private static Font	FONT2	= LoadResources.ARIAL20;
	
	private SquareScreen screen;
	private String				dots;
	
	private int							height, width, x, y;
	private SystemTimer	interval, dotInterval;
	
	/**
	 * 0 means no answer yet; setRank replaces it, and draw reads -1, -2 and -3 as special results
	 * and any positive value as the rank.
	 */
	private int					worldRank	= 0;
	private int					localRank	= 0;
	
	private GameOverMenu menu;

	private HighScoreCase scoretype = HighScoreCase.NOT_SET;
	
	public WorldHighScoreScreen(GameOverMenu menu)
	{
		
		this.menu = menu;

		screen = new SquareScreen(new Rectangle2d(262, 459, 500, 100), LoadResources.ENTER_COLOR);

		dots = "";

		// Cached integer box geometry; draw centres every line on x + width / 2.
		height = (int) screen.getRect().getHeight();
		width = (int) screen.getRect().getWidth();
		x = (int) screen.getPos().getX();
		y = (int) screen.getPos().getY();
		
		interval = new SystemTimer(125000000L);
		dotInterval = new SystemTimer(500000000L);

		localRank = HighScores.getLocalRank(PlayerAccess.getCurrentPlayer().getPoints());

		if (Configuration.POST_HIGHSCORES_TO_WEB)
		{
			// The request runs on its own thread, so setScoreType below reads SERVER_RESPONDS and
			// the WORLD_RANK thresholds as they stand now, not this request's answer.
			HighScores.getWorldRank(this, PlayerAccess.getCurrentPlayer().getPoints());
			setScoreType();
		}
		else
		{
			// Only this branch enables input directly; on the web branch that is left to
			// allowInput.
			menu.setInputAllowed(true);
			scoretype = HighScoreCase.LOCAL_SCORE;
		}
	}

	/**
	 * WORLD_SCORE needs three things: points strictly above the current difficulty's world
	 * threshold, a responding server and posting enabled. With WORLD_RANK_HARD at 5000 on HARD, a
	 * score of 5000 stays LOCAL_SCORE while 5001 can become WORLD_SCORE.
	 */
	private void setScoreType()
	{
		int score = PlayerAccess.getCurrentPlayer().getPoints();
		if(Configuration.DIFFICULTY == Difficulty.NORMAL)
		{
			if( score > HighScores.WORLD_RANK_NORMAL && HighScores.SERVER_RESPONDS && Configuration.POST_HIGHSCORES_TO_WEB)
			{
				scoretype = HighScoreCase.WORLD_SCORE;
			}
			else
			{
				scoretype = HighScoreCase.LOCAL_SCORE;
			}
		}
		else if(Configuration.DIFFICULTY == Difficulty.HARD)
		{
			if( score > HighScores.WORLD_RANK_HARD && HighScores.SERVER_RESPONDS && Configuration.POST_HIGHSCORES_TO_WEB)
			{
				scoretype = HighScoreCase.WORLD_SCORE;
			}
			else
			{
				scoretype = HighScoreCase.LOCAL_SCORE;
			}
		}
		else if(Configuration.DIFFICULTY == Difficulty.EASY)
		{
			if( score > HighScores.WORLD_RANK_EASY && HighScores.SERVER_RESPONDS && Configuration.POST_HIGHSCORES_TO_WEB)
			{
				scoretype = HighScoreCase.WORLD_SCORE;
			}
			else
			{
				scoretype = HighScoreCase.LOCAL_SCORE;
			}
		}
	}
	
	/**
	 * allow enter in the game over menu
	 */
	public void allowInput()
	{
		menu.setInputAllowed(true);
	}
	
	public void setRank(int rank)
	{
		this.worldRank = rank;
	}
	
	@Override
	public void reset()
	{
	}
	
	@Override
	public void draw(Graphics g)
	{
		screen.draw(g);
		g.setFont(FONT);
		g.setColor(new Color(0, 255, 0));
		
		String statics = "Level: " + LevelAccess.levelNumber + "   Points: " + PlayerAccess.getCurrentPlayer().getPoints();
		String connecting = "Connecting";
		String connectingFailed = "Connecting Failed.";
		String signedNotRanked = "Sadly not world ranked.";
		
		String oldVersion = "Old version, update the game.";

		String worldRankString = "World rank " + worldRank + " achieved.";
		String localRankString = "Rank " + localRank + " achieved.";
		String enterNameLocal = "Enter name and save to store in highscore";
		String enterNameWorld = "Enter name and save to store on server.";
		
		
		// Local y and x shadow the fields: y is the top text line, x the horizontal centre.
		int y = this.y + 10;
		int x = this.x + width / 2;
		
		
		
		g.setFont(FONT2);
		g.drawString(statics, this.x + width / 2 - FONT2.getWidth(statics) / 2, y);
			

		if(scoretype == HighScoreCase.LOCAL_SCORE)
		{
			// Each string is centred by shifting it left by half its FONT2 width; each further
			// line sits one FONT2 line height lower.
			g.drawString(localRankString, x - FONT2.getWidth(localRankString) / 2, y + FONT2.getLineHeight());
			g.drawString(enterNameLocal, x - FONT2.getWidth(enterNameLocal) / 2, y + 2 * FONT2.getLineHeight());
		}
		else if(scoretype == HighScoreCase.WORLD_SCORE)
		{
			// Values below -3 match none of these branches, so only the stats line is drawn.
			if(worldRank == 0)
			{
				// Width is measured on the word plus six spaces rather than the current dots, so
				// the word stays put while the dots grow.
				g.drawString(connecting + dots, x - FONT2.getWidth(connecting + "      ") / 2, y + FONT2.getLineHeight());
			}
			else if (worldRank == -1)// no connection
			{
				// When a local rank exists, the local text replaces the failure message.
				if (localRank > 0)
				{
					g.drawString(localRankString, x - FONT2.getWidth(localRankString) / 2, y + FONT2.getLineHeight());
					g.drawString(enterNameLocal, x - FONT2.getWidth(enterNameLocal) / 2, y + 2 * FONT2.getLineHeight());
				}
				else
					g.drawString(connectingFailed, x - FONT2.getWidth(connectingFailed) / 2, y + FONT2.getLineHeight());
			}
			else if (worldRank == -2)// player not in world top
			{
				if (localRank > 0)
				{
					g.drawString(localRankString, x - FONT2.getWidth(localRankString) / 2, y + FONT2.getLineHeight());
					g.drawString(enterNameLocal, x - FONT2.getWidth(enterNameLocal) / 2, y + 2 * FONT2.getLineHeight());
				}
				else
					g.drawString(signedNotRanked, x - FONT2.getWidth(signedNotRanked) / 2, y + FONT2.getLineHeight());
			}
			else if (worldRank == -3)// old version
			{
				g.drawString(oldVersion, x - FONT2.getWidth(oldVersion) / 2, y + FONT2.getLineHeight());
			}
			else if (worldRank > 0)// all fine
			{
				g.drawString(worldRankString, x - FONT2.getWidth(worldRankString) / 2, y + FONT2.getLineHeight());
				g.drawString(enterNameWorld, x - FONT2.getWidth(enterNameWorld) / 2, y + 2 * FONT2.getLineHeight());
			}
		}
	}
	
	@Override
	public void move()
	{
		
		// Each time dotInterval runs out one " ." is appended: "" becomes " .", " . .", " . . .",
		// and the next step reaches length 8 and resets to "", giving a four-state cycle.
		if (dotInterval.isOver())
		{
			dots += " .";
			
			if (dots.length() > 6)
				dots = "";
			
			dotInterval.reset();
		}
	}
}
