/*
 * Brings the template parameters of a member holder in line with the model through item updaters
 * made by the synchronizer's factory. syncTemplates refreshes each existing parameter where it
 * stands. syncTemplateParameters pairs model parameters with code ones by name, and in default
 * mode treats one unmatched old parameter plus one unmatched new one as the same parameter. It
 * then retires leftovers, adds new ones and repositions matched parameters. Updaters whose model
 * source fails the name check are logged and skipped.
 */
package app.model.importer2;

import java.util.Iterator;
import java.util.Vector;

import app.codegen7.ModelLookup;
import app.model.updater.ItemUpdater;
import app.model.updater.UpdaterFactory;
import app.model3.ElementList;
import app.model3.MemberHolder;
import app.model3.TypeParameter2;
import v.settings2.ProjectSettings;
import app.base3.CyraVio;
import app.codesync.ModificationTracker;
import app.flags.ModelCodeGenerator;
import app.model.ModelElement3;
import app.util.Logger;

public class TemplateParameterUpdater {
	private MemberHolder templateList;
	private ModificationTracker context;
	private ElementSynchronizer options;
	private UpdaterFactory factory;
	
	public TemplateParameterUpdater(MemberHolder prototype, ModificationTracker context,  
			ElementSynchronizer options) {
		this.templateList = prototype;
		this.context = context;
		this.options = options;
		// All updaters built here share this single factory from the synchronizer.
		this.factory = options.getClassReader();
	}

    public void syncTemplates(TypeParameter2[] tplObjs, ElementList updates) {
        // A null array gives zero iterations.
        int size = tplObjs != null ? tplObjs.length : 0;
        for (int index = 0; index < size; index++) {
            TypeParameter2 tpObj = tplObjs[index];
            // Each updater pairs the parameter with its own model element at its present index, so
            // this path only refreshes and never moves anything.
            ItemUpdater upd = factory.createItemUpdater(tpObj.getModelElement(), tpObj, index, context, options);
            ModelElement3 tp = upd.getSource();
            if (tp != null && !ModelCodeGenerator.isValidName(tp)) {
    			String name = tp.getName();
    			CyraVio.logElement(tp, "Template Parameter name is not valid. The template parameter name '" + name + "' is not a valid identifier.");
    		}
    		else {
    			upd.updateNode(templateList, updates);
    		}
        }
    }
    
    /**
	 * @param ppList the template parameters in the model
	 * @param tplObjs the existing template parameters
	 * @param updates the list of new or updated members
	 */
	public void syncTemplateParameters(ModelElement3[] ppList, 
			TypeParameter2[] tplObjs, 
			ElementList updates) { 
		Vector owners = new Vector();
		Vector newItems = new Vector();
		Vector unmatchedExisting = new Vector();
		Vector resortables = new Vector();

		// Copy the template objects into the list
		for (TypeParameter2 tpObj : tplObjs) {
			unmatchedExisting.add(tpObj);
		}
		
		int maxSize = ppList !=  null? ppList.length: 0;
		int found = 0;
		for (int index = 0; index < maxSize; index++) {
			ModelElement3 pp = ppList[index];
			// The lookup searches templateList by name. The resulting index is checked against
			// found, the number of matches so far. For example, if the second model parameter is
			// the first one matched but sits at index 3, fix is 3 and found is 0, so the parameter
			// needs resorting.
			TypeParameter2 tpl = ModelLookup.findTemplateParameterByName(pp.getName(), templateList);
			int fix = templateList.indexOf(tpl);
			if (tpl != null) {
				// Update existing template parameter
				boolean resort = fix != found;
				found++;
				unmatchedExisting.remove(tpl);
				ItemUpdater upd = factory.createItemUpdater(pp, tpl, index, context, options);
				owners.add(upd);
				if (resort) {
					resortables.add(upd);
				}
			}
			else {
				// An unmatched model parameter gets an updater with a null target and goes into
				// both the new list and the resort list.
				ItemUpdater upd = factory.createItemUpdater(pp, tpl, index, context, options);
				resortables.add(upd);
				newItems.add(upd);
			}
		}

		// In default mode, exactly one orphaned code parameter and one unmatched model parameter
		// are linked instead of one being deleted and another created.
		if (unmatchedExisting.size() == 1 && newItems.size() == 1 && ProjectSettings.getMode() == ProjectSettings.MODE_DEFAULT) { 
			TypeParameter2 tpl = (TypeParameter2)unmatchedExisting.get(0);
			ItemUpdater newTPU = (ItemUpdater)newItems.get(0);
			newTPU.setTarget(tpl);
			owners.add(newTPU);
		}
		else {
			// The list is scanned in reverse over an array copy so that removals are possible
			// during the scan. Entries whose target is still null have nothing to move and leave
			// the resort list.
			Object[] resortArray = resortables.toArray();
			for (int i = resortArray.length - 1; i >= 0; i--) {
				ItemUpdater upd = (ItemUpdater)resortArray[i];
				if (upd.getTarget() == null) {
					resortables.remove(upd);
				}
			}
	
			Iterator diffs = unmatchedExisting.iterator();
			while (diffs.hasNext()) {
				TypeParameter2 tpl = (TypeParameter2)diffs.next();
				// Existing parameters with no model match get an updater with no source and index
				// -1.
				owners.add(factory.createItemUpdater(null, 
						tpl, -1, context, options));
			}
			
			Iterator news = newItems.iterator();
			while (news.hasNext()) {
				owners.add(news.next());
			}		
		}
				
		// Updaters run in the order they were collected: matched ones, then ones for orphaned
		// items, then new ones.
		Iterator iter = owners.iterator();
		while (iter.hasNext()) {
			ItemUpdater upd = (ItemUpdater)iter.next();
			ModelElement3 tp = upd.getSource();
			if (tp != null && !ModelCodeGenerator.isValidName(tp)) {
				String name = tp.getName();
				CyraVio.logElement(tp, "Template Parameter name is not valid. The template parameter name '" + name + "' is not a valid identifier.");
			}
			else {
				upd.updateNode(templateList, updates);
			}
		}
		
		if (!resortables.isEmpty()) {
			boolean addUpdates = false;
			for (Iterator i = resortables.iterator(); i.hasNext();) {
				ItemUpdater upd = (ItemUpdater)i.next();
				TypeParameter2 tp = upd.getTarget();
				int targetIndex = upd.getIndex();
				
				if (tp != null && upd.getSource() != null && targetIndex > -1) {
					int oldIndex = templateList.indexOf(tp);
					if (oldIndex != targetIndex) {
						addUpdates = true;
						Logger.trace("TemplateParameter: "+tp.getName()+" move "+oldIndex+" -> "+targetIndex);
						templateList.moveChildTo(tp, targetIndex);
						// After a move, every parameter from the last index down to targetIndex is
						// set to 'u' and queued, unless it is in state 'c'. Moving to index 0 in a
						// list of 3 touches indices 2, 1 and 0.
						for (int j = templateList.countChildren() - 1; j >= targetIndex; j--) {
							if ('c' != templateList.getAt(j).getSyncState()) {
								TypeParameter2 tpx = templateList.getAt(j);
								tpx.setSyncState('u');
								updates.addItem(tpx);
							}
						}
					}
				}
			}
		}
	}
}
