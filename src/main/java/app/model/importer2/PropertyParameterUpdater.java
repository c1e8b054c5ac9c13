/*
 * Keeps the property parameters of a code field in step with the model, wrapping each one in a
 * list updater made by the factory that the synchronizer supplies. syncProperties refreshes the
 * existing parameters at their current positions. syncPropertyParameters matches model parameters
 * to existing ones by name, pairs a single leftover with a single new one, creates or retires the
 * rest, then moves matched items to their model positions. An updater whose source has an invalid
 * name is logged and not applied.
 */
package app.model.importer2;

import java.util.Iterator;
import java.util.Vector;

import app.codegen7.ModelLookup;
import app.model.updater.ListUpdater;
import app.model.updater.UpdaterFactory;
import app.model3.ElementList;
import app.model3.SyncableField;
import app.model3.Variable;
import v.settings2.ProjectSettings;
import app.base3.CyraVio;
import app.codesync.ModificationTracker;
import app.flags.ModelCodeGenerator;
import app.model.ModelElement3;
import app.util.Logger;

public class PropertyParameterUpdater {
	private SyncableField propertyList;
	private ModificationTracker context;
	private ElementSynchronizer options;
	private UpdaterFactory factory;
	
	public PropertyParameterUpdater(SyncableField propertyList, 
			ModificationTracker context, 
			ElementSynchronizer options) {
		this.propertyList = propertyList;
		this.context = context;
		this.options = options;
		// The factory is taken once from the synchronizer, so every updater made by this object
		// comes from the same one.
		this.factory = options.getClassReader();
	}

    public void syncProperties(Variable[] propObjs, ElementList updates) {
        // A null array is treated as empty.
        int size = propObjs != null ? propObjs.length : 0;
        for (int index = 0; index < size; index++) {
            Variable v = propObjs[index];
            // The source is the parameter's own model element and the index is its current
            // position, so this method refreshes items and never moves them.
            ListUpdater upd = factory.createSequenceUpdater(v.getModelElement(), v, index, context, options);
            ModelElement3 pp = upd.getSource();
            if (pp != null && !ModelCodeGenerator.isValidName(pp)) {
    			String name = pp.getName();
    			CyraVio.logElement(pp, "Property Parameter name is not valid. The template parameter name '" + name + "' is not a valid identifier.");
    		}
    		else {
    			upd.updateNode(propertyList, updates);
    		}
        }
    }
    
    /**
	 * @param ppList the property parameters in the model
	 * @param propObjs the existing property parameters in the list
	 * @param updates the list of new or updated members
	 */
	public void syncPropertyParameters(ModelElement3[] ppList, 
			Variable[] propObjs, 
			ElementList updates) { 
		Vector owners = new Vector();
		Vector newItems = new Vector();
		Vector unmatchedExisting = new Vector();
		Vector resortables = new Vector();

		// Copy the existing objects into the list
		for (Variable propObj : propObjs) {
			unmatchedExisting.add(propObj);
		}
		
		int maxSize = ppList !=  null? ppList.length: 0;
		int found = 0;
		for (int index = 0; index < maxSize; index++) {
			ModelElement3 pp = ppList[index];
			// Matching is by name against the code list, not against propObjs. The found item's
			// index is compared with found, the count of matches so far. For example, if the first
			// model parameter matches the item at position 2, fix is 2 and found is 0, so that
			// updater is queued for resorting.
			Variable propObj = ModelLookup.findVariableByName(pp.getName(), propertyList);
			int fix = propertyList.indexOfItem(propObj);
			if (propObj != null) {
				// Update existing property parameter
				boolean resort = fix != found;
				found++;
				unmatchedExisting.remove(propObj);
				ListUpdater upd = factory.createSequenceUpdater(pp, propObj, index, context, options);
				owners.add(upd);
				if (resort) {
					resortables.add(upd);
				}
			}
			else {
				// With no match by name, the updater's target is null and it is queued both as a
				// new item and for resorting.
				ListUpdater upd = factory.createSequenceUpdater(pp, propObj, index, context, options);
				resortables.add(upd);
				newItems.add(upd);
			}
		}

		// One leftover existing parameter and one new model parameter in default mode are treated
		// as the same parameter. The new updater takes the old item as its target, so nothing is
		// created and nothing is retired.
		if (unmatchedExisting.size() == 1 && newItems.size() == 1 && ProjectSettings.getMode() == ProjectSettings.MODE_DEFAULT) { 
			Variable propObj = (Variable)unmatchedExisting.get(0);
			ListUpdater newPPU = (ListUpdater)newItems.get(0);
			newPPU.setTarget(propObj);
			owners.add(newPPU);
		}
		else {
			// The loop runs backwards over a copy, so removing from resortables does not disturb
			// the scan. Updaters that still have no target cannot be moved and are dropped.
			Object[] resortArray = resortables.toArray();
			for (int i = resortArray.length - 1; i >= 0; i--) {
				ListUpdater upd = (ListUpdater)resortArray[i];
				if (upd.getTarget() == null) {
					resortables.remove(upd);
				}
			}
	
			Iterator diffs = unmatchedExisting.iterator();
			while (diffs.hasNext()) {
				Variable propObj = (Variable)diffs.next();
				// Each existing parameter left without a match gets an updater with no model
				// source and index -1.
				owners.add(factory.createSequenceUpdater(null, 
						propObj, -1, context, options));
			}
			
			Iterator news = newItems.iterator();
			while (news.hasNext()) {
				owners.add(news.next());
			}		
		}
				
		// Matched updaters run first, then those for unmatched existing items, then new ones, in
		// the order they were added to owners.
		Iterator iter = owners.iterator();
		while (iter.hasNext()) {
			ListUpdater upd = (ListUpdater)iter.next();
			ModelElement3 pp = upd.getSource();
			if (pp != null && !ModelCodeGenerator.isValidName(pp)) {
				String name = pp.getName();
				CyraVio.logElement(pp, "Property Parameter name is not valid. The property parameter name '" + name + "' is not a valid identifier.");
			}
			else {
				upd.updateNode(propertyList, updates);
			}
		}
		
		if (!resortables.isEmpty()) {
			for (Iterator i = resortables.iterator(); i.hasNext();) {
				ListUpdater upd = (ListUpdater)i.next();
				Variable v = upd.getTarget();
				int targetIndex = upd.getIndex();
				
				// Only updaters that have both a code item and a model source, and a non-negative
				// index, are moved.
				if (v != null && upd.getSource() != null && targetIndex > -1) {
					int oldIndex = propertyList.indexOfItem(v);
					if (oldIndex != targetIndex) {
						Logger.trace("PropertyParameter: "+v.getName()+" move "+oldIndex+" -> "+targetIndex);
						propertyList.moveChildTo(v, targetIndex);
						// Every item from the end of the list down to the new position is marked
						// 'u' and added to the updates, unless it is in state 'c'. For example,
						// moving an item to index 1 in a list of 4 marks items 3, 2 and 1.
						for (int j = propertyList.countItems() - 1; j >= targetIndex; j--) {
							if ('c' != propertyList.getItemAt(j).getSyncState()) {
								Variable tp = propertyList.getItemAt(j);
								tp.setSyncState('u');
								updates.addItem(tp);
							}
						}
					}
				}
			}
		}
	}

}
