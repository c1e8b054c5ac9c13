/*
 * Synchronizes a project's persistent classes with its database tables, foreign keys and views, in
 * both directions, and lays the results out on diagrams. syncDiagram and syncEntityDiagram go from
 * tables to classes through buildClassDiagram; syncClassesToTables, generateTables and
 * generateTablesFor go from classes to tables or from chosen tables to classes, each through a
 * fresh ElementMapper. Each mapping run stores its created and reverse-mapped elements in shared
 * fields that the getters read. buildClassDiagram also queues associations and classes that
 * syncEntityDiagram drains after layout. createContext has to run before flushContext, because it
 * creates the store that flushContext saves.
 */
package app.diagram.layout3;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import app.access.AccessControl;
import app.actions.ActionRegistry;
import peltarex.ClassMapper;
import peltarex.ForeignKeyAssociationBuilder;
import peltarex.StoredProcedureMapper;
import app.config2.AppConfig;
import app.model.DataType2;
import app.types.DataTypes;
import app.diagram.ClassDiagram2;
import app.diagram.ClassDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramHolder;
import app.dialog.ConfirmDialog;
import app.sync.DefaultSyncPolicy;
import app.elements.ElementSet;
import app.mapping.ElementSetBuilder;
import app.obverix.ForeignKeyResolver;
import app.i18n.LanguageManager;
import app.dbsettings.ErrorContext;
import app.util.Logger;
import app.report.LogMessage;
import app.bus.MessageBus;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.ColumnUtil;
import app.model.DBView;
import app.model.ErrorMessage;
import v.model.ForeignKey;
import app.model.ModelDependency;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import app.ddl2.DiagramHelper;
import app.ddl2.FilteredIterator;
import app.ddl2.OrmUtils;
import app.ddl2.SchemaFilter;
import naming.ConfigurableNamingStrategy;
import naming.NamingStrategy;
import app.session.Session;
import app.session.TransactionHelper;
import app.config2.PlatformFlags;
import app.project.Project2;
import rename.RenameHandler;
import app.config.AppSettings;
import app.nodes.ClassNode;
import app.orm.ersyn.ErsynStore;
import app.orm.ersyn.SynchronizationState2;
import app.attrmap.AssociationMapper;
import app.attrmap.TableSync;
import typemap.TypeMapper;
import app.undo4.UndoItem;
import app.undo4.UndoManager2;
import orm.validation2.AssociationRule;

public class DiagramSynchronizer {

	/**
	 * Elements created by the latest mapping run, taken from mapper.getAllMappings(); null until
	 * generateTables, syncClassesToTables, generateTablesFor or buildClassDiagram has run.
	 * Returned by getCreatedElements and merged first in getAllElements.
	 */
	private List createdElements = null;
	/**
	 * Existing elements reverse-mapped by the latest run, taken from mapper.getReverseMappings();
	 * null until a mapping run sets it, and appended after createdElements in getAllElements.
	 */
	private List changedElements = null;
	/**
	 * Associations queued by generateTables and buildClassDiagram. syncEntityDiagram fires each
	 * one's reflect event after layout and then clears the list, so entries queued by
	 * generateTables stay until a syncEntityDiagram run drains them.
	 */
	private List pendingRelationships = new ArrayList();
	/**
	 * Classes whose ORM Persistable stereotype buildClassDiagram removed while their detail target
	 * is a join table; syncEntityDiagram refreshes their names after layout and clears the list.
	 */
	private List<ModelElement3> persistableClasses = new ArrayList<ModelElement3>();

	/**
	 * Replaced on every createContext call and shared by the RenameHandler and the ErsynStore
	 * built in the same call.
	 */
	private SynchronizationState2 syncContext = null;
	/**
	 * Loads the synchronization state from the project in createContext and saves it back in
	 * flushContext; it is the store from the most recent createContext call.
	 */
	private ErsynStore contextManager = null;
	/**
	 * Rules taken from the mapper in buildClassDiagram; syncEntityDiagram walks them to expand the
	 * matching class nodes when a refresh is needed.
	 */
	private List viewElements = null;

	/**
	 * Returns null when ORM support is off or access is refused. In sync mode 2 it hands the whole
	 * job to DiagramSync.syncEjbDiagram with a newly created context and saves that context
	 * afterwards. Any other mode runs syncEntityDiagram, which creates and saves its own context
	 * through buildClassDiagram.
	 */
	public ModelElement3[] syncDiagram(Project2 project, Component parent, ClassDiagram2 currentDiagram, ElementCallback callBack) {
		if (!PlatformFlags.ormEnabled) {
			return null;
		}

		if (!AccessControl.canAccess(project, parent)) {
			return null;
		}

		if (project.getSyncMode() == 2) {
			// createContext is evaluated as an argument before the delegate runs, and flushContext
			// follows it, so the state recorded during the delegated sync is what gets saved.
			ModelElement3[] elements = DiagramSync.syncEjbDiagram(project, parent, currentDiagram, callBack, createContext(project, parent));
			flushContext(project);
			return elements;
		} else {
			return syncEntityDiagram(project, parent, currentDiagram, callBack);
		}
	}

