/*
 * Base for updaters that keep one code class in step with one model element, creating or retiring
 * it when either side is missing. update takes one of three paths: with no model element the class
 * is marked deleted after its nested classes are handled; with no code class one is generated;
 * with both present the class is synced and updateMembers runs. updateMembers hands fields,
 * operations and nested classes to the importer's attribute, operation and model updaters. It
 * refreshes or reconciles depending on how the model's change ticket compares with the class's
 * update ticket. Subclasses hook in through createNew and finishUpdate.
 */
package app.model.updater;

import java.util.Iterator;
import java.util.Vector;

import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.ejb4.ClassMember;
import app.ejb4.ComponentBase;
import app.sync.holders.ClassHolder;
import app.model.importer2.ElementSynchronizer;
import app.model.importer2.ModelUpdater;
import app.model.importer2.PendingUpdates;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.ModelWrapper;
import app.model3.CodeMethod;
import app.model3.ElementList;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.progress4.ProgressAction;
import model.codesync.SyncHandler;
import v.settings2.ProjectSettings;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.util.Logger;

public abstract class ModelElementUpdater extends ClassHolder {
	/**
	 * The synchronizer supplies the class writer, the wrappers and the sync logic used at every
	 * step.
	 */
	protected ElementSynchronizer context;
	private ComponentBase helper;
	
	protected ModelElementUpdater(ModelElement3 modelElement,
			Namespace element,
			ModificationTracker context,
			ElementSynchronizer options) {
		setModelNode(modelElement);
		setElement(element);	
		setCodeContext(context);
		this.context = options;
	}
	
	/**
	 * Generates the class in state 'o' with no progress log, then applies code signatures to the
	 * generated class recursively.
	 */
	public void applyTo(ModelContainer target, SyncHandler updateService) {
		ModelElement3 src = getModelNode();
		Namespace newTC = context.getClassWriter().generateClass(src, target, 'o', true, true, 
				getCodeContext(), null, context, updateService, getHelper());
		ModelWrapper.applyCodeSignatureRecursively(newTC);
	}
	
	/**
	 * The helper is created on first use and reused afterwards, so createHelper runs at most once
	 * per updater. It reads the model node, which the constructor sets first.
	 */
	protected final ComponentBase getHelper() {
		if (helper == null) {
			helper = createHelper();
		}
		return helper;
	}

	protected ComponentBase createHelper() {
		return new ClassMember(getModelNode(), context.getContext().getClassWrapper());
	}
	
	protected final Namespace createClass(
			ModelElement3 src, 
			ModelContainer parent,
			Sink progressLog,
			SyncHandler updateService) { 
		// Does the same generation as applyTo but in state 'c' with the progress log. The new
		// class is returned so the caller can add it to the updates.
		return context.getClassWriter().generateClass(src, parent, 'c', true, true, 
				getCodeContext(), progressLog, context, 
				updateService, getHelper());
	}

