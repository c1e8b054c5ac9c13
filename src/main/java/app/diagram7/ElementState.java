/*
 * Holds a name, a rectangle and a lock flag; the copy constructor shares the source's Rectangle
 * object, so changing its fields in place shows in both states.
 */
package app.diagram7;

import java.awt.Rectangle;

public class ElementState {
	
	public ElementState() {}
	
	public ElementState(ElementState state) {
		setName(state.getName());
		setBounds(state.getBounds());
		setLocked(state.isLocked());
	}
	
	private String name;
	private Rectangle bounds;
	private boolean locked;	
	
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
	public boolean isLocked() {
		return locked;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