	/**
	 * Builds classes from tables, lays the mapped elements onto each collected diagram, then
	 * finishes the queued relationship and naming work and merges the undo entries. Returns the
	 * mapped elements; returns null when ORM support is off, duplicate keys are not resolved, no
	 * diagram map is collected, or buildClassDiagram returns null.
	 */
	public ModelElement3[] syncEntityDiagram(Project2 project, Component parent, ClassDiagram2 currentDiagram, ElementCallback callBack) {
		if (!PlatformFlags.ormEnabled) {
			return null;
		}

	    // A project that holds its model in memory has no store session: the job runs without one.
	    Session session = project.getSession();
	    // A failure to begin the transaction is only logged, and the job goes on; the outer
	    // finally still tries to end the transaction.
	    try {
	      if (session != null) {
	        TransactionHelper.prepare(session);
	        session.beginTransaction();
	      }
	    }
	    catch (SQLException ex)
	    {
	      Logger.logError(ex);
	    }

	    try {
	    	// The bus is emptied first, so hasPendingMessages near the end reports only messages
	    	// posted during this run.
	    	MessageBus.getInstance().clear();
	    	project.setPhase(1);

			ModelRepository2 model = project.getRepository();
	    	// A false result stops the job before any mapping is done; the outer finally still
	    	// ends the transaction.
	    	if (!ForeignKeyResolver.getInstance().resolveDuplicates(model, currentDiagram, parent)) {
	    		return null;
	    	}

	    	// The map's keys are the diagrams whose mappings the mapper is asked for, and its
	    	// values are the diagrams the elements are placed on. currentDiagram is looked up in
	    	// the same map at the end. A null map aborts the run.
	    	Map mapping = OrmMapper.collectDiagrams(project.getDiagramRoot(), parent,
	    		"ERDiagram", null);
	    	if (mapping == null) {
	    		return null;
	    	}

	        // Holds the original locked flag of each target diagram that this run unlocks, so the
	        // finally can put it back even when layout throws.
	        Map prevLocks = new HashMap(mapping.size());
	        try {
				UndoManager2 undoManager = UndoManager2.getCurrent();
				// -1 is kept when undo is not being recorded; the merge block below tests the same
				// condition before it counts entries.
				int undoStart = -1;
				if ((undoManager != null) && undoManager.isEnabled() && !undoManager.isRunning()) {
					undoStart = undoManager.undoCount();
				}

	        	// Besides mapping, buildClassDiagram fills pendingRelationships,
	        	// persistableClasses and viewElements, which the steps below consume. A null
	        	// result means ORM support is off, the user cancelled the confirmation, or an
	        	// exception was logged.
	        	ElementMapper mapper = buildClassDiagram(project, parent);
	        	if (mapper == null) {
	        		return null;
	        	}
	        	List mappedElements = mapper.getAllMappings();
	        	ModelElement3[] all = (ModelElement3[]) mappedElements.toArray(new ModelElement3[mappedElements.size()]);

	        	if (all != null) {
	            	DiagramLayouter layouter = new DiagramLayouter(model, callBack);

	            	// With more than 500 mapped elements, no diagram is laid out and a severity 3
	            	// message is posted instead. The relationship, naming, undo and expand steps
	            	// below still run.
	            	if (all.length > 500) {
	            		LogMessage message = new LogMessage();
	            		message.setSeverity(3);
						message.setText(LanguageManager.getInstance().formatOne(
							"There are too many model elements ({0}) being created during synchronization. "
							+ "Forming of diagram is stopped due to performance concern. "
							+ "Please generate the diagram using 'Form Diagram' or drag and drop from Model Explorer.",
							String.valueOf(all.length)));
						MessageBus.getInstance().post(message);
	            	}
	            	else {
			    		for (Iterator iter = mapping.keySet().iterator(); iter.hasNext();) {
				    		Diagram2 diag = (Diagram2) iter.next();
				    		Diagram2 src = (Diagram2) mapping.get(diag);

							// A target diagram with status 0 is passed to placeElements as
							// primary, and only such a target is given a placement below.
							boolean primary = (src.getStatus() == 0);
				    		List listData = mapper.getMappingsFor(diag);
							// Only a target that receives elements is passed to callBack and
							// unlocked. The containsKey check keeps the first saved flag: if two
							// keys map to one locked target, the second visit would otherwise
							// store false, and the finally would leave the diagram unlocked.
							if (listData.size() > 0) {
					    		callBack.handle(src);
					    		if (!prevLocks.containsKey(src)) {
					    			prevLocks.put(src, new Boolean(src.isLocked()));
					    			src.setLocked(false);
					    		}
							}

				    		ModelElement3[] members = (ModelElement3[])
				    			listData.toArray(new ModelElement3[listData.size()]);
				    		// Entries stay null for members that are not packages; a package entry
				    		// records whether its owner package is shown on the key diagram.
				    		Boolean[] exclude = new Boolean[members.length];
				    		for (int i = 0; i < members.length; i++) {
				    			if (members[i] instanceof PackageElement) {
				    				exclude[i] = DiagramHelper.isShownOn(diag, OrmMapper.resolveOwnerPackage(members[i]));
				    			}
				    		}

				    		if (src.getStatus() == 0) {
				    			// "SameAsSource" nests the target under the common parent of the
				    			// mapped classes. Any other name except "Root" nests it under the
				    			// repository element found by that name, if one exists. "Root"
				    			// leaves it where it is.
				    			String placement = project.getDiagramSettings(true).getPlacementName();
				    			if ("SameAsSource".equals(placement)) {
									if (members.length >= 1) {
										// The first member's parent is the starting point whatever
										// its type, and only later members of type Class are
										// compared with it. For example, with members[0] in P,
										// members[1] a Class in P and members[2] a Class in Q,
										// placeParent becomes null and nothing is nested.
										ModelElement3 placeParent = members[0].getParent();
							    		for (int i = 1; i < members.length; i++) {
											if (!members[i].getModelType().equals("Class")) {
												continue;
											}
											if (placeParent != members[i].getParent()) {
												placeParent = null;
												break;
											}
							    		}
										if (placeParent != null) {
											placeParent.addSubDiagram(src);
								    	}
									}
				    			}
				    			else if (!"Root".equals(placement)) {
					    			ModelElement3 parentPkg = project.getRepository().findByName(placement);
					    			if (parentPkg != null) {
					    				parentPkg.addSubDiagram(src);
					    			}
				    			}
			    			}

				    		// The two marks bracket the placement; the finally writes the closing
				    		// mark even when placeElements throws.
				    		try {
						        src.mark("DB4MsUd");
						        layouter.placeElements(src, primary, DiagramHelper.filterVisibleElements(src, members, exclude, null));
				    		}
				    		finally {
						        src.mark("EAfMsUd");
				    		}
			    		}
	            	}

	        		// These steps run only after layout. Each queued association fires its reflect
	        		// event and each queued class has its name refreshed. Both lists are then
	        		// cleared so the next run starts empty.
	        		for (Iterator iter = pendingRelationships.iterator(); iter.hasNext();) {
	        			((ModelDependency) iter.next()).fireReflectRelationshipModelChange();
	        		}
	        		for (ModelElement3 target : persistableClasses) {
	        			NameUtil.refreshName(target);
	        		}
	        		pendingRelationships.clear();
	        		persistableClasses.clear();

	                // For every element ForeignKeyResolver reports as removed that still has a
	                // relationship end, the owner's ormDetail is flagged readOnly.
	                ModelElement3[] removed = ForeignKeyResolver.getInstance().getRemovedElements();
	                for (int i = 0; i < removed.length; i++) {
	                	RelationshipEnd2 end = (RelationshipEnd2) removed[i].getModelPropertyAsMetaModelElement(
	                		"relationshipEndModel");
	                	if (end != null) {
	                		end.getOwner()
	                			.getModelPropertyAsCompositeMetaModelElement("ormDetail")
	  	                		.setModelPropertyAsBoolean("readOnly", true);
	                	}
	                }

	                // merge the undo entries recorded during synchronization into a single one
	    			if ((undoManager != null) && undoManager.isEnabled() && !undoManager.isRunning()) {
	    				// Example: undoStart 10 and undoStop 13 give three entries to fold. They
	    				// are popped newest first into undos[0..2] and then re-added oldest first.
	    				int undoStop = undoManager.undoCount();
	    				if (undoStop > undoStart) {
	    					ActionRegistry stack = new ActionRegistry();
	    					UndoItem[] undos = new UndoItem[undoStop - undoStart];
	    					for (int i = 0; i < undos.length; i++) {
	    						// peekUndo followed by discardActions(1) takes the top entry off,
	    						// so undos[0] holds the newest entry and undos[length-1] the
	    						// oldest.
	    						undos[i] = undoManager.peekUndo();
	    						undoManager.discardActions(1);
	    					}

	    					// the latest must be the last in the stack
	    					// i.e. it will be undone first before the less recent undos
		    				for (int i = undos.length - 1; i >= 0; i--) {
	    						stack.add(undos[i]);
		    				}
	    					undoManager.restoreActions(stack);
	    				}
	    			}

	    	    	// ReloadTask is queued on the event thread only when messages were posted
	    	    	// during the run, so it runs after this method returns.
	    	    	if (MessageBus.getInstance().hasPendingMessages()) {
	    	    		SwingUtilities.invokeLater(new ReloadTask(this));
	    	    	}

	    	    	// When the builder reports that a refresh is needed, the class node showing
	    	    	// each view-derived element in the diagram root is expanded; viewElements was
	    	    	// set by buildClassDiagram above.
	    	    	if (new ElementSetBuilder(1, project).needsRefresh()) {
	    	    		Iterator iter = viewElements.iterator();
	    	    		while (iter.hasNext()) {
	    	    			ModelElement3 viewElem = (ModelElement3) iter.next();
	    	    			DiagramElement diagElem = viewElem.getMasterModelViewDiagramElement(
	                    		project.getDiagramRoot());
	                    	if (diagElem instanceof ClassNode) {
	                    		((ClassNode) diagElem).setExpanded(true);
	                    	}
	    	    		}
	    	    	}
	        	}

	        	// The mapped elements are returned even when the 500-element limit stopped the
	        	// layout.
	        	return all;
	        }
	        finally {
	    		// Runs on every exit from the block, including exceptions and the null return
	    		// above, so every diagram unlocked here gets its saved flag back.
	    		for (Iterator iter = prevLocks.keySet().iterator(); iter.hasNext();) {
	    			Diagram2 diag = (Diagram2) iter.next();
	    			diag.setLocked(((Boolean) prevLocks.get(diag)).booleanValue());
	    		}

	    		// After the locks are restored, the target mapped for currentDiagram, if there is
	    		// one, is passed to callBack.
	    		Diagram2 diag = (Diagram2) mapping.get(currentDiagram);
	    		if (diag != null) {
	    			callBack.handle(diag);
	    		}
	        }
	    }
	    finally {
	    	try {
	    		// The transaction is ended only when a session exists; an error is logged rather
	    		// than thrown, so it cannot hide the method's result or an earlier exception.
	    		if (session != null) {
	    			session.endTransaction();
	    		}
	    	}
	    	catch (SQLException ex) {
	    		Logger.logError(ex);
	     	}
	    }
	}

