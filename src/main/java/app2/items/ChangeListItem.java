package app2.items;

import app.model.ModelProperty;
import app.model.RuleB;
import app.project.Project2;

/**
 * A change list in the merge views: its children are the rules it holds; it compares the element
 * of the right side with the left one and their common base.
 */
public interface ChangeListItem {

	RuleB[] getChildren();

	String getName();

	String getDescription();

	String getTooltip();

	boolean isEditable();

	boolean isReadOnly();

	void setState(int state);

	void setModified(boolean modified);

	void load(Project2 project) throws Exception;

	void setLabel(String label);

	String getSavedLabel();

	void setDescription(String description);

	String getSavedDescription();

	Object getParent();

	ModelProperty getProperty();

	String getRightId();

	String getLeftId();

	String getBaseId();

	int getIndex();
}
