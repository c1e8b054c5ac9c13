/*
 * Container node over a ShelfListItem. It initializes WrapperFactory before wrapping the item's
 * children and shows the item's display name, description and tooltip. It returns null for its
 * parent node, default changes root and model property.
 */
package app.vcs.nodes;

import app.model.ModelProperty;
import app2.items.ShelfListItem;

public class ShelfListNode extends ContainerNode<ShelfListItem> {

public ShelfListNode(ShelfListItem ofi) {
	super(ofi);
}
public SymbolWrapper[] getChildren() {
	WrapperFactory.initialize();
	return WrapperFactory.wrapAll(getValue().getChildren(), new ShelfChildFactory(this));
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

public NodeWrapper getParentNode() {
	return null;
}
public ChangesRoot getDefaultNode() {
	return null;
}
public ModelProperty getModelProperty() {
	return null;
}
}
