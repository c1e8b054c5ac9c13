package app.vcs.nodes;

import app2.items.ShelvedFileItem;
import app.project.Project2;
import app.util.Logger;
import teamwork.ui.ActionHandler;

/**
 * Editable shelved file node. Apply marks the item applied and reloads it; reset restores the
 * saved revision.
 */
public class ShelvedFileNode extends AliasedBase<ShelvedFileItem>
			implements ActionHandler, Editable {

public ShelvedFileNode(ShelvedFileItem ffi) {
	super(ffi);
}
public String getName() {
	return getValue().getName();
}
public String getLabel() {
	return getValue().getLabel();
}
public String getCaption() {
	return getValue().getCaption();
}
public String getHint() {
	return getValue().getHint();
}
public String getTag() {
	return getValue().getTag();
}
/**
 * @see Editable#isEditable()
 */
public boolean isEditable() {
	// Mirrors the item's editable flag only; read-only is not checked here.
	return getValue().isEditable();
}
public void apply(Project2 loadedModel){
	ShelvedFileItem item = getValue();
	try{
		// On a load failure the item keeps its state and modified flag.
		item.load(loadedModel);
	}catch(Exception ex){
		Logger.error(ex);
		return;
	}
	// The item is marked state 1 and unmodified after a successful load.
	item.setState(1);
	item.setModified(false);
}
public void reset(){
	ShelvedFileItem item = getValue();
	
	// The revision returns to its saved value before the state is set to 2.
	item.setRevision(item.getSavedRevision());
	item.setState(2);
	item.setModified(false);
}
/**
 * Returns the default changes root.
 */
public ChangesRoot getDefaultNode() {
	return LocalChangesRoot.getInstance();
}
public String getLabel(String kind) {
	// No label is resolved for any kind.
	return null;
}
}
