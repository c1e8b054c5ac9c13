package app2.items;

import app.model.ModelProperty;

/**
 * A shelved change list: its children are the shelved files, its parent the shelf that holds it.
 */
public interface ShelvedListItem {

	Object[] getChildren();

	String getName();

	String getDescription();

	String getTooltip();

	Object getParent();

	ModelProperty getProperty();
}
