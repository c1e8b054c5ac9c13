package app.model.updater;

import app.ejb4.FieldMember;
import app.ejb4.Member;
import app.sync.holders.ElementHolder;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.WrapperProvider;
import app.model3.ElementList;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.progress4.ProgressAction;
import v.settings2.ProjectSettings;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.util.Logger;

/**
 * Generates or updates a member in the target class based on
 * attribute or association data in the model.
 */
public abstract class AttributeUpdater extends ElementHolder {

	public ElementSynchronizer context;
	private Member helper;
	
	public AttributeUpdater(ModelElement3 src,
			SyncableField target,
			ModificationTracker context,
			ElementSynchronizer options) {
		setModelNode(src);
		setElement(target);
		setCodeContext(context);
		this.context = options;
	}
	
	public WrapperProvider getSource() {
		return context.getContext();
	}

	/**
	 * Return a class that knows how to extract information from the model.
	 * 
	 * @return the helper for this attribute.
	 */
	public final Member getHelper() {
		// Created lazily once and reused.
		if (helper == null) {
			helper = createHelper();
		}
		return helper;
	}

	protected Member createHelper() {
		return new FieldMember(getModelNode(), 
				context.getContext().getAttributeWrapper());
	}
	
	protected abstract void updateAttributeList(SyncableField self, ElementList updates);
	protected abstract void updateAttributeListWith(SyncableField self, ModelElement3 src, ElementList updates);

	/**
	 * Generates or updates a single member based on
	 * attribute or association data in the model.
	 * 
	 * @param target the class into which a new attribute is inserted.
	 * @param updates the list of new or updated members
	 * @param progressLog the log
	 */
	public void update(Namespace target, ElementList updates, Sink progressLog) {
		SyncableField self = getElement();
		ModelElement3 src = getModelNode();
		AttributeSupport attrHelper = context.getContext().getAttributeWrapper();
		// 4 means no model element; state 3 elements are skipped, and state 1 is advanced to 2
		// before processing.
		int diffState = 4;
		if (src != null) {
			diffState = attrHelper.getDiffState(src);
		}
		// state 3 skips the element and only reports its progress
		if (diffState == 3) {
			if (progressLog != null) progressLog.advance(ProgressAction.countModelElements(src));
			return;
		}
		if (diffState == 1) {
			attrHelper.setDiffState(src, 2);
		}

		// No source: remove the field. Default mode deletes it and queues the owning class; other
		// modes only deactivate it.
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
			updates.addItem(context.getClassWriter().generateField(src, target,
					'c', true, getCodeContext(), 
					progressLog, context, getHelper()));
		}
		else {
			// Relinking errors are logged so the sync can continue.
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
			// Read before syncAttribute so the change test uses the ticket from before this pass.
			int updateTicket = self.getUpdateTicket();
			Member helper = getHelper();
			boolean hasDifferencesNotModelHas = context.syncField(src, self, helper);
			if (hasDifferencesNotModelHas) {
				self.regenerate();
				updates.addItem(self);
				self.setSyncState('u');
			}
			else if (self.getSyncState() == 'o') {
				updates.addItem(self);
			}

			if (progressLog != null) progressLog.advance(1);
			int changeTicket = ModificationTracker.computeTicket(src);
			// A ticket below the stored one means the model has not changed, so the lighter update
			// path is taken.
			boolean fewerChanges = changeTicket < updateTicket;
			if (fewerChanges) {
				updateAttributeList(self, updates);
			}
			else {
				updateAttributeListWith(self, src, updates);
			}
		}
	}

}
