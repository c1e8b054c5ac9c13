/*
 * Container node over a ShelvedListItem. It initializes WrapperFactory before wrapping the item's
 * children and takes its name, description, tooltip and model property from the item. Its parent
 * node is the wrapped parent item, and its default root is the shared LocalChangesRoot.
 */
package app.vcs.nodes;

import app.model.ModelProperty;
import app2.items.ShelvedListItem;

public class ShelvedChangeListNode extends ContainerBase<ShelvedListItem> {
				
public ShelvedChangeListNode(ShelvedListItem shli) {
	super(shli);
}
public SymbolWrapper[] getChildren() {
	WrapperFactory.initialize();
	return WrapperFactory.wrapAll(getValue().getChildren(), new ShelvedArrayFactory(this));
}
public String getName() {
	return getValue().getName();
}
public String getDescription() {
	return getValue().getDescription();
}
public String getTooltip() {
	return getValue().getTooltip();
}

public NodeWrapper getParentNode() {
	// The cast throws ClassCastException if the wrapper built for the parent is not a NodeWrapper.
	return (NodeWrapper)WrapperFactory.wrap(getValue().getParent());
}
public ChangesRoot getDefaultNode() {
	return LocalChangesRoot.getInstance();
}
public ModelProperty getModelProperty() {
	return getValue().getProperty();
}
}
