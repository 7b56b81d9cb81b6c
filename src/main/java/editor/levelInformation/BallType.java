/*
 * Lists the ball kinds the editor offers; toString returns each constant's display name.
 */
package editor.levelInformation;

import java.io.Serializable;

/**
 * type of ball an user could make, needed for {@link BallInfo}
 */
public enum BallType implements Serializable{
		/**
		 * BallInfo saves the ordinal to JSON, so reordering or inserting constants changes what
		 * saved files load as.
		 */
		BASIC("Basic"), INVISIBLE("Invisible"), FOLLOW("Follow"), IGNORETIMESLOW("IgnoreTimeSlow"), MORPHBALL("MorphBall"),BASICSMALL("BasicSmall")
		,NUKE("NukeBall"), NUKESMALL("NukeSmall"), GRAVITYBALL("GravityBall"),
		SENTINEL("Sentinel"), SENTINELSEARCH("SentinelSearch");
		
		private final String name;
		
		private BallType(String name) {
			this.name = name;
		}
		
		@Override
		public String toString() {
			return name;
		}
	}
