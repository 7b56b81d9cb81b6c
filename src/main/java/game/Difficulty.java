/*
 * Lists the three difficulty levels, each with a display name returned by toString, a short name
 * and a credit limit of 2500, 7500 or 10000.
 */
package game;

public enum Difficulty {
	EASY("Apprentice", "Normal", 2500), NORMAL("Journeyman", "Hard", 7500), HARD("Master", "NotSane", 10000);

	private final String name;
	private final int limit;
	private final String shortName;

	private Difficulty(String name, String shortName, int limit) {
		this.name = name;
		this.limit = limit;
		this.shortName = shortName;
	}

	public String toString() {
		return name;
	}
	
	public String getShortName(){
		return shortName;
	}

	public int creditLimit() {
		return limit;
	}
}
