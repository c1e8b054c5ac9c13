/*
 * Pairs a name with a Rectangle; the copy constructor shares the other's Rectangle object, so
 * changing one's bounds in place changes both.
 */
package app.diagram7;

import java.awt.Rectangle;

public class NamedBounds {
	private String name;
	private Rectangle bounds;

	public NamedBounds(){
	}

	public NamedBounds(NamedBounds other){
		setName(other.getName());
		setBounds(other.getBounds());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}
}