	/**
	 * Maps only the given tables and foreign keys to classes and associations, with no
	 * confirmation dialog and no layout. Returns the created elements, or null when ORM support is
	 * off, the input is null or empty, or an exception is logged. The repository of source[0] is
	 * used for all of them.
	 */
	public ModelElement3[] generateTables(ModelElement3[] source) {
		if (!PlatformFlags.ormEnabled) {
			return null;
		}

		if ((source == null) || (source.length == 0)) {
			return null;
		}

		try {
			ModelRepository2 model = source[0].getModelRepository();
			ElementMapper mapper = new ElementMapper(model,
	    		createSyncOptions());
	    	ElementSetBuilder set = new ElementSetBuilder(1, model.getProject());

			ClassMapper classMapper = new ClassMapper(mapper, set);
			ForeignKeyAssociationBuilder assocMapper = new ForeignKeyAssociationBuilder(mapper);

    		// First pass: every type 0 table that is not a join table gets a class, recorded in
    		// classTableMap so that associations can find the class for each table end.
    		Map classTableMap = new HashMap(source.length);
    		for (int i = 0; i < source.length; i++) {
    			ModelElement3 element = source[i];
    			if (element.getModelType().equals("DBTable")) {
    				if ((element.getModelPropertyAsInt("type") == 0)
    					 && !OrmMapper.isJoinTable((Classifier) element)) {
						classTableMap.put(element, classMapper.findOrCreateClass(element));
    				}
    			}
    		}

    		// Create classes from DBViews
	        Iterator iter = new FilteredIterator(model.getElementsOfType(
	        	"DBView"), new SchemaFilter());
	        if (iter != null) {
		        while (iter.hasNext()) {
			        	classMapper.findOrCreateClass((ModelElement3) iter.next());
		        }
	        }
			// Collects table-only tables and join tables; the table-only ones get their attributes
			// updated and the join tables become associations. Foreign keys touching any of them
			// are skipped in both key passes.
			List tables = new ArrayList();
    		for (int i = 0; i < source.length; i++) {
    			ModelElement3 element = source[i];
    			if (element.getModelType().equals("DBTable")) {
					if (OrmMapper.isTableOnly(element)) {
						classMapper.updateAttributes(element);
						tables.add(element);
					}
					else if (OrmMapper.isJoinTable((Classifier) element)) {
						classMapper.findOrCreateAssociation(element);
						tables.add(element);
					}
				}
			}

	        // First key pass: a key with no ends at all is removed, and a key with neither end in
	        // tables has its association built.
	        for (int i = 0; i < source.length; i++) {
	        	ModelElement3 element = source[i];
	        	if (element.getModelType().equals("DBForeignKey")) {
	        		Relationship2 link = (Relationship2) element;
	        		if ((link.getFromClassifier() == null) && (link.getToClassifier() == null)) {
	        			OrmMapper.removeOrphanedKey(link);
	        		}
	        		else if (!tables.contains(link.getFromClassifier()) && !tables.contains(link.getToClassifier())) {
	        			assocMapper.buildAssociation(classTableMap, link);
	        		}
	        	}
	        }

	        // Second key pass over the same keys: it additionally skips keys whose ends are
	        // skippable and queues each non-null association in pendingRelationships for
	        // syncEntityDiagram to fire.
	        for (int i = 0; i < source.length; i++) {
	        	if (source[i].getModelType().equals("DBForeignKey")) {
	        		Relationship2 link = (Relationship2) source[i];
	        		if (tables.contains(link.getFromClassifier()) || tables.contains(link.getToClassifier())) {
	        			continue;
	        		}

	        		Classifier end1 = link.getToClassifier();
	        		Classifier end2 = link.getFromClassifier();
					if (OrmMapper.isSkippable(end1)
						|| OrmMapper.isSkippable(end2)) {
	        			continue;
	        		}
	        		if (tables.contains(link.getFromClassifier()) || tables.contains(link.getToClassifier())) {
	        			continue;
	        		}
					Association2 assoc = assocMapper.buildAssociation(classTableMap, link);
					if (assoc != null) {
						pendingRelationships.add(assoc);
					}
	        	}
			}

			// Both fields are replaced with this run's results, so getters and getAllElements
			// reflect only the latest run.
			createdElements = mapper.getAllMappings();
			changedElements = mapper.getReverseMappings();
			return (ModelElement3[]) createdElements.toArray(new ModelElement3[createdElements.size()]);
		}
		catch (Exception ex) {
			Logger.logException(ex);
			return null;
		}
	}

	/**
	 * Checks every element rather than stopping at the first failure. It posts a severity 4
	 * message for each class carrying both persistable stereotypes and also counts AssociationRule
	 * failures. Returns true only when no element failed, which includes an empty array.
	 */
	public boolean validateStereotypes(ModelElement3[] source) {
		boolean ok = true;
		for (int i = 0; i < source.length; i++) {
			ModelElement3 target = source[i];

			if (OrmUtils.isAbstractPersistable(target)
				&& OrmUtils.isPersistable(target)) {
				ErrorMessage stat = new ErrorMessage();
				stat.setText("Class \"" + ErrorContext.describeElement(source[i]) +
					"\" is not allowed to have both \"" +
					"ORM Persistable" + "\" and \"" +
					"ORM Abstract Persistable" + "\" stereotype.");
				stat.setSeverity(4);
				stat.setElement(target);
				MessageBus.getInstance().post(stat);
				ok = false;
			}

			if (!AssociationRule.checkAssociation(target)) {
				ok = false;
			}
		}

		return ok;
	}

