/*
 * Editable container node over a ChangeListItem whose children are wrapped into SymbolWrapper
 * nodes through ChangeListChildFactory. apply loads the item from a given project and, on success,
 * clears the modified flag of each child rule and sets state 1. reset restores the saved label and
 * description, rolls back modified changes of enabled connector rules, and sets state 2. On every
 * path except a failed load, both end with the item's modified flag cleared.
 */
package app.vcs.nodes;

import app.model.ModelProperty;
import app2.items.ChangeListItem;
import app.model.RuleB;
import app.diff.ChangeState;
import app.model.ConnectorItem;
import app.project.Project2;
import app.util.Logger;
import teamwork.ui.ActionHandler;

public class ChangeListNodeFull extends ContainerNodeWrapper<ChangeListItem> 
			implements ActionHandler, Editable {
				
public ChangeListNodeFull(ChangeListItem shli) {
	super(shli);
}
public SymbolWrapper[] getChildren() {
	return WrapperFactory.wrapAll(getValue().getChildren(), new ChangeListChildFactory(this));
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
/**
 * @see Editable#isEditable()
 */
public boolean isEditable() {
	// Both conditions must hold, so a read-only item is never editable even when it reports itself
	// editable.
	return getValue().isEditable()&&!getValue().isReadOnly();
}
public void apply(Project2 loadedModel){
		ChangeListItem item = getValue();
		try{
			// On a load failure the item and its rules keep their state and modified flags.
			item.load(loadedModel);
		}catch(Exception ex){
			Logger.error(ex);
			return;
		}
		// A null child array skips the rule loop, and the item is still marked applied.
		RuleB[] rules = item.getChildren();
		if(rules!=null){
			for(RuleB rule:rules){
				rule.setModified(false);
			}
		}
		// State 1 marks applied; flags are cleared after a successful load.
		item.setState(1);
		item.setModified(false);
}
public void reset(){
	ChangeListItem item = getValue();
	
	item.setLabel(item.getSavedLabel());
	item.setDescription(item.getSavedDescription());
	
	RuleB[] rules = item.getChildren();
	if(rules!=null){
		for(RuleB rule:rules){
			// Only enabled ConnectorItem rules are rolled back; other rules and disabled
			// connectors keep their modified flag.
			if(rule instanceof ConnectorItem && rule.isEnabled()){			
				ChangeState[] changes = ((ConnectorItem)rule).getChanges();
				if(changes!=null){
					for(ChangeState change:changes){
						if(change.isModified()){				
								// Only changes flagged as modified are restored, each from its own
								// getOriginal() value.
								change.restore(change.getOriginal());
						}
					}
				}
				rule.setModified(false);
			}
		}
	}
	
	// State 2 marks a reset, in contrast to the state 1 that apply sets.
	item.setState(2);
	item.setModified(false);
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
public String getLabel(String kind) {
	// No label is given for any kind; callers always get null.
	return null;
}
}
