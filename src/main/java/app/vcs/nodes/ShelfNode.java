/*
 * Container node over an XmlFileItem whose children are wrapped into SymbolWrapper nodes and whose
 * parent node is the wrapped parent item. Its actions only set the item's flags: apply sets state
 * 1, reset sets state 2, and both clear the modified flag without loading or restoring anything.
 * No label is given for any kind.
 */
package app.vcs.nodes;

import app.model.ModelProperty;
import app.diff.XmlFileItem;
import teamwork.ui.ActionHandler;
import app.project.Project2;

public class ShelfNode extends ContainerNode<XmlFileItem> implements ActionHandler{

public ShelfNode(XmlFileItem fix) {
	super(fix);
}
public SymbolWrapper[] getChildren() {
	return WrapperFactory.wrapAll(getValue().getChildren().toArray(), new ShelfArrayFactory(this));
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
/** The shelf entry the node shows: its item. */
public XmlFileItem getShelfEntry() {
	return getValue();
}
public ChangesRoot getDefaultNode() {
	return LocalChangesRoot.getInstance();
}
public ModelProperty getModelProperty() {
	return getValue().getProperty();
}
public String getLabel(String kind) {
	return null;
}
public void reset() {
	getValue().setState(2);
	getValue().setModified(false);
}
public void apply(Project2 loadedModel){
	getValue().setState(1);
	getValue().setModified(false);
}
}
