/*
 * Base for listed items: a mutable label and no icon by default, while subclasses define equality
 * and whether the item is active.
 */
package app.vcs.model;

import javax.swing.Icon;

public abstract class AbstractItem {
	
	private String label;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public abstract boolean equals(Object other);

	public Icon iconFor(boolean expanded) {
		return null;
	}
	
	public abstract boolean isActive();
}
