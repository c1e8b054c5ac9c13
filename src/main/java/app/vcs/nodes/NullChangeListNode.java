/*
 * Placeholder change-list node over a NullItem. It wraps its children and shows the item's display
 * name, description and tooltip, but it is never editable. It returns null for its parent, default
 * root, model property and every kind label, and its apply and reset do nothing.
 */
package app.vcs.nodes;

import app.model.ModelProperty;
import app2.items.NullItem;
import app.project.Project2;
import teamwork.ui.ActionHandler;

public class NullChangeListNode extends ContainerNodeWrapper<NullItem> 
			implements ActionHandler, Editable {
				
public NullChangeListNode(NullItem shli) {
	super(shli);
}
public SymbolWrapper[] getChildren() {
	return WrapperFactory.wrapAll(getValue().getChildren(), new NullChildFactory(this));
}
public String getName() {
	return getValue().getDisplayName();
}
public String getDescription() {
	return getValue().getDescription();
}
public String getTooltip() {
	return getValue().getTooltip();
}
/**
 * @see Editable#isEditable()
 */
public boolean isEditable() {
	return false;
}
public void apply(Project2 loadedModel){
}
public void reset(){
}
public NodeWrapper getParentNode() {
	return  null;
}
public ChangesRoot getDefaultNode() {
	return null;
}
public ModelProperty getModelProperty() {
	return null;
}
public String getLabel(String kind) {
	return null;
}
}