	/**
	 * Maps persistent classes to tables and foreign keys, lays the result out on the mapped class
	 * diagrams, removes leftover keys, refreshes leftover table names and folds the undo entries
	 * into one. Aborts early on invalid stereotypes, on the branches that hand off to
	 * formClassDiagram, on a null diagram map, or on a cancelled confirmation.
	 */
	public void syncClassesToTables(Project2 project, Component parent, ClassDiagramUI diagram, ElementCallback callBack) {
		MessageBus.getInstance().clear();

	    // A project that holds its model in memory has no store session: the job runs without one.
	    Session session = project.getSession();
	    try {
	      if (session != null) {
	        TransactionHelper.prepare(session);
	        session.beginTransaction();
	      }
	    }
	    catch (SQLException ex)
	    {
	      Logger.logError(ex);
	    }

		try {
			ModelRepository2 model = project.getRepository();
			// Stereotype errors stop the run before any change; the transaction opened above is
			// still ended by the outer finally.
			ModelElement3[] source = OrmUtils.getPersistentClasses(model);
			if (!validateStereotypes(source)) {
				return;
			}

			RenameHandler ctx = createContext(project, parent);
			// With no diagram and sync mode 0, classes are counted as ORM Persistable or, failing
			// that, Entity Bean. None of either ends the run. Only beans hand off to
			// formClassDiagram. Both kinds require an access check, then hand off when the mode
			// reads 2. Only persistable classes continue here. Example: 3 persistable and 0 beans
			// continue, while 0 persistable and 2 beans hand off.
			if (diagram == null) {
		    	if (project.getSyncMode() == 0) {
					int persistentClassCount = 0;
					int entityBeanCount = 0;
					Iterator iter = project.getRepository().getElementsOfType("Class");
					if (iter != null) {
						while (iter.hasNext()) {
							ModelElement3 clazz = (ModelElement3) iter.next();
							StereotypeProperty ctl = (StereotypeProperty)
								clazz.getModelPropertyByName("stereotypes");
							if (ctl != null) {
								if (ctl.hasStereotype("ORM Persistable")) {
									persistentClassCount++;
								}
								else if (ctl.hasStereotype("Entity Bean")) {
									entityBeanCount++;
								}
							}
						}
					}

					boolean ersSync = false;

	        		if ((entityBeanCount == 0) && (persistentClassCount == 0)) {
	        			return;
	        		}

	        		if ((entityBeanCount > 0) && (persistentClassCount > 0)) {
						if (!AccessControl.canAccess(project, parent)) {
							return;
						}
						ersSync = (project.getSyncMode() == 2);
	        		}
	        		else if ((entityBeanCount > 0) && (persistentClassCount == 0)) {
						ersSync = true;
	        		}

	        		if (ersSync) {
				    	formClassDiagram(project, parent, null, callBack);
				    	return;
	        		}
				}
				else if (project.getSyncMode() == 2) {
			    	formClassDiagram(project, parent, null, callBack);
			    	return;
				}
			}

			// Unlike the entity direction, this collects class diagrams and passes the mapping
			// store from the context created above.
			Map mapping = OrmMapper.collectDiagrams(project.getDiagramRoot(), parent,
        		"ClassDiagram", ctx.getMappingStore());
	        if (mapping == null) {
	        	return;
	        }

	        Map prevLocks = new HashMap(mapping.size());
	        try {
				UndoManager2 undoManager = UndoManager2.getCurrent();
				int undoStart = -1;
				if ((undoManager != null) && undoManager.isEnabled() && !undoManager.isRunning()) {
					undoStart = undoManager.undoCount();
				}

				project.setPhase(1);
				try {
					// Classes the mapping store ignores are dropped; the array is replaced only
					// when at least one was dropped.
					List goodList = new ArrayList();
					for (int i = 0; i < source.length; i++) {
						if (!ctx.getMappingStore().isIgnoredClass(source[i])) {
							goodList.add(source[i]);
						}
					}
					if (goodList.size() < source.length) {
						source = (ModelElement3[]) goodList.toArray(new ModelElement3[goodList.size()]);
					}

			    	ElementSetBuilder setBuilder = new ElementSetBuilder(2, project);
			    	ElementSet full = setBuilder.createSet();
			    	// full receives the base class of every expanded target that is not excluded,
			    	// walking from the end of the array.
			    	ModelElement3[] targets = OrmMapper.expandElements(source);

			    	List excludeClasses = OrmMapper.collectExcludedClasses(model);
			    	for (int i = targets.length - 1; i >= 0; i--) {
			    		if (!excludeClasses.contains(targets[i])) {
			    			ModelElement3 clazz = OrmMapper.getBaseClass(targets[i]);
			    			full.add(clazz);
			    		}
			    	}

			    	NamingStrategy naming = createSyncOptions();
			    	// The confirmation is shown when either set is non-empty. Cancelling returns
			    	// before any table change, and the undo merge below is skipped as well.
			    	OrmMapper.populateClassElements(setBuilder.getSet(), source, naming);
			    	if (full.size() > 0 || setBuilder.getSet().size() > 0) {
				    	if (!ConfirmDialog.confirm(parent, setBuilder, naming,
			    			"Synchronize to Entity Relationship Diagram", project, true)) {
				    		return;
				    	}
			    	}

			        Object[] prevState = Logger.captureState();
			    	ElementMapper mapper = new ElementMapper(model,
		    			naming);
			    	// tables starts with every filtered table and keys with every
			    	// virtual-association key. Entries claimed during mapping are removed, so
			    	// whatever remains afterwards is treated as leftover.
			    	ArrayList tables = new ArrayList();
			    	Iterator iter = new FilteredIterator(model.getElementsOfType(
			    		"DBTable"), new SchemaFilter());
			    	if (iter != null) {
				        while (iter.hasNext()) {
					        	tables.add((Classifier) iter.next());
				        }
			    	}

			    	ArrayList keys = new ArrayList();
			    	iter = model.getElementsOfType("DBForeignKey");
			        if (iter != null) {
			        	Relationship2 link;
				        while (iter.hasNext()) {
				        	link = (Relationship2) iter.next();
				        	if (OrmUtils.isVirtualAssociation(link)) {
				        		keys.add(link);
				        	}
				        }
			        }

			        TableSync sync = new TableSync(mapper, tables, keys, setBuilder);
			        sync.setListener(ctx);
			    	// The bound is read once before the loop. Only classes still in STATE_NEW get
			    	// an id attribute, and the put records the value addIdAttribute returns.
			    	int ceiling = full.size();

		    		for (int i = 0; i < ceiling; i++) {
		    			ModelElement3 clazz = full.get(i);
		    			if (full.getState(clazz) == ElementSet.STATE_NEW) {
		    				full.put(clazz, sync.addIdAttribute(clazz, setBuilder));
		    			}
		    		}

		        	ModelElement3[] assocTables;
		    		// Every component, persistable or abstract persistable class that is not
		    		// excluded, is syncable and is not ignored gets its table synced. That table,
		    		// each of its mapped column tables, and the first to-relationship of each
		    		// mapped table drop out of the leftovers.
		    		iter = model.getElementsOfType("Class");
		    		if (iter != null) {
				        ModelElement3 element;
				        while (iter.hasNext()) {
				        	element = (ModelElement3) iter.next();
				        	if (OrmUtils.isComponent(element)
				        		|| OrmUtils.isPersistable(element)
				        		|| OrmUtils.isAbstractPersistable(element)) {
				        		if (excludeClasses.contains(element)) {
				        			continue;
				        		}
				        		if (!OrmMapper.isSyncable(element) ||
				        			ctx.getMappingStore().isIgnoredClass(element)) {
				        			continue;
				        		}
				        		ModelElement3 table = sync.syncTable(element);
			    	        	tables.remove(table);
			    	        	assocTables = OrmMapper.getMappedColumns(table);
			    	        	for (int i = 0; i < assocTables.length; i++) {
			    	        		tables.remove(assocTables[i]);
			    	        		keys.remove(((Classifier) assocTables[i]).getToRelationshipAt(0));
			    	        	}
				        	}
				        }
		    		}

		    		// Second class pass, for inheritance: an ORM Persistable class with an
		    		// alternate class and strategy 1 needs a key from its base table to its own
		    		// table.
		    		iter = model.getElementsOfType("Class");
		    		if (iter != null) {
		    			Relationship2 key = null;
				        while (iter.hasNext()) {
				        	ModelElement3 element = (ModelElement3) iter.next();
					    	if ((element == null) || ctx.getMappingStore().isIgnoredClass(element)) {
					    		continue;
					    	}

							ModelElement3 detail = ModelUtil.getDetail(element,
								"ORMClassDetail", project.getRepository());
					    	int strategy = detail.getModelPropertyAsInt("inheritanceStrategy");
					    	StereotypeProperty ctl = (StereotypeProperty)
				    			element.getModelPropertyByName("stereotypes");
					    	if (ctl.hasStereotype("ORM Persistable")) {
					    		if (OrmMapper.getAlternateClass(element) != null) {
							    	if (strategy == 1) {
							    		ModelElement3 base;
							    		// Naming mode '\0' takes the table of the base class; any
							    		// other mode takes the table of the alternate class.
							    		if (AppConfig.getInstance().getOptions().getNamingMode() == '\0') {
								    		base = OrmMapper.getBaseClass(element);
							    		}
										else {
								    		base = OrmMapper.getAlternateClass(element);
							    		}
										ModelElement3 table = ModelUtil.getDetail(base,
											"ORMClassDetail", project.getRepository())
											.getModelPropertyAsMetaModelElement("tableModel");
							    	    ModelElement3 immediate =
							    	    	detail.getModelPropertyAsMetaModelElement("tableModel");
							    	    // When the tables match, the first existing key between
							    	    // them is reused as a reverse mapping and leaves the
							    	    // leftovers. Otherwise a new key is created from the base
							    	    // table to the class table, with multiplicity 1 on both
							    	    // ends and syncType 0, and it is marked enforced.
							    	    if (OrmMapper.tablesMatch(immediate, table)) {
							    	    	Relationship2[] links = ColumnUtil.findForeignKeysBetween(table, immediate);
							    	    	mapper.addReverseFor(element, links[0]);
							    	    	keys.remove(links[0]);
							    	    }
							    	    else {
								    		key = (Relationship2) model.createElement("DBForeignKey");
								    		key.setFromClassifier((Classifier) table);
								    		key.setToClassifier((Classifier) immediate);
								    		OrmMapper.addKeyColumns(key);
									    	key.setModelPropertyAsStringSelection("fromMultiplicity", "1");
									    	key.setModelPropertyAsStringSelection("toMultiplicity", "1");
									    	key.setModelPropertyAsInt("syncType", 0);
								    		mapper.addDirectFor(element, key);
								    		((ForeignKey) key).setEnforced(true);
							    	    }
							    	}
						    	}
						    }
				        }
		    		}

					AssociationMapper assocMapper = new AssociationMapper(mapper, tables, keys);
			        assocMapper.setListener(ctx);
			    	iter = model.getElementsOfType("Association");
			        if (iter != null) {
			        	Association2 assoc;

			        	boolean skip;
			        	AssociationLink givenLink;
				        while (iter.hasNext()) {
				        	assoc = (Association2) iter.next();
				        	// An association touching an excluded class is skipped, with one
				        	// exception. A non-link AssociationLink with exactly one excluded end
				        	// is kept when the multiplicity type of the end opposite the excluded
				        	// class is 1. Both ends excluded means it is always skipped.
				        	if (excludeClasses.contains(assoc.getFromModelElement())
				        		|| excludeClasses.contains(assoc.getToModelElement())) {
					        	skip = true;
					        	if (assoc instanceof AssociationLink) {
					        		givenLink = (AssociationLink) assoc;
					        		if (!OrmUtils.isLinkAssociation(assoc)) {
						        		if (excludeClasses.contains(assoc.getFromModelElement())
						        			&& !excludeClasses.contains(assoc.getToModelElement())) {
						        			if (OrmUtils.getMultiplicityType(
						        				givenLink.getTo().getMultiplicity()) == 1) {
						        				skip = false;
						        	    	}
						        		}
						        		else if (!excludeClasses.contains(assoc.getFromModelElement())
						            		&& excludeClasses.contains(assoc.getToModelElement())) {
						            			if (OrmUtils.getMultiplicityType(
						            				givenLink.getFrom().getMultiplicity()) == 1) {
						            				skip = false;
						            	    	}
						        		}
					        		}
								}
					        	if (skip) {
					        		continue;
					        	}
				        	}

				        	// Persistent associations with neither end ignored are mapped. If an
				        	// existing key is found, they are mapped as a pair with it; otherwise
				        	// alone, where a null key array is possible. Every key returned leaves
				        	// the leftovers.
				        	if (assocMapper.isPersistentAssociation(assoc)) {
				        		if (ctx.getMappingStore().isIgnoredClass(assoc.getFromModelElement())) {
				        			continue;
				        		}
				        		if (ctx.getMappingStore().isIgnoredClass(assoc.getToModelElement())) {
				        			continue;
				        		}
								ModelElement3 inverse = OrmMapper.findMappedKey(mapper.getModel(), assoc);
								if (inverse != null) {
					        		Relationship2[] keyArray = assocMapper.mapAssociationPair(assoc, inverse);
					        		for (int i = 0; i < keyArray.length; i++) {
					        			keys.remove(keyArray[i]);
					        		}
								}
								else {
									Relationship2[] keyArray = assocMapper.mapAssociation(assoc);
									if (keyArray != null) {
										for (int i = 0; i < keyArray.length; i++) {
											keys.remove(keyArray[i]);
										}
									}
								}
				        	}
				        }
			        }

					// The fields are set before layout, so they hold this run's results even if
					// layout throws afterwards.
					createdElements = mapper.getAllMappings();
					changedElements = mapper.getReverseMappings();

					DiagramLayouter layouter = new DiagramLayouter(model, callBack);
		        	// Same 500-element limit as in syncEntityDiagram: above it no diagram is laid
		        	// out, and the later steps still run.
		        	if (createdElements.size() > 500) {
	            		LogMessage message = new LogMessage();
	            		message.setSeverity(3);
						message.setText(LanguageManager.getInstance().formatOne(
							"There are too many model elements ({0}) being created during synchronization. "
							+ "Forming of diagram is stopped due to performance concern. "
							+ "Please generate the diagram using 'Form Diagram' or drag and drop from Model Explorer.",
							String.valueOf(createdElements.size())));
						MessageBus.getInstance().post(message);
	            	}
		        	else {
		        		Classifier table;
			    		for (Iterator iter2 = mapping.keySet().iterator(); iter2.hasNext();) {
				    		Diagram2 diag = (Diagram2) iter2.next();
				    		Diagram2 src = (Diagram2) mapping.get(diag);
				    		if (!mapper.getMappingsFor(diag).isEmpty()) {
					    		callBack.handle(src);
					    		if (!prevLocks.containsKey(src)) {
					    			prevLocks.put(src, new Boolean(src.isLocked()));
					    			src.setLocked(false);
					    		}
				    		}

							boolean primary = (src.getStatus() == 0);
				    		List listData =  mapper.getMappingsFor(diag);
			            	// With association expansion on, the reverse mappings for this diagram
			            	// are added. Then each relationship of a listed table is added when
			            	// its class end is already listed: the from element for
			            	// to-relationships and the to element for from-relationships. The
			            	// snapshot array keeps additions out of the scan.
			            	if (AppConfig.getInstance().getOptions().isExpandAssociations()) {
			            		listData.addAll(mapper.getReverseFor(diag));
			    		        Object[] objs = listData.toArray();
			    		        Relationship2[] tRels;
			    		        Relationship2[] fRels;
			    		        for (int i = 0; i < objs.length; i++) {
			    		        	if ((objs[i] instanceof Classifier) ) {
			    		        		table = (Classifier) objs[i];
										tRels = table.toToRelationshipArray();
			    				    	for (int j = 0; j < tRels.length; j++) {
			    				    		if (listData.contains(tRels[j])) {
			    				    			continue;
			    			    			}
			    				    		ModelElement3 clazz = tRels[j].getFromModelElement();
				    			    		if (listData.contains(clazz)) {
			    				    			listData.add(tRels[j]);
			    				    		}
			    				    	}
				                        fRels = table.toFromRelationshipArray();
			    				    	for (int j = 0; j < fRels.length; j++) {
			    				    		if (listData.contains(fRels[j])) {
			    				    			continue;
			    			    			}
			    				    		ModelElement3 clazz = fRels[j].getToModelElement();
				    			    		if (listData.contains(clazz)) {
			    				    			listData.add(fRels[j]);
			    				    		}
			    				    	}
			    				    }
						        }
		    			    }

				    		ModelElement3[] members = (ModelElement3[])
				    			listData.toArray(new ModelElement3[listData.size()]);
				    		// Only ClassElement members get a flag. One with a package is flagged
				    		// by whether that package is shown on the key diagram. A removable
				    		// class without a package is TRUE when the from end of any of its
				    		// to-relationships is a class whose package is shown, and FALSE
				    		// otherwise.
				    		Boolean[] exclude = new Boolean[members.length];
			    	        ClassElement clazz;
				    		for (int i = 0; i < members.length; i++) {
				    			if (!(members[i] instanceof ClassElement)) {
				    				continue;
				    			}

				    			clazz = (ClassElement) members[i];
				    			PackageElement pkg = clazz.getPackage();
					    		if ((pkg == null) && OrmMapper.isRemovable(clazz)) {
									exclude[i] = Boolean.FALSE;
    								Relationship2[] columnsLinks = clazz.toToRelationshipArray();
							    	for (int j = 0, c = columnsLinks.length; j < c; j++) {
							    		table = columnsLinks[j].getFromClassifier();
							    		if (table instanceof ClassElement) {
							    			if (DiagramHelper.isShownOn(diag, ((ClassElement) table).getPackage())) {
								    			exclude[i] = Boolean.TRUE;
								    			break;
							    			}
							    		}
							    	}
								}
				    			else {
				    				exclude[i] = DiagramHelper.isShownOn(diag, pkg);
				    			}
				    		}

				    		if (src.getStatus() == 0) {
			    				// Same placement rules as the entity direction, but read through
			    				// getPlacementKey, and only DBTable and DBView members are
			    				// compared against the first member's parent.
			    				String placement = project.getDiagramSettings(true).getPlacementKey();
				    			if ("SameAsSource".equals(placement)) {
									if (members.length >= 1) {
										ModelElement3 placeParent = members[0].getParent();
							    		for (int i = 1; i < members.length; i++) {
							    			if (!members[i].getModelType().equals("DBTable")
							    				&& !members[i].getModelType().equals("DBView")) {
												continue;
											}
											if (placeParent != members[i].getParent()) {
												placeParent = null;
												break;
											}
							    		}
										if (placeParent != null) {
											placeParent.addSubDiagram(src);
								    	}
									}
				    			}
				    			else if (!"Root".equals(placement)) {
					    			ModelElement3 parentPkg = project.getRepository().findByName(placement);
					    			if (parentPkg != null) {
					    				parentPkg.addSubDiagram(src);
					    			}
				    			}
			    			}

				    		try {
						        src.mark("DB4MsUd");
						        layouter.placeElements(src, primary, DiagramHelper.filterVisibleElements(src, members, exclude, null));
				    		}
				    		finally {
						        src.mark("EAfMsUd");
				    		}
				    	}
		        	}

					for (Iterator relIter = mapper.getRelationships().iterator(); relIter.hasNext();) {
						((Relationship2) relIter.next()).fireReflectRelationshipModelChange();
					}

					// clean up leftover table relationships
        	        for (Iterator keyIter = keys.iterator(); keyIter.hasNext();) {
        	        	// A key still in the list was not claimed by any mapping. If both ends
        	        	// exist and either end's mapped class is ignored, the key is kept. Keys
        	        	// with a non-zero syncType or that fail isKeyValid are also kept; every
        	        	// other key is removed.
        	        	Relationship2 link  = (Relationship2) keyIter.next();
				        Classifier end1 = link.getFromClassifier();
				        Classifier end2 = link.getToClassifier();
				        if ((end1 != null) && (end2 != null)) {
							ModelElement3 mappedClazz = end1.getModelPropertyAsMetaModelElement("classModel");
							if (ctx.getMappingStore().isIgnoredClass(mappedClazz)) {
								continue;
							}
							mappedClazz = end2.getModelPropertyAsMetaModelElement("classModel");
							if (ctx.getMappingStore().isIgnoredClass(mappedClazz)) {
								continue;
							}
						}
        	            if (link.getModelPropertyAsInt("syncType") != 0
        	            	|| !OrmMapper.isKeyValid((ModelElement3) link)) {
        	            	continue;
        	            }
        	            OrmMapper.removeOrphanedKey(link);
				    }

        	        // A leftover table is skipped when it is in mirror mode or its syncType is
        	        // non-zero. It is also skipped when its class is ignored or any of its columns
        	        // has a non-zero syncType. Only the rest have their names refreshed.
        	        for (int i = 0, c = tables.size(); i < c; i++) {
        	        	ModelElement3 tableElement  = (ModelElement3) tables.get(i);
        	            if (tableElement.isMirrorModeElement() ||
        	            	(tableElement.getModelPropertyAsInt("syncType") != 0)) {
        	                continue;
        	            }

				        boolean lastRef = !ctx.getMappingStore().isIgnoredClass(
				        	tableElement.getModelPropertyAsMetaModelElement("classModel"));
				        for (iter = tableElement.childIterator("DBColumn"); iter.hasNext();) {
				        	if (((ModelElement3) iter.next()).getModelPropertyAsInt("syncType") != 0) {
				                lastRef = false;
				                break;
				            }
					    }
	        	        if (!lastRef) {
	        	            continue;
	        	        }

					    NameUtil.refreshName(tableElement);
				    }

					// The context is saved inside the inner try, so an exception thrown earlier
					// leaves it unsaved.
					flushContext(project);

			    	if (MessageBus.getInstance().hasPendingMessages()) {
			    		// With pending messages, RefreshTask runs through DelayedRunnable on a new
			    		// thread when SDE mode is on, and on the event thread otherwise.
			    		RefreshTask task = new RefreshTask(this);
			    		if (AppSettings.getInstance().isSdeMode()) {
			    			Thread thrd = new Thread(new DelayedRunnable(this, task));
			    			thrd.start();
				    	}
			    		else {
				    		SwingUtilities.invokeLater(task);
			    		}
			    	}

					Logger.logTime("Sync to ERD", prevState);
				}
				catch (Exception ex) {
					Logger.logException(ex);
				}

				// merge the undo entries recorded during synchronization into a single one
				if ((undoManager != null) && undoManager.isEnabled() && !undoManager.isRunning()) {
					int undoStop = undoManager.undoCount();
					if (undoStop > undoStart) {
						ActionRegistry stack = new ActionRegistry();
						UndoItem[] undos = new UndoItem[undoStop - undoStart];
						for (int i = 0; i < undos.length; i++) {
							undos[i] = undoManager.peekUndo();
							undoManager.discardActions(1);
						}

						// the latest must be the last in the stack
						// i.e. it will be undone first before the less recent undos
						for (int i = undos.length - 1; i >= 0; i--) {
							stack.add(undos[i]);
						}
						undoManager.restoreActions(stack);
					}
				}
	        }
	        finally {
	        	Diagram2 diag;
	    		for (Iterator iter = prevLocks.keySet().iterator(); iter.hasNext();) {
	    			diag = (Diagram2) iter.next();
	    			diag.setLocked(((Boolean) prevLocks.get(diag)).booleanValue());
	    		}

        		// As in syncEntityDiagram, the target mapped for the given diagram is passed to
        		// callBack after the locks are restored.
        		diag = (Diagram2) mapping.get(diagram);
        		if (diag != null) {
        			callBack.handle(diag);
        		}
			}
		}
		finally {
			try {
				if (session != null) {
					session.endTransaction();
				}
			}
			catch (SQLException ex) {
				Logger.logError(ex);
			}
		}
	}

