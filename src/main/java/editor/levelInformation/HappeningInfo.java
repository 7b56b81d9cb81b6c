/*
 * Stands for a happening with no settings: it builds a plain Happening for a level, writes an
 * empty JSON object, and reads nothing back from JSON.
 */
package editor.levelInformation;

import gameObjects.initialisers.Happening;

import alviTor.Level;

import java.io.Serializable;

import net.minidev.json.JSONObject;

public class HappeningInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public HappeningInfo() {
		
	}
	
	public HappeningInfo(JSONObject j) {
		this.fromJSONObject(j);
	}

	public Happening createHappening(Level level) {
		return new Happening(level);
	}
	
	public JSONObject toJSONObject() {
		JSONObject j = new JSONObject();
		return j;
	}
	
	public void fromJSONObject(JSONObject j) {
		
	}
}
