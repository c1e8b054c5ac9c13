/*
 * Node over a ModuleBase2Item that exposes the item's changes, entries, names and detail groups
 * and wraps its children into SymbolWrapper nodes. The generic accessors route through the
 * item-specific ones: members through children, type name through description, display name
 * through name, aliases through names, enclosing node through parent, and location through model
 * property. The full name comes straight from the item.
 */
package app.vcs.nodes;

import app.model.ModelProperty;
import app2.items.ModuleBase2Item;
import app2.items.ModuleEntry;
import app.diff.ChangeState;
import app.diff.DetailGroup;

public class ModuleNode extends ArtifactWrapper<ModuleBase2Item> {

public ModuleNode(ModuleBase2Item ti) {
	super(ti);
}
public ChangeState[] getChangeItems() {
	return getValue().getChanges();
}
public SymbolWrapper[] getChildren() {
	// initialize runs on every call, before wrapAll; the child collection is turned into an array
	// for wrapping.
	WrapperFactory.initialize();
	return WrapperFactory.wrapAll(getValue().getChildren().toArray(), new ModuleChildFactory(this));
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
	return (NodeWrapper)WrapperFactory.wrap(getValue().getParent());
}
public ChangesRoot getDefaultNode() {
	return LocalChangesRoot.getInstance();
}
public ModelProperty getModelProperty() {
	return getValue().getProperty();
}
public ModuleEntry[] getEntries() {
	return getValue().getEntries();
}
public String[] getNames() {
	return getValue().getNames();
}
public SymbolWrapper[] getMembers() {
	return getChildren();
}
public String getTypeName() {
	return getDescription();
}
public String getDisplayName() {
	return getName();
}
public String getFullName() {
	return getValue().getFullName();
}
public NodeWrapper getEnclosing() {
	return getParentNode();
}
public ModelProperty getLocation() {
	return getModelProperty();
}
public DetailGroup[] getAttributes() {
	return getValue().getGroups();
}
public String[] getAliases() {
	return getNames();
}
}