	/**
	 * Returns a new strategy on each call, so no two mappers share one instance.
	 */
	private NamingStrategy createSyncOptions() {
		return new ConfigurableNamingStrategy();
	}

	/**
	 * Maps only the given classes to tables and keys and returns the created elements, or null on
	 * empty input or a logged exception. The context is loaded before the empty check and is not
	 * saved by this method. tables and keys start empty here, so nothing is treated as leftover.
	 */
	public ModelElement3[] generateTablesFor(Project2 proj, ModelElement3[] source, ElementSet skipList,
		Component parent) {
		RenameHandler ctx = createContext(proj, parent);
	    if ((source == null) || (source.length == 0)) {
			return null;
		}

		try {
			// A fixed-size list view over source, used only to test whether both ends of an
			// association are among the given classes.
			List copyMap = Arrays.asList(source);

			ModelRepository2 model = source[0].getModelRepository();
			ElementMapper mapper = new ElementMapper(model,
		    	createSyncOptions());
			ArrayList tables = new ArrayList();
	        ArrayList keys = new ArrayList();
	        ElementSetBuilder locator = new ElementSetBuilder(skipList,
	        	new DefaultSyncPolicy(), 2, proj);
	        TableSync sync = new TableSync(mapper, tables, keys, locator);
	        sync.setListener(ctx);

	        StereotypeProperty ctl;
		    // Every given class that is not association-key mappable gets the ORM Persistable
		    // stereotype before tables are synced.
		    for (int i = 0; i < source.length; i++) {
		    	if (!OrmUtils.isAssociationKeyMappable(source[i])) {
					ctl = (StereotypeProperty) source[i].getModelPropertyByName("stereotypes");
		    		ctl.addStereotype("ORM Persistable", model);
		    	}
			}

		    ModelElement3 detail;
		    int strategy;
		    for (int i = 0; i < source.length; i++) {
		    	ModelElement3 target = source[i];
				detail = ModelUtil.getDetail(target, "ORMClassDetail", target.getModelRepository());
    	    	strategy = detail.getModelPropertyAsInt("inheritanceStrategy");
		    	// A table is synced for a class that is its own base class or uses strategy 1 or
		    	// 2, and only when it is not association-key mappable and isSyncable allows it. An
		    	// id attribute is added first if the skip set still marks the class as new.
		    	if (OrmMapper.getBaseClass(target).getId().equals(target.getId())
			    	|| (strategy == 1)
			    	|| (strategy == 2)) {
				    	if (!OrmUtils.isAssociationKeyMappable(target)) {
				        		if (skipList.getState(target) == ElementSet.STATE_NEW) {
				        			skipList.put(target, sync.addIdAttribute(target, locator));
				        		}
				        		if (OrmMapper.isSyncable(target)) {
				        			sync.syncTable(target);
				        		}
				        	}
			    }
			}

		    Relationship2 key;
		    ModelElement3 assocTable;
		    ModelElement3 srcTable;
		    for (int i = 0; i < source.length; i++) {
		    	ModelElement3 element = source[i];
				detail = ModelUtil.getDetail(element, "ORMClassDetail", element.getModelRepository());
				strategy = detail.getModelPropertyAsInt("inheritanceStrategy");
				ctl = (StereotypeProperty) element.getModelPropertyByName("stereotypes");
				if (!ctl.hasStereotype("ORM Persistable")) {
			    	continue;
			    }
	        	if (strategy != 1) {
	            	continue;
	           	}

		    	// Inheritance keys for strategy 1 persistable classes with an alternate class. The
		    	// base table always comes from the base class's ormDetail; unlike
		    	// syncClassesToTables, the naming mode is not consulted.
		    	if (OrmMapper.getAlternateClass(element) != null) {
			    	assocTable = OrmMapper.getBaseClass(element).getModelPropertyAsMetaModelElement(
			    		"ormDetail").getModelPropertyAsMetaModelElement("tableModel");
			    	srcTable = detail.getModelPropertyAsMetaModelElement("tableModel");

			    	if (OrmMapper.tablesMatch(srcTable, assocTable)) {
			    		Relationship2[] keyList = ColumnUtil.findForeignKeysBetween(assocTable, srcTable);
		    			mapper.addReverseFor(element, keyList[0]);
		    			keys.remove(keyList[0]);
			    	}
			    	else {
			        		key = (Relationship2) model.createElement("DBForeignKey");
			        		key.setFromClassifier((Classifier) assocTable);
			        		key.setToClassifier((Classifier) srcTable);
			        		OrmMapper.addKeyColumns(key);
					    	key.setModelPropertyAsStringSelection("fromMultiplicity", "1");
					    	key.setModelPropertyAsStringSelection("toMultiplicity", "1");
					    	key.setModelPropertyAsInt("syncType", 0);

			        		    mapper.addDirectFor(element, key);
			        		    // Each column of a newly created key becomes part of the primary
			        		    // key; a null iterator means there is nothing to mark.
			        		    Iterator keyColumnsIter = ColumnUtil.getKeyColumns(key);
						    	if (keyColumnsIter != null) {
						    		while (keyColumnsIter.hasNext()) {
						    			((ModelElement3) keyColumnsIter.next()).setModelPropertyAsBoolean("primaryKey", true);
						    		}
						    	}
			    	}
				}
			}

			AssociationMapper assocMapper = new AssociationMapper(mapper, tables, keys);
	        assocMapper.setListener(ctx);
	        Iterator iter = model.getElementsOfType("Association");

	        if (iter != null) {
	        	Association2 assoc;
	        	Relationship2 inverse;
	        	Relationship2[] keyArray;
		        // An association is mapped only when both its ends are among the given classes. It
		        // is mapped as a pair when an existing key's to-classifier has the same id as one
		        // of those classes; otherwise it is mapped alone.
		        mainLoop:
		        while (iter.hasNext()) {
		        	assoc = (Association2) iter.next();
		        	if (assocMapper.isPersistentAssociation(assoc)) {
			        	if (!copyMap.contains(assoc.getToModelElement())) {
			        		continue mainLoop;
			        	}
			        	if (!copyMap.contains(assoc.getFromModelElement())) {
			        		continue mainLoop;
			        	}

						inverse = (Relationship2) OrmMapper.findMappedKey(mapper.getModel(), assoc);
						boolean updateOnlyDirect = false;
					    if (inverse != null) {
				        	for (int i = 0; i < source.length; i++) {
				        		if (inverse.getToClassifier().getId().equals(source[i].getId())) {
				        			updateOnlyDirect = true;
				        			break;
				        	    }
				        	}
						}
					    if (updateOnlyDirect) {
							keyArray = assocMapper.mapAssociationPair(assoc, inverse);
							for (int i = 0; i < keyArray.length; i++) {
								keys.remove(keyArray[i]);
							}
						}
						else {
							keyArray = assocMapper.mapAssociation(assoc);
							if (keyArray != null) {
								for (int i = 0; i < keyArray.length; i++) {
									keys.remove(keyArray[i]);
								}
							}
						}
		        	}
		        }
	        }
			createdElements = mapper.getAllMappings();
			changedElements = mapper.getReverseMappings();
			return (ModelElement3[]) createdElements.toArray(new ModelElement3[createdElements.size()]);
		}
		catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}

