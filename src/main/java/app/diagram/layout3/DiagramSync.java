/*
 * Rebuilds one side of the model from the other: syncEjbDiagram turns schema-filtered DBTables
 * into entity bean classes and associations, and syncEntityDiagram turns classes stereotyped
 * Entity Bean into tables and foreign keys. Both suspend the MessageBus, pass one ElementMapper to
 * all their mappers, let OrmMapper check the input into the ElementSetBuilder status and ask
 * through ConfirmDialog when that check reports anything, then hand the collected mappings to
 * DiagramLayouter. Each finally block queues a task on the Swing event thread that resumes the
 * bus, so it runs after every exit. Exceptions are logged rather than rethrown.
 */
package app.diagram.layout3;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import app.attrmap.AssociationMapper;
import app.attrmap.TableMapper;
import app.ddl2.FilteredIterator;
import app.ddl2.OrmUtils;
import app.ddl2.SchemaFilter;
import app.undo4.UndoItem;
import app.undo4.UndoManager2;
import peltarex.EntityBeanMapper;
import peltarex.EntityBeanMapper2;
import app.diagram.ClassDiagram2;
import app.diagram.DiagramHolder;
import app.bus.MessageBus;
import naming.ConfigurableNamingStrategy;
import naming.NamingStrategy;
import rename.RenameHandler;
import app.util.Logger;
import app.project.Project2;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.actions.ActionRegistry;
import app.dialog.ConfirmDialog;
import app.mapping.ElementSetBuilder;

/**
 * Synchronizes the EJB class diagram and the entity relationship diagram
 * of a project. Uses DiagramLayouter to position the elements.
 */
public class DiagramSync {
		
