package loaders;

import org.newdawn.slick.XMLPackedSheet;

/**
 * An animation to be cut from a packed sprite sheet: its id, sheet, sprite name prefix,
 * frame count, speed and image type.
 */
public class SheetObject {

	private String id;
	private XMLPackedSheet sheet;
	private String name;
	private int number;
	private int speed;
	private String type;

	public SheetObject(String id, XMLPackedSheet sheet, String name, int number, int speed, String type) {
		this.id = id;
		this.sheet = sheet;
		this.name = name;
		this.number = number;
		this.speed = speed;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public XMLPackedSheet getSheet() {
		return sheet;
	}

	public String getName() {
		return name;
	}

	public int getNumber() {
		return number;
	}

	public int getSpeed() {
		return speed;
	}

	public String getType() {
		return type;
	}
}
