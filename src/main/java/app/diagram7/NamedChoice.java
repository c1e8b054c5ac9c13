/*
 * Mutable pair of a name and a selected flag; the flag starts false, and the no-argument
 * constructor leaves the name null.
 */
package app.diagram7;

public class NamedChoice {
	
	private String name;
	private boolean selected;
	
	public NamedChoice(String name) {
		this.name = name;
	}
	
	public NamedChoice() {
	
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
}