	/**
	 * Suspends the MessageBus first. Resuming it is left to ReloadAfterSyncTask, which is queued
	 * on every exit, including null returns and caught exceptions.
	 * Returns the laid-out elements, or null when there are no tables, the user
	 * cancels, or an error occurs.
	 */
	public static ModelElement3[] syncEjbDiagram(Project2 project, final Component parent, 
			ClassDiagram2 diagram, ElementCallback callback, RenameHandler rh) {
		
		MessageBus.getInstance().suspend();
		try {
			//cache the project
	        ModelRepository2 model = project.getModel();
	        
	        //set up settings
	        NamingStrategy settings = createSettings();
	        
	        ElementMapper mapping = new ElementMapper(model, settings);
	        //create the mapper
	        ElementSetBuilder sb = new ElementSetBuilder(1, project);
	        
	        // mapper and mapper1 below both receive this ElementMapper, so getAllMappings at the
	        // end sees whatever either of them records.
	        EntityBeanMapper2 mapper = new EntityBeanMapper2(mapping, rh, sb);
	        //remember the associations whose persistable flag is 1
	        Set cleaning = new HashSet();
	        for (Iterator i = model.getElements("Association"); i.hasNext();){
	        	Association2 assoc = (Association2) i.next();
	        	// The snapshot must be taken before any mapping: the cleanup loop near the end
	        	// renames only associations whose flag was 1 here and reads 2 after mapping.
	        	if (ModelUtil.getStructuredProperty(assoc, "ORMAssociationDetail", model).getModelPropertyAsInt("persistable") == 1){
	        		cleaning.add(assoc);
	        	}
	        }
	        EntityBeanMapper mapper1 = new EntityBeanMapper(mapping);
	        mapper1.setRenameHandler(rh);
	        mapper1.prepare();
	        //cache the classes
	        List allClasses = new ArrayList();
	        // The loop has an empty body and adds in its update clause. Classes are captured
	        // before mapTable runs, so the orphan check below sees only classes that existed
	        // before this sync.
	        for (Iterator i = model.getElements("Class"); i != null && i.hasNext(); allClasses.add((ModelElement3) i.next()));
	        
	        //stop if there are no tables
	        if (!new FilteredIterator(model.getElements("DBTable"), new SchemaFilter()).hasNext()){
	        	return null;
	        }
	        
	        Map entityBeanClasses = new HashMap();
	        List tables = new ArrayList();
	        for (Iterator i = new FilteredIterator(model.getElements("DBTable"), new SchemaFilter()); i.hasNext();){
	        	tables.add(i.next());
	        }
	        ModelElement3[] tableArray = (ModelElement3[]) tables.toArray(new ModelElement3[tables.size()]);
	        //check orm setup
	        OrmMapper.checkTables(sb.getStatus(), tableArray, settings);

	        // A nonzero count means checkTables reported issues; if the user declines, null is
	        // returned before any table is mapped.
	        if (sb.getStatus().getCount() > 0) {
	            if (!ConfirmDialog.confirm(parent, sb, 
	                    settings, "Synchronize to EJB Diagram", project, false)) {
	                return null;
	            }
	        }
	        //try to map every table to entity bean
	        for (int i = 0; i < tableArray.length; i++){
	        	ModelElement3 next1 = tableArray[i];
	        	// Skipped tables get no entry in entityBeanClasses, the table-to-class map later
	        	// passed to buildAssociation.
	        	if (!OrmMapper.isMappableTable(next1)) continue;
	        	ModelElement3 entity = mapper.mapTable(next1);
	        	entityBeanClasses.put(next1, entity);
	        }
	        //map associations
	        List associatedWithTables = new ArrayList();
	        for (Iterator i = new FilteredIterator(model.getElements("DBTable"), new SchemaFilter()); i.hasNext();){
	        	ModelElement3 next2 = (ModelElement3) i.next();
	        	// Association tables are remembered so that the foreign-key loop below skips keys
	        	// whose source or target is one of them.
	        	if (OrmMapper.isAssociationTable((Classifier) next2))
	        		{mapper.mapAssociation(next2);
	        		associatedWithTables.add(next2);}
	        }
	        //map foreign keys that did not get wrapped up into an association
	        for (Iterator i = model.getElements("DBForeignKey"); i != null && i.hasNext(); ){
	        	Relationship2 fk = (Relationship2) i.next();
	        	// A key with neither end is deleted, and continue keeps the deleted key from
	        	// reaching the checks below.
	        	if (fk.getSource() == null && fk.getTarget() == null) {
	        		//dangling foreign key which has to go
	        		fk.delete(null);
	        		continue;
	        	}
	        	// Example: a virtual key between two plain tables becomes an association through
	        	// buildAssociation, while one whose source or target was mapped as an association
	        	// table is skipped.
	        	if (OrmUtils.isVirtualAssociation(fk) && !(
	        			associatedWithTables.contains(fk.getSource()) || 
	        			associatedWithTables.contains(fk.getTarget()))){
	        		mapper1.buildAssociation(entityBeanClasses, fk);
	        	}
	        }
	        //find orphaned classes
	        for (Iterator i = allClasses.iterator(); i.hasNext();){
	        	ModelElement3 next = (ModelElement3) i.next();
	        	// A class counts as still mapped only if some mapper recorded it as a reverse
	        	// mapping; any other class loses its Entity Bean stereotype, which also drops it
	        	// from the set syncEntityDiagram collects.
	        	if (mapping.getReverseMappings().contains(next)) continue;
	        	//remove the entity bean stereotype
	        	StereotypeProperty sp = (StereotypeProperty) next.getModelPropertyByName("stereotypes");
	        	if (sp.contains("Entity Bean")) {
	        		sp.remove("Entity Bean");
	        	}
	        }
	        //cleanup after reverse engineering associations
	        for (Iterator i = cleaning.iterator(); i.hasNext();){
	        	Association2 assoc = (Association2) i.next();
	        	if (ModelUtil.getStructuredProperty(assoc, "ORMAssociationDetail", model).getModelPropertyAsInt("persistable") == 2){
	        		NameUtil.rename(assoc);
	        	}
	        }
	        List allMappings = mapping.getAllMappings();
	        ModelElement3[] mappings = (ModelElement3[]) allMappings.toArray(
	        		new ModelElement3[allMappings.size()]);
	
	        DiagramLayouter layouter1 = new DiagramLayouter(project.getModel(), callback);
	        layouter1.ensureErDiagram(diagram);
	        ModelElement3 context = null;
	        if (diagram != null)
	        	context = diagram.getModelElement();
	        layouter1.layoutClassDiagram(mappings, context);
	        // The returned array is the one just laid out, and the finally block still queues the
	        // resume task after this return.
	        return mappings;
        } catch (Exception e){
            // Any exception, even one thrown partway through mapping, is only logged, and control
            // falls to the null return after finally.
            Logger.error(e);
        } finally {
	        // Resumes the bus later on the event thread.
	        SwingUtilities.invokeLater(new ReloadAfterSyncTask());
        }
        return null;
	}
	
