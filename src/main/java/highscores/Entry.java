/*
 * Holds one high-score row of name, points and level, converts it to and from a JSON object keyed
 * name, points and level, and orders rows best first.
 */
package highscores;

import java.io.Serializable;

import net.minidev.json.JSONObject;

public class Entry implements Serializable, Comparable<Entry>
{
	private static final long	serialVersionUID	= 7823110156111986119L;
	
	private String						name;
	private int								points;
	private int								level;

	public Entry(String name, int points, int level)
	{
		this.name = name;
		this.points = points;
		this.level = level;
	}
	
	public Entry(JSONObject json)
	{
		fromJSONObject(json);
	}

	public String getName()
	{
		return name;
	}
	
	public int getPoints()
	{
		return points;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public JSONObject toJSON()
	{
		JSONObject json = new JSONObject();
		
		json.put("name", this.name);
		json.put("points", this.points);
		json.put("level", this.level);
		
		return json;
	}
	
	public void fromJSONObject(JSONObject json)
	{
		this.name = (String)json.get("name");
		this.points = (Integer)json.get("points");
		this.level = (Integer)json.get("level");
	}
	
	@Override
	public String toString()
	{
		return "Name: " + name + " Points: " + points + " Level: " + level;
	}

	/**
	 * Sorts descending: more points come first, and on equal points the higher level wins, so
	 * (100, 3) sorts before (100, 2). Returns 0 when both points and level match, whatever the
	 * names.
	 */
	@Override
	public int compareTo(Entry e)
	{
		if (this.points > e.points)
			return -1;
		else if (this.points < e.points)
			return 1;
		else
		{
			if (this.level > e.level)
				return -1;
			else if (this.level < e.level)
				return 1;
			else
				return 0;
		}
	}
}
