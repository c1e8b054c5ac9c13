package app.model.updater;

import java.util.Iterator;
import java.util.Vector;

import app.codegen7.ModelUtil;
import app.ejb4.ElementBase;
import app.ejb4.ElementMember;
import app.sync.holders.ObjectHolder;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.FeatureWrapper;
import app.model3.CodeMethod;
import app.model3.ElementList;
import app.model3.Namespace;
import app.model3.Parameter2;
import app.progress4.ProgressAction;
import v.settings2.ProjectSettings;
import app.base3.CyraVio;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.util.Logger;

/**
 * Brings one operation and its parameters in line with the model: creates, updates or removes it.
 */
public abstract class OperationUpdater extends ObjectHolder {
	public ElementSynchronizer context;
	private ElementBase helper;
	private Namespace owner;
	
	public OperationUpdater(ModelElement3 srcMethod, CodeMethod targetMethod,
			ModificationTracker context,
			ElementSynchronizer options) {
		setElement(targetMethod);
		setModelNode(srcMethod);
		setCodeContext(context);
		this.context = options;
	}

	/**
	 * Completes the update when the model has not changed since the operation's
	 * last update.
	 * 
	 * @param self the existing operation.
	 * @param updates a collection of new or updated code elements.
	 */
	protected abstract void updateOperations(CodeMethod self, ElementList updates);

	/**
	 * Completes the update when the model has changed since the operation's
	 * last update.
	 * 
	 * @param self the existing operation.
	 * @param src the operation in the model.
	 * @param updates a collection of new or updated code elements.
	 */
	protected abstract void updateOperationWith(CodeMethod self, ModelElement3 src, ElementList updates);

	public final ElementBase getHelper() {
		if (helper == null) {
			helper = createHelper();
		}
		return helper;
	}

	protected ElementBase createHelper() {
		return new ElementMember(getModelNode(), context.getContext().getFeatureWrapper());
	}
	
	public void setOwner(Namespace owner) {
		this.owner = owner;
	}
	
	public Namespace getOwner() {
		return owner;
	}

	/**
	 * Converts an operation in the model to code attached to
	 * the parent <code>target</code>.  If this is the first time,
	 * a new operation is created and added to the updates.
	 * 
	 * @param target the class to which the operation will be added, if new.
	 * @param updates a collection of new or updated code elements.
	 * @param progressLog the log for listening/updating the status
	 */
	public final void update(Namespace target, ElementList updates, Sink progressLog) {

		// The owner is recorded first so subclasses can read it during the update.
		setOwner(target);
		CodeMethod self = getElement();
		ModelElement3 src = getModelNode();
		FeatureWrapper helper = context.getContext().getFeatureWrapper();
		int diffState = 4;
		if (src != null) {
			diffState = helper.getDiffState(src);
		}
		// state 3 skips the element and only reports its progress
		if (diffState == 3) {
			if (progressLog != null) progressLog.advance(ProgressAction.countModelElements(src));
			return;
		}
		if (diffState == 1) {
			helper.setDiffState(src, 2);
		}

		// No source: remove the operation; default mode deletes it and queues the owning class,
		// other modes deactivate it.
		if (src == null) {
			self.regenerate();
			if (ProjectSettings.getMode() == ProjectSettings.MODE_DEFAULT) {
				self.setSyncState('d');
				updates.addItem(target);
				self.markForRemoval();
			}
			else {
				self.setSyncState('d');
				self.setActive(false);
			}
			getCodeContext().addListener(self);
		}
		else if (self == null) {
			ModelParent parent = src.getParent();
			// A missing operation is created only when matchesWrapper is false; otherwise it is
			// logged as an abstract method and skipped.
			boolean definedInOurClass = helper.matchesWrapper(src, context.getContext());
			if (!definedInOurClass) {
				createOperation(src, target, progressLog, context, updates, getHelper());
			}
			else {
				String parentString = ModelUtil.getQualifiedName(parent);
				CyraVio.logElement(src, "The abstract method " + src.getName() + " in the class " + parentString + " can only be defined by an abstract class");
				if (progressLog != null) progressLog.advance(1);
			}
		}
		else {
			try {
				ModelElement3 oldSrc = self.getModelElement();
				if (oldSrc != null && oldSrc != src) {
					Logger.trace(oldSrc.getModelType() + " model changed!! old=" + oldSrc.getName() + "; new=" + src.getName());
					self.setModelElement(src);
				}
			}
			catch (Throwable e) {
				Logger.error(e);
			}
			// Read before syncOperation so the ticket comparison uses the value from before this
			// pass.
			int updateTicket = self.getUpdateTicket();
			boolean hasDifferencesNotModelHas = context.syncOperation(src, self, getHelper());
			if (hasDifferencesNotModelHas) {
				updates.addItem(self);
				self.setSyncState('u');
			}
			else if (self.getSyncState() == 'o') {
				updates.addItem(self);
			}

			if (progressLog != null) progressLog.advance(1);
			int changeTicket = ModificationTracker.computeTicket(src);
			boolean fewerChanges = changeTicket < updateTicket;
			// The model has not changed since the last update, so only the existing parameters are
			// refreshed; otherwise they are matched against the model's parameters.
			if (fewerChanges) {
				Parameter2[] parameters = self.getParameters();
				new app.model.importer2.ParameterUpdater(self, getCodeContext(), context,
				        getHelper()).updateParameters(parameters, updates);
				updateOperations(self, updates);
			}
			else {
				ModelElement3[] parameters = null;

				Vector chose = new Vector();
				Iterator iter = src.childIterator("Parameter");
				if (iter != null) {
					while (iter.hasNext()) {
						chose.add(iter.next());
					}
				}
				parameters = new ModelElement3[chose.size()];
				chose.toArray(parameters);


				// process the parameters of the operation
				Parameter2[] parms = self.getParameters();
				new app.model.importer2.ParameterUpdater(self, getCodeContext(), context, getHelper()).reconcileParameters(
                                parameters, parms, updates);
				updateOperationWith(self, src, updates);
			}
			// a blank description counts as none
			String desc = self.getDescription();
			if (desc != null && desc.trim().length() == 0) {
				desc = null;
			}
			self.regenerate();
			// In state '2', a nonblank description that regeneration changed marks the operation
			// 'u' and queues it again.
			if (self.getSyncState() == '2') {
				String currentDesc = self.getDescription();
				if (desc != null && !desc.equals(currentDesc)) {
					self.setSyncState('u');
					updates.addItem(self);
				}
			}
		}

	}
	
	/**
	 * Writes through this.context; the context parameter goes unused here.
	 */
	protected CodeMethod createOperation(ModelElement3 src, Namespace target, Sink progressLog, ElementSynchronizer context, ElementList updates, ElementBase helper) {
		CodeMethod result = createBlock(src, target, progressLog, context, updates, helper);
		updates.addItem(result);
		return result;
	}

	/** Generates the code operation for the model operation in the target class. */
	protected CodeMethod createBlock(ModelElement3 src, Namespace target, Sink progressLog, ElementSynchronizer context, ElementList updates, ElementBase helper) {
		return this.context.getClassWriter().generateOperation(src, target, 'c', true, getCodeContext(), progressLog, this.context, helper);
	}

}