	/**
	 * Generates or updates the elements in the target based on the source
	 * @param parent the model container in which the new classes should be created
	 * @param updates the collection to which all new or updated code model members should be added
	 * @param progressLog the log
	 * @param model the <code>ModelRepository</code>
	 * @param pending the queue of pending updates
	 * @param updateService the service that supplies the child classes of the model element
	 */
	public void update(ModelContainer parent,
			ElementList updates,
			Sink progressLog,
			ModelRepository2 model,
			PendingUpdates pending,
			SyncHandler updateService) {

		Namespace child = getElement();
		ModelElement3 src = getModelNode();
		ClassWrapper classHelper = context.getContext().getClassWrapper();
		// Defaults to 4 when there is no model element, so a missing source never takes the skip
		// branch.
		int diffState = 4;
		if (src != null) {
			diffState = classHelper.getDiffState(src);
		}
		// state 3 skips the element and only reports its progress
		if (diffState == 3) {
			// Advances by the number of model elements under src, so the progress total stays
			// consistent even though nothing below is visited.
			if (progressLog != null) progressLog.advance(ProgressAction.countModelElements(src));
			return;
		}
		if (diffState == 1) {
			// State 1 is changed to 2 here, and the update then goes on as for any other state.
			classHelper.setDiffState(src, 2);
		}

		if (src == null) {
			child.regenerate();
			// Nested classes are updated before the class itself is marked deleted.
			updateChildren(updates, progressLog, model, pending, updateService);
			// In default mode the class is marked for removal and its parent is added to the
			// updates. Otherwise it is marked deleted and made inactive.
			if (ProjectSettings.getMode() == ProjectSettings.MODE_DEFAULT) {
				child.setSyncState('d');
				updates.addItem(parent);
				child.markForRemoval();
			}
			else {
				child.setSyncState('d');
				child.setActive(false);
			}
			// On both branches the code context registers the class as a listener.
			getCodeContext().addListener(child);
		}
		else if (child == null){
			// With no code class, a new one is generated in state 'c' and added to the updates;
			// updateMembers is not called on this path.
			updates.addItem(createClass(src, parent, progressLog, updateService));
		}
		else {
			// A change of model element is logged and recorded. Any failure here is logged, so the
			// rest of the update still runs.
			try {
				ModelElement3 oldSrc = child.getModelElement();
				if (oldSrc != null && oldSrc != src) {
					Logger.trace(oldSrc.getModelType() + " model changed!! old=" + oldSrc.getName() + "; new=" + src.getName());
					child.setModelElement(src);
				}
			}
			catch (Throwable e) {
				Logger.error(e);
			}
			// The ticket is read before syncing and passed to updateMembers for its comparison.
			int updateTicket = child.getUpdateTicket();
			// A class in state 'c' is not synced again and is just added to the updates. Otherwise
			// it is added when the sync found differences, which sets it to 'u', or when it is
			// already 'o' or 'u'.
			if (child.getSyncState() != 'c') {
				boolean hasDifferencesNotModelHas = context.syncClass(src, child, true, getCodeContext(), getHelper());
				if (hasDifferencesNotModelHas) {
					child.regenerate();
					updates.addItem(child);
					child.setSyncState('u');
				}
				else if (child.getSyncState() == 'o') {
					updates.addItem(child);
				}
				else if (child.getSyncState() == 'u') {
					updates.addItem(child);
				}
			}
			else {
				updates.addItem(child);
			}

			// One unit of progress is counted for the class itself; its members receive the same
			// log.
			if (progressLog != null) progressLog.advance(1);
			updateMembers(updates, progressLog, updateTicket, pending, updateService);
		}
	}

	private void updateChildren(ElementList updates,
			Sink progressLog,
			ModelRepository2 model,
			PendingUpdates pending,
			SyncHandler updateService) {
		Namespace child = getElement();
		Namespace[] children = child.getNestedClasses();
		int childCount = children != null ? children.length : 0;
		// Each nested class keeps its model element only if that element belongs to the given
		// repository; otherwise its model element is set to null.
		for (int i = 0; i < childCount; i++) {
			Namespace currChild = children[i];
			ModelElement3 mc = currChild.getModelElement();
			if (mc != null && mc.getModelRepository() == model) {
				currChild.setModelElement(mc);
			}
			else {
				currChild.setModelElement((ModelElement3)null);
			}
		}
		// The nested classes are then updated inside this class, with the same pending queue.
		ModelUpdater pendingNames = new ModelUpdater(child, getCodeContext(), context, updateService);
		pendingNames.updateEntities(children, updates, progressLog, model, pending);		
	}

	/** The class step after its members were matched against the model: createNew unless overridden. */
	protected void updateClassWith(Namespace child, ModelElement3 src, ElementList updates) {
		createNew(child, src, updates);
	}

	/** The class step after its existing members were refreshed: finishUpdate unless overridden. */
	protected void updateClass(Namespace child, ElementList updates) {
		finishUpdate(child, updates);
	}

	/** What a subclass does to the class once its members were matched with the model element. */
	protected void createNew(Namespace child, ModelElement3 src, ElementList updates) {
	}

	/** What a subclass does to the class once its existing members were refreshed. */
	protected void finishUpdate(Namespace child, ElementList updates) {
	}
	