	/**
	 * Returns the mapper's created elements as an array, or null whenever buildClassDiagram
	 * returns null.
	 */
	public ModelElement3[] buildClassElements(Project2 proj, Component parent) {
		ElementMapper mapper = buildClassDiagram(proj, parent);
		if (mapper == null) {
			return null;
		}
		List all = mapper.getAllMappings();
		return (ModelElement3[]) all.toArray(new ModelElement3[all.size()]);
	}

	/**
	 * Maps tables, views and procedure containers to classes and associations after asking the
	 * user to confirm. It then strips the persistable stereotype from classes that no longer map
	 * to a table. On success it sets the shared fields and saves the context. Returns null when
	 * ORM support is off, the user cancels, or an exception is logged.
	 */
	public ElementMapper buildClassDiagram(Project2 project, Component parent) {
		if (!PlatformFlags.ormEnabled) {
			return null;
		}

		try {
			RenameHandler ctx = createContext(project, parent);
			ModelRepository2 model = project.getRepository();
			NamingStrategy naming = createSyncOptions();
			ElementMapper mapper = new ElementMapper(model,
		    	naming);
			ElementSetBuilder sets = new ElementSetBuilder(1, project);
			ClassMapper classMapper = new ClassMapper(mapper, parent, sets);
			classMapper.setListener(ctx);
			ForeignKeyAssociationBuilder assocMapper = new ForeignKeyAssociationBuilder(mapper);
			assocMapper.setNameStrategy(ctx);
			// Snapshot of the classes present before mapping; only these are checked for
			// stereotype stripping at the end.
			List classes = new ArrayList();
			ModelElement3 element;
	    	Iterator iter = model.getElementsOfType("Class");
			if (iter != null) {
    			while (iter.hasNext()) {
	        		classes.add((ModelElement3) iter.next());
		        }
			}
	        // Create classes from DBViews
	        iter = new FilteredIterator(model.getElementsOfType(
	        	"DBView"), new SchemaFilter());
	        // A view gets a class only when it is not an ignored entity and is included.
	        if (iter != null) {
		        while (iter.hasNext()) {
		        	element = (ModelElement3) iter.next();
		        	if (!ctx.getMappingStore().isIgnoredEntity(element)) {
		        		if (((DBView) element).isIncluded()) {
			        		classMapper.findOrCreateClass(element);
		        		}
		        	}
		        }
	        }

	        iter = new FilteredIterator(model.getElementsOfType(
	        	"ProcedureContainer"), new SchemaFilter());
	        if (iter.hasNext()) {
	        	while (iter.hasNext()) {
	        		element = (ModelElement3) iter.next();
					new StoredProcedureMapper(mapper, parent)
						.mapStoredProcedure(element);
	        	}
	        }

	        List tables;
	        // Timing is restarted after the confirmation dialog, so the logged time leaves out the
	        // time spent waiting for the user.
	        Object[] prevState = Logger.captureState();
	        // tableIter is created before the dialog but consumed only after it; a separate
	        // iterator builds the list the confirmation is based on.
	        Iterator tableIter = new FilteredIterator(model.getElementsOfType(
	        	"DBTable"), new SchemaFilter());
	        if (tableIter != null) {
	        	HashMap classTableMap = new HashMap();
	        	ModelElement3 element2;
	        	iter = new FilteredIterator(model.getElementsOfType("DBTable"),
	        		new SchemaFilter());
	        	List filteredTables = new ArrayList();
		        while (iter.hasNext()) {
		        	element2 = (ModelElement3) iter.next();
		        	if (!ctx.getMappingStore().isIgnoredEntity(element2)) {
		        		filteredTables.add(element2);
		        	}
		        }
	        	OrmMapper.populateTableElements(sets.getSet(), (ModelElement3[])
	        		filteredTables.toArray(new ModelElement3[filteredTables.size()]), naming);
		    	if ((sets.getSet().size() > 0)) {
			    	// Cancelling returns null before any table is mapped and without saving the
			    	// context, and syncEntityDiagram then aborts as well.
			    	if (!ConfirmDialog.confirm(parent, sets, naming,
		    			"Synchronize to Class Diagram", project, false)) {
				    		return null;
				    }
		    	}

	        	prevState = Logger.captureState();
		    	assocMapper.applyPersistableStereotype();

		        while (tableIter.hasNext()) {
		        	ModelElement3 table = (ModelElement3) tableIter.next();
		    		// A type 0 table that is not a join table and not ignored gets a class,
		    		// recorded in classTableMap for building associations.
		    		if ((table.getModelPropertyAsInt("type") == 0)
		    			&& !OrmMapper.isJoinTable((Classifier) table)) {
		        		if (!ctx.getMappingStore().isIgnoredEntity(table)) {
							classTableMap.put(table,
								classMapper.findOrCreateClass(table));
		        		}
					}
	        	}

	            iter = new FilteredIterator(model.getElementsOfType("DBTable"),
	            	new SchemaFilter());
	            tables = new ArrayList();

				// Type 2 tables get their attributes updated, join tables become associations
				// queued for syncEntityDiagram, and type 3 tables are only collected. Foreign keys
				// touching any collected table are skipped below.
				while (iter.hasNext()) {
			        ModelElement3 entity = (ModelElement3) iter.next();
	                if (entity.getModelPropertyAsInt("type") == 2) {
	                    classMapper.updateAttributes(entity);
	                    tables.add(entity);
	                    continue;
	                }
					else {
		                if (OrmMapper.isJoinTable((Classifier) entity)) {
							Association2 assoc = classMapper.findOrCreateAssociation(entity);
							if (assoc != null) {
								pendingRelationships.add(assoc);
							}
							tables.add(entity);
		                }
		                else if (entity.getModelPropertyAsInt("type") == 3) {
		                	tables.add(entity);
		                }
	                }
	            }

			    Relationship2 link;
				iter = model.getElementsOfType("DBForeignKey");
				if (iter != null) {
			        while (iter.hasNext()) {
			        	// A key with no ends is removed. Otherwise an association is built only
			        	// for a virtual-association key whose ends are in the key's own
			        	// repository, neither of which is a collected table or an ignored entity.
			        	link = (Relationship2) iter.next();
			        	if ((link.getFromClassifier() == null) && (link.getToClassifier() == null)) {
			        		OrmMapper.removeOrphanedKey(link);
			        		continue;
			        	}

			        	if (!OrmUtils.isVirtualAssociation(link)) {
			        		continue;
			        	}
			        	if ((link.getFromClassifier().getModelRepository() != link.getModelRepository())
			        		|| (link.getToClassifier().getModelRepository() != link.getModelRepository())) {
			        		continue;
			        	}

			        	if (tables.contains(link.getFromClassifier())
			        		|| tables.contains(link.getToClassifier())) {
			        		continue;
			        	}
			        	if (tables.contains(link.getFromClassifier())
			        		|| tables.contains(link.getToClassifier())) {
			        		continue;
			        	}
			        	if (ctx.getMappingStore().isIgnoredEntity(link.getFromClassifier())) {
			        		continue;
			        	}
			        	if (ctx.getMappingStore().isIgnoredEntity(link.getToClassifier())) {
			        		continue;
			        	}
						Association2 assoc = assocMapper.buildAssociation(classTableMap, link);
						if (assoc != null) {
							pendingRelationships.add(assoc);
						}
					}
				}
	        }

	        // A class from the snapshot that was not reverse-mapped this run, is not ignored, and
	        // whose target is not ignored loses ORM Persistable. The exception is an abstract
	        // class with unmapped columns: for example, one with 2 unmapped columns keeps it. A
	        // class whose detail target is a join table is also queued for a name refresh.
	        for (Iterator itera = classes.iterator(); itera.hasNext();) {
			    element = (ModelElement3) itera.next();
			    if (mapper.getReverseMappings().contains(element) ||
			    	ctx.getMappingStore().isIgnoredClass(element)) {
		    		// skip
	    		}
			    else {
			        ORMClassDetail info = (ORMClassDetail) ModelUtil.getClassDetail(element);
			    	if ((info != null) && ctx.getMappingStore().isIgnoredEntity(info.getTarget())) {
			    		continue;
			    	}

			    	StereotypeProperty ctl = (StereotypeProperty)
				    	element.getModelPropertyByName("stereotypes");
			    	if (ctl.hasStereotype("ORM Persistable")) {
			    		boolean isOk = true;
				    	if (element.getModelPropertyAsBoolean("abstract")) {
				    		if (OrmMapper.getUnmappedColumns(element).length > 0) {
				    			isOk = false;
				    		}
				    	}
				    	if (isOk) {
					    	ctl.removeStereotype("ORM Persistable");

						    if ((info != null) && (info.getTarget() instanceof Classifier)
						    	&& OrmMapper.isJoinTable((Classifier) info.getTarget())) {
						    	persistableClasses.add(element);
						    }
					    }
				    }
			    }
		    }

			// The fields are set and the context saved only on success; an exception skips both
			// and returns null.
			createdElements = mapper.getAllMappings();
			changedElements = mapper.getReverseMappings();
			viewElements = mapper.getRules();
			flushContext(project);
			Logger.logTime("Sync to Class Diagram", prevState);
			return mapper;
		}
		catch (Exception ex) {
			Logger.logException(ex);
			return null;
		}
	}

