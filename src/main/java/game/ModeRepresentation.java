/*
 * Wraps an LWJGL display mode so it can be shown, compared and sorted as a menu choice. Equality
 * and hashing go through the wrapped mode, but ordering looks only at pixel area with the largest
 * first, so two modes of the same area and different shape compare as 0 yet can still differ under
 * equals.
 */
package game;

import org.lwjgl.opengl.DisplayMode;

public class ModeRepresentation implements Comparable<ModeRepresentation>{
	DisplayMode mode;
	public ModeRepresentation(DisplayMode mode) {
		this.mode=mode;
	}
	
	
	public DisplayMode getMode() {
		return mode;
	}
	
	@Override
	public String toString() {
		if (mode.getFrequency()>0) {
			return mode.getWidth()+" x "+mode.getHeight()+"  "+mode.getFrequency()+"hz";
		}
		else {
			return mode.getWidth()+" x "+mode.getHeight();			
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mode == null) ? 0 : mode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ModeRepresentation other = (ModeRepresentation) obj;
		if (mode == null) {
			if (other.mode != null)
				return false;
		} else if (!mode.equals(other.mode))
			return false;
		return true;
	}
	@Override
	public int compareTo(ModeRepresentation o) {
		// Example: 1280x1024 (1310720 pixels) against 1024x768 (786432 pixels) returns -1, so the
		// larger mode sorts first.
		if (mode.getHeight()*mode.getWidth()  > o.mode.getWidth()*o.mode.getHeight()) {
			return -1;
		}
		if (mode.getHeight()*mode.getWidth()  < o.mode.getWidth()*o.mode.getHeight()) {
			return 1;
		}
		return 0;
	}
}