	public void updateMembers(ElementList updates, Sink progressLog,
			int updateTicket, PendingUpdates pending, SyncHandler updateService) {
		Namespace child = getElement();
		ModelElement3 src = getModelNode();
		// update calls this method only on the path where src is not null.
		ModelRepository2 model = src.getModelRepository();
		
		// A change ticket below the class's update ticket takes the refresh path over existing
		// members only; any other value reconciles the members against the model. For example, a
		// change ticket of 5 against an update ticket of 7 refreshes, while 7 against 7
		// reconciles.
		int changeTicket = ModificationTracker.computeTicket(src);
		boolean fewerChanges = changeTicket < updateTicket;
		if (fewerChanges) {
			// update the existing members only
			SyncableField[] attribs = child.getFields();
			new app.model.importer2.AttributeUpdater(child, 
					getCodeContext(), 
					context, 
					getHelper()).generateFields(attribs, updates, progressLog);

			CodeMethod[] opers = child.getOperations();
			new app.model.importer2.OperationUpdater(child,
					getCodeContext(),
					context,
					getHelper()).processOperations(
					opers, updates, progressLog);

			Namespace[] children = child.getNestedClasses();
			new ModelUpdater(child, getCodeContext(), context, updateService)
			.updateEntities(children, updates, progressLog, model, pending);
			// On the refresh path, the subclass hook runs after fields, operations and nested
			// classes.
			updateClass(child, updates);
		}
		else {
			ModelElement3[] attributes = null;

			Vector chose = new Vector();
			// The fields to reconcile are the model's attribute children followed by qualifying
			// association ends. A null iterator adds nothing.
			Iterator iter = src.childIterator("Attribute");
			if (iter != null) {
				while (iter.hasNext()) {
					chose.add(((ModelElement3)iter.next()));
				}
			}
			AssociationEndSupport assHelper = context.getContext().getAssociationEndWrapper();
			RelationshipEnd2 existingEnd;
			RelationshipEnd2[] navigableAndUnchoseAssociationEnds = ModelUtil.getAssociationEnds(src);
			int associationCount = navigableAndUnchoseAssociationEnds != null ? navigableAndUnchoseAssociationEnds.length : 0;
			for (int j = 0; j < associationCount; j++) {
				existingEnd = navigableAndUnchoseAssociationEnds[j];
				// An association end is skipped when it already refers to an attribute or has no
				// name; of the others, only navigable ends are kept.
				if (assHelper.getReferencedAttribute(existingEnd) != null || assHelper.isUnnamed(existingEnd)) continue;
				if (assHelper.isNavigable(existingEnd)) {
					chose.add(existingEnd);
				}
			}
			
			// The array keeps the collection order: attributes first, then association ends.
			attributes = new ModelElement3[chose.size()];
			chose.toArray(attributes);

			SyncableField[] attribs = child.getFields();
			new app.model.importer2.AttributeUpdater(child, 
					getCodeContext(), 
					context, getHelper()).reconcileFields(
					attributes, attribs, updates, progressLog);

			Vector tempchoose = new Vector();
			// Operations are gathered the same way from the model's operation children; a null
			// iterator gives an empty array.
			Iterator oper = src.childIterator("Operation");
			if (oper != null) {
				while (oper.hasNext()) {
					tempchoose.add(oper.next());
				}
			}
			ModelElement3[] truechoose = new ModelElement3[tempchoose.size()];
			tempchoose.toArray(truechoose);
			
			CodeMethod[] opers = child.getOperations();
			new app.model.importer2.OperationUpdater(child,
					getCodeContext(),
					context,
					getHelper()).reconcileOperations(
					truechoose, opers, updates, progressLog);

			// Unlike the refresh path, here the subclass hook runs before nested classes are
			// reconciled.
			updateClassWith(child, src, updates);
			// Model child classes come from the update service rather than from src's children,
			// and are matched against the class's current nested classes.
			ModelElement3[] entities = updateService.collectChildClasses(src);
			Namespace[] children = child.getNestedClasses();
			new ModelUpdater(child, getCodeContext(), context, updateService)
			.reconcileEntities(entities, children, updates, progressLog, model, pending);
		}
	}

}