	/**
	 * Sets phase 2 and hands the whole job to DiagramSync.syncEntityDiagram with a newly created
	 * context, which is saved afterwards. syncClassesToTables calls this when it hands off.
	 */
	public void formClassDiagram(Project2 project, Component comp, DiagramHolder diagPattern, ElementCallback callBack) {
		project.setPhase(2);
		DiagramSync.syncEntityDiagram(project, comp, diagPattern, callBack,
			createContext(project, comp));
		flushContext(project);
	}

	/**
	 * Returns null when ORM support is off; otherwise sets phase 2, runs
	 * DiagramSync.syncEjbDiagram with no callback and a new context, saves the context, and
	 * returns what was created.
	 */
	public ModelElement3[] zalveVelElements(Project2 project, Component comp, ClassDiagram2 current) {
		if (!PlatformFlags.ormEnabled) {
			return null;
		}

		project.setPhase(2);
		ModelElement3[] created = DiagramSync.syncEjbDiagram(project, comp,
			current, null, createContext(project, comp));
		flushContext(project);
		return created;
	}

	public List getChangedElements() {
		return changedElements;
	}

	public List getCreatedElements() {
		return createdElements;
	}

	/**
	 * Builds the union of created and changed elements, keeping order: created ones first, then
	 * changed ones not already present. Example: created [A, B] and changed [B, C] give [A, B, C].
	 * Either list may be null and is then skipped.
	 */
	public ModelElement3[] getAllElements() {
		ArrayList result = new ArrayList();
		if (createdElements != null) {
			result.addAll(createdElements);
		}
		if (changedElements != null) {
			for (Iterator iter = changedElements.iterator(); iter.hasNext();) {
				Object target = iter.next();
				if (!result.contains(target)) {
					result.add(target);
				}
			}
		}

		return (ModelElement3[]) result.toArray(new ModelElement3[result.size()]);
	}

