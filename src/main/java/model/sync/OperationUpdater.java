/*
 * Synchronises a Java field (a SyncableField) and its Variable items with the UML model, and
 * registers or unregisters them with the ListenerRegistry. addOperation and removeOperation pass
 * each Variable to the context's ParameterUpdater before handling the field itself.
 * updateOperation runs updateParameters, which queues variables in state 'D' and then the current
 * ones as PropertyParameterUpdater workers, and moves kept model elements through the model
 * relations. It then applies the workers and, if any ran, refreshes the field's display text and
 * adds the field to the tracker.
 */
package model.sync;

import java.util.Iterator;
import java.util.Vector;

import app.model3.ModelElement2;
import app.model3.SyncableField;
import app.model3.Variable;
import app.model.ModelElement3;
import app.sync.apply.PropertyParameterUpdater;
import app.dispatch4.ListenerRegistry;
import app.base3.Sink;
import app.uml.relations.ModelRelations;
import app.codesync.ModificationTracker;
import app.util.Logger;

public class OperationUpdater extends ElementUpdater {

	public OperationUpdater(UpdateContext context) {
		super(context);
	}

	/**
	 * Adding to model repository.
	 */
	void addOperation(SyncableField operation) {
		for ( Variable parameter : operation.getItems()) {
			getParameterUpdater().addParameter(parameter);
		}
		ListenerRegistry.getInstance().add(operation);
	}

	/**
	 * Removal from model repository.
	 */
	void removeOperation(SyncableField operation) {
		for ( Variable parameter : operation.getItems()) {
			getParameterUpdater().removeParameter(parameter);
		}
		ListenerRegistry.getInstance().remove(operation);
	}

	/**
	 * Handle UML to Java sync operation.
	 * 
	 * @param operation
	 * @param m The model element being a UML representation of the operation.
	 * @param addListeners
	 */
	public void updateOperation(SyncableField operation, ModelElement3 m, boolean addListeners, ModificationTracker collector, Sink sink) {
		// The field is registered only after its parameters are synced, and only when addListeners
		// is true.
		updateParameters(operation, m, addListeners, collector);
		if (addListeners) {
			ListenerRegistry.getInstance().add(operation);
		}
	}

	protected PropertyParameterUpdater createParameterUpdater(Variable parameter,
			ModelElement3 element, int index, ModificationTracker collector) {
		return new PropertyParameterUpdater(parameter, element, index, collector,
				getContext());
	}

	/**
	 * Synchronization UML to Java. Goes through all child variables and collects
	 * those for update.
	 * 
	 * @param operation
	 * @param m
	 */
	private void updateParameters(SyncableField operation, ModelElement3 m,
			boolean addListeners, ModificationTracker collector) {
		m.getModelRepository();
		
		Vector<PropertyParameterUpdater> parametersToUpdate = new Vector<PropertyParameterUpdater>();

		ModelElement2[] oldChildren = operation.getChildren();
		// Walks getChildren() from last to first, where null gives no iterations, and queues each
		// Variable in state 'D' with index -1 and its own diagram element. Every branch decrements
		// i.
		for (int i = ((oldChildren != null) ? oldChildren.length : 0) - 1; i >= 0;) {
			ModelElement2 oldVar = oldChildren[i];
			if (oldVar instanceof Variable) {
				Variable parameter = (Variable) oldVar;
				i--;
				if (parameter.getState() == 'D') {
					parametersToUpdate.add(createParameterUpdater(parameter,
							parameter.getDiagram(), -1, collector));
				}
			} else {
				i--;
			}
		}

		// k counts only variables not in state 'C'. New ones keep their source index i, while kept
		// ones are moved to position k. For [a, b('C'), c], a goes to 0 and c to 1, and b is
		// queued with index 1.
		int k = 0;
		Variable[] newChildren = operation.getItems();
		for (int i = 0; i < newChildren.length; i++) {
			Variable parameter = newChildren[i];
			
			if (parameter.getState() == 'C') {
				parametersToUpdate.add(createParameterUpdater(parameter, null,
						i, collector));
			} else {
				ModelElement3 element = null;
				element = parameter.getDiagram();
			
				// The relations for m are looked up again for every kept variable, and
				// moveSpecialization places its element at position k before the repository
				// refresh.
				ModelRelations relations = getContext().getRepository().getContext().getRelations(m);
				relations.moveSpecialization(m, element, k);
				m.getModelRepository().refresh(element);

				if (element == null) {
					Logger.error(new RuntimeException("Why update parameter, "
							+ parameter.getName()
							+ ", without model!?"));
				}
				parametersToUpdate.add(createParameterUpdater(parameter, element,
						-1, collector));

				k++;
			}
		}

		Iterator<PropertyParameterUpdater> iterator = parametersToUpdate.iterator();
		// The display text is refreshed and the field handed to the tracker only when at least one
		// worker ran.
		if ( iterator.hasNext()) {
			while (iterator.hasNext()) {
				PropertyParameterUpdater updater = iterator.next();
				updater.applyChange(m, addListeners, collector);
			}
			operation.updateDisplayText();
			collector.addListener(operation);
		}
	}

	/** Syncs a field newly made from the code (updateOperation). */
	public void syncAttributeEntry(SyncableField field, ModelElement3 m, boolean addListeners, ModificationTracker collector, Sink sink) {
		updateOperation(field, m, addListeners, collector, sink);
	}
}
