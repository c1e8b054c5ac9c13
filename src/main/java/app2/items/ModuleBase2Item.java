package app2.items;

import java.util.List;

import app.diff.ChangeState;
import app.model.ModelItem;
import app.model.ModelProperty;

/**
 * A changed element as the version control tree shows it: its property changes, the changed items
 * under it, its name, description and tooltip, the element it lies in, and the model property it
 * stands for.
 */
public interface ModuleBase2Item {

	ChangeState[] getChanges();

	List<ModelItem> getChildren();

	String getName();

	/** The element's id, by which the tree finds it in the project. */
	String getFullName();

	String getDescription();

	String getTooltip();

	Object getParent();

	ModelProperty getProperty();

	ModuleEntry[] getEntries();

	String[] getNames();

	/** The groups of changes under it. */
	app.diff.DetailGroup[] getGroups();
}