	/**
	 * Each call discards the previous state and store, so a later flushContext saves only the
	 * state of the latest call. The RenameHandler is given the parent component only when one is
	 * passed.
	 */
	public RenameHandler createContext(Project2 project, Component parent) {
		syncContext = new SynchronizationState2();
		contextManager = new ErsynStore(syncContext);
		contextManager.load(project);

		RenameHandler ctx;
		if (parent != null) {
			ctx = new RenameHandler(syncContext, parent);
		}
		else {
			ctx = new RenameHandler(syncContext);
		}

		return ctx;
	}

	public void flushContext(Project2 project) {
		// Saves the store from the latest createContext call into the project.
		contextManager.save(project);
	}

	public void syncOrmToDatabase(Project2 project) {
		RenameHandler ctx = createContext(project, null);

		// Record name and type differences between the ORM model and the database
		ModelElement3 clazz;
		ModelElement3 modelAttribute;
	    ModelElement3 targetTable;
	    ModelElement3 targetColumn;
		// Only ORM Persistable classes that are their own base class or use strategy 1 are
		// compared.
		Iterator iter = project.getRepository().getElementsOfType("Class");
		if (iter != null) {
			while (iter.hasNext()) {
				clazz = (ModelElement3) iter.next();
				ModelElement3 detail = ModelUtil.getDetail(clazz, "ORMClassDetail",
					project.getRepository());
		    	int strategy = detail.getModelPropertyAsInt("inheritanceStrategy");
		    	StereotypeProperty ctl = (StereotypeProperty) clazz.getModelPropertyByName("stereotypes");
		    	if (!ctl.hasStereotype("ORM Persistable")) {
		    		continue;
		    	}
		    	if (OrmMapper.getBaseClass(clazz).getId().equals(clazz.getId())
		    		|| (strategy == 1)) {
			    	targetTable = detail.getModelPropertyAsMetaModelElement("tableModel");
			    	if (targetTable != null) {
				        // A table name that does not match the class name by the handler's rule is
				        // recorded with kind 0; attribute name mismatches use kind 1.
				        if (!ctx.namesMatch(targetTable.getName(), clazz.getName())) {
					        ctx.recordNameChange(clazz, targetTable, 0);
				        }
			    	}

			    	Iterator attrIter = clazz.childIterator("Attribute");
			    	if (attrIter != null) {
				    	while (attrIter.hasNext()) {
				    		modelAttribute = (ModelElement3) attrIter.next();
				    	    targetColumn = ModelUtil.getDetail(modelAttribute, "ORMAttributeDetail",
				    			project.getRepository()).getModelPropertyAsMetaModelElement("columnModel");
				    	    if (targetColumn != null) {
						        if (!ctx.namesMatch(modelAttribute.getName(), targetColumn.getName())) {
							        ctx.recordNameChange(modelAttribute, targetColumn, 1);
						        }
		    			        // The old type comes from the column's type code. The new type
		    			        // comes from the attribute's column type name, replaced by
		    			        // TypeMapper's result when that is non-null, plus the type
		    			        // modifier. A kind 2 change is recorded when the two Java names
		    			        // differ; a null new type records nothing.
		    			        DataType2 oldType = DataTypes.fromTypeCode(targetColumn.getModelPropertyAsInt("type"));
		    			        String dbTypeName = OrmMapper.getColumnTypeName(modelAttribute);
		    			        String typeMod = modelAttribute.getModelPropertyAsStringSelection("typeModifier");
								String mappedType = TypeMapper.getInstance().lookupJavaType(dbTypeName);
		    			        if (mappedType != null) {
									dbTypeName = mappedType;
								}
		    			        DataType2 newType = DataTypes.fromTypeName(dbTypeName,
		    			        	typeMod);
		    			        if (newType != null) {
			    			        if (!newType.getJavaName().equals(oldType.getJavaName())) {
				        		        ctx.recordTypeChange(modelAttribute, targetColumn,
				        		        	newType, oldType, 2);
			    			        }
			    		        }
		    		        }
		    		    }
			    	}
		    	}
		    }
		}
		// The recorded differences are kept only once the context is saved here.
		flushContext(project);
	}
}
