/*
 * Container node over a ShelfBranchItem. It initializes WrapperFactory before wrapping the item's
 * children and shows the item's display name, description and tooltip. It returns null for its
 * parent node, default changes root and model property.
 */
package app.vcs.nodes;

import app.model.ModelProperty;
import app2.items.ShelfBranchItem;

public class ShelfBranchNode extends ContainerBase<ShelfBranchItem> {

public ShelfBranchNode(ShelfBranchItem bi) {
	super(bi);
}
public SymbolWrapper[] getChildren() {
	WrapperFactory.initialize();
	return WrapperFactory.wrapAll(getValue().getChildren(), new ShelfBranchChildFactory(this));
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
