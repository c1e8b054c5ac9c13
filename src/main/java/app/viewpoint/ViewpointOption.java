package app.viewpoint;

import app.tree.TreeItem;
import app.model.Stakeholder;

/**
 * An extension of <code>TreeItem</code> used for displaying
 * stakeholders, keeping its label in sync with the stakeholder's name.
 */
public class ViewpointOption extends TreeItem {
	
	/**
	 * Constructs an item to contain a specific stakeholder.
	 * @param viewpoint  the contained stakeholder
	 */
	public ViewpointOption(Stakeholder viewpoint) {
		// The label is taken from the name at construction; later renames are copied over by
		// ViewpointNameListener2.
		super(viewpoint.getName(), null, viewpoint);
		viewpoint.addPropertyChangeListener(new ViewpointNameListener2(this));
	}
	
	/**
	 * Called to get the stored stakeholder.
	 * @return the stakeholder
	 */
	public Stakeholder getViewpoint() {
		return (Stakeholder) getValue();
	}
}