	/**
	 * Maps classes stereotyped Entity Bean to tables and foreign keys, renames existing tables and
	 * keys that no class or association claimed, lays out the results and folds every undo step of
	 * the run into one entry. Suspends the MessageBus and queues RedrawAfterSyncTask in finally to
	 * resume it; cancelling or an error ends the call without layout.
	 */
	public static void syncEntityDiagram(Project2 project, final Component parent,
			DiagramHolder diagram, ElementCallback callback, RenameHandler rh) {
		
		MessageBus.getInstance().suspend();
		try {
			if (diagram != null) {
				// callback must be non-null whenever diagram is; otherwise the
				// NullPointerException is caught and only logged.
				callback.handle(diagram);
			}
			
			// remember the undo position for a composite action
			UndoManager2 undo = UndoManager2.getCurrent();
			int module = -1; 
			if((undo != null) && undo.isEnabled() && !undo.isRunning()) {
				// module keeps the undo count from before the sync, or -1 when undo is missing,
				// disabled or running; the merge at the end takes every step above it.
				module = undo.undoCount();
			}
			
			//cache the project
	        ModelRepository2 model = project.getModel();
	        
	        //set up settings
	        NamingStrategy settings = createSettings();
	        
	        ElementMapper mapping = new ElementMapper(model, settings);
	        
	        //cache tables and foreignkeys
	        ArrayList tables = new ArrayList();
	        for (Iterator i = new FilteredIterator(model.getElements("DBTable"), new SchemaFilter()); i != null && i.hasNext();)
	        	tables.add((Classifier) i.next());
	        ArrayList foreignkeys = new ArrayList();
	        for (Iterator i = model.getElements("DBForeignKey"); i != null && i.hasNext(); ){
	        	Relationship2 next = (Relationship2) i.next();
	        	// Only keys that OrmUtils reports as virtual associations become candidates for
	        	// the mappers or for renaming.
	        	if (OrmUtils.isVirtualAssociation(next))
	        		foreignkeys.add(next);
	        }
	        
	        //create the set
	        ElementSetBuilder sb = new ElementSetBuilder(2, project);
	        
	        //cache the entity beans
	        List classes = new ArrayList();
	        for (Iterator i = model.getElements("Class"); i != null && i.hasNext(); ){
	        	ModelElement3 next = (ModelElement3) i.next();
	    		StereotypeProperty sp = (StereotypeProperty) next.getModelPropertyByName("stereotypes");
	    		// Classes that the orphan check in syncEjbDiagram stripped of the stereotype are
	    		// excluded here.
	    		if (sp.contains("Entity Bean")) classes.add(next);
	        }
	        ModelElement3[] entityBeans = (ModelElement3[]) classes.toArray(new ModelElement3[classes.size()]);

	        //check orm setup
	        OrmMapper.checkEntityBeans(sb.getStatus(), entityBeans, settings);
			
	        // As in syncEjbDiagram, reported issues go to the user; cancelling returns after
	        // callback.handle has already run but before any class is mapped.
	        if (sb.getStatus().getCount() > 0) {
	            if (!ConfirmDialog.confirm(parent, 
	            		sb, settings, "Synchronize to Entity Relationship Diagram", project, true)) {
	                return;
	            }
	        }

	        //map the classes
	        TableMapper tmapper = new TableMapper(mapping, tables, foreignkeys, sb, rh);
	        // Each table that mapClass returns is removed from tables, leaving only existing
	        // tables that no entity bean claimed; a null return removes nothing.
	        for (int i = 0; i < entityBeans.length; i++)
	        	tables.remove(tmapper.mapClass(entityBeans[i]));

	        //map the associations between entity beans
	        AssociationMapper amapper = new AssociationMapper(mapping, tables, foreignkeys);
	        for (Iterator i = model.getElements("Association"); i != null && i.hasNext(); ){
	        	Association2 next = (Association2) i.next();
	        	if (amapper.isEntityBeanAssociation(next)){
		        	Relationship2[] result = amapper.mapAssociation(next);
		        	// Keys returned for an association leave the leftover list; a null result
		        	// leaves it untouched.
		        	if (result != null)
		        		for (int j = 0; j < result.length; j++)
		        			foreignkeys.remove(result[j]);
	        	}
	        }
	        
	        //rename remaining tables and foreignkeys
	        for (Iterator i = tables.iterator(); i.hasNext();)
	        	NameUtil.rename((ModelElement3) i.next());
	        // Like the leftover tables above, each remaining key matched no association and is
	        // passed to NameUtil.rename.
	        for (Iterator i = foreignkeys.iterator(); i.hasNext();){
	        	Relationship2 next = (Relationship2) i.next();
	        	NameUtil.rename(next);
	        }
	        
	        //layout the results
	        List allMappings = mapping.getAllMappings();
	        ModelElement3[] mappings = (ModelElement3[]) allMappings.toArray(new ModelElement3[allMappings.size()]);
	        DiagramLayouter layouter = new DiagramLayouter(model, callback);
	        layouter.ensureEjbDiagram(diagram);
	        ModelElement3 context = null;
	        if (diagram != null)
	        	context = diagram.getModelElement();
	        layouter.layoutErDiagram(mappings, context, null);
			
			//create complex undo/redo action
	        if((undo != null) && undo.isEnabled() && !undo.isRunning()) {
	            int mod_a = undo.undoCount();
	            // Example: module 5 and mod_a 8 give three items; the first loop pops steps 8, 7
	            // and 6 newest first, the second adds them back as 6, 7, 8, and remember pushes
	            // them as one undoable entry.
	            if (mod_a > module) {
	                ActionRegistry message = new ActionRegistry();
	                UndoItem[] items = new UndoItem[mod_a - module];
	                for (int i = 0; i < items.length; i++) {
	                    items[i] = undo.peekUndo();
	                    undo.discardActions(1);
	                }
	                for (int i = items.length - 1; i >= 0; i--) {
	                    message.add(items[i]);
	                }
	                undo.remember(message);
	            }
	        }
		} catch (Exception e) {
			// Because the merge sits inside the try, an exception leaves the undo steps made so
			// far unmerged.
			Logger.error(e);
		} finally {
	        // As in syncEjbDiagram, the bus is resumed later on every exit.
	        SwingUtilities.invokeLater(new RedrawAfterSyncTask());
		}
	}
	
	private static NamingStrategy createSettings(){
		// A new strategy is built on every call, so each sync gets its own naming settings
		// instance.
		return new ConfigurableNamingStrategy();
	}
}
