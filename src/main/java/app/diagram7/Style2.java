/*
 * Holds text style values (name, weight, size, offset, visibility and colour) with plain
 * accessors; every field starts at null, zero or false. copy builds a new Style2 through the
 * setters and shares the Color object, which is harmless because java.awt.Color cannot be changed.
 */
package app.diagram7;

import java.awt.Color;

public class Style2 {

	private String name = null;
	private int weight = 0;
	private int size   = 0;
	private int offset = 0;
	private boolean visible = false;
	private Color color = null;
	
	public Style2() {}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	
	public int getOffset() {
		return offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public int getWeight() {
		return weight;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	/**
	 * Creates a new Style2 copied from this object.
	 */
	public Style2 copy() {
		// Any field added to the class must also be set here, since copy lists each one by hand.
		Style2 style2 = new Style2();
		style2.setName(this.getName());
		style2.setColor(this.getColor());
		style2.setSize(this.getSize());
		style2.setOffset(this.getOffset());
		style2.setVisible(this.isVisible());
		style2.setWeight(this.getWeight());
		return style2;
	}
}
