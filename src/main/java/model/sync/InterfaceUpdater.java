/*
 * Synchronises a Java method (a CodeMethod) with its UML operation and registers or unregisters
 * its parameters and type parameters with the ListenerRegistry. addInterfaceContents and
 * removeInterfaceContents hand each Parameter2 to AttributeUpdater and each TypeParameter2 to
 * ArgumentUpdater, then handle the method itself. updateInterface runs two passes: parameters,
 * then type parameters. Each pass queues children in state 'D' followed by the current ones as
 * app.sync.apply workers, moves kept model elements to match the source order, and applies the
 * workers. When a pass applied any worker, the method's signature is recomputed and the method is
 * added to the tracker's listeners.
 */
package model.sync;

import java.util.Iterator;
import java.util.Vector;

import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Parameter2;
import app.model3.TypeParameter2;
import app.model.ModelElement3;
import app.dispatch4.ListenerRegistry;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.util.Logger;

public class InterfaceUpdater extends ElementUpdater {
	
	public InterfaceUpdater(UpdateContext context) {
		super(context);
	}

	/**
	 * Initializing the interface method.
	 */
	void addInterfaceContents(CodeMethod codeMethod) {
		Parameter2[] items = codeMethod.getParameters();
		for (Parameter2 currentField : items) {
			// attributes
			getAttributeUpdater().addAttribute(currentField);
		}
		TypeParameter2[] fields = codeMethod.getTypeParameters();
		for (TypeParameter2 currentField : fields) {
			// templates
			getArgumentUpdater().addArgument(currentField);
		}
		// the method itself
		ListenerRegistry.getInstance().add( codeMethod);
	}

	/**
	 * Removal from model repository. Before removal we must iterate through all contents, to be sure,
	 * that removal from model is correct.
	 */
	void removeInterfaceContents(CodeMethod codeMethod) {
		// Children are unregistered before the method, in the same order addInterfaceContents
		// registers them.
		Parameter2[] parameters = codeMethod.getParameters();
		for (Parameter2 currentField : parameters) {
			getAttributeUpdater().removeAttribute(currentField);
		}
		TypeParameter2[] arguments = codeMethod.getTypeParameters();
		for (TypeParameter2 currentField : arguments) {
			getArgumentUpdater().removeArgument(currentField);
		}
		ListenerRegistry.getInstance().remove( codeMethod);
	}

	/**
	 * Protected factory hooks for the per-parameter workers, so a subclass can override them to
	 * supply other workers.
	 */
	protected app.sync.apply.ParameterUpdater createAttributeUpdater(Parameter2 parameter2,
			ModelElement3 modelElement, int index, ModificationTracker collector) {
		return new app.sync.apply.ParameterUpdater( parameter2, modelElement, index, collector, getContext());
	}

	protected app.sync.apply.TemplateParameterUpdater createArgumentUpdater(TypeParameter2 argument2,
			ModelElement3 modelElement, int index, ModificationTracker collector) {
		return new app.sync.apply.TemplateParameterUpdater( argument2, modelElement, index, collector, getContext());
	}

	private void updateInterfaceArguments(CodeMethod codeMethod,
			ModelElement3 modelElement, boolean initGuiProps,
			ModificationTracker collector) {
		modelElement.getModelRepository();

		Vector<app.sync.apply.TemplateParameterUpdater> parametersToUpdate = new Vector<app.sync.apply.TemplateParameterUpdater>();

		ModelElement2[] oldChildren = codeMethod.getChildren();
		// Walks getChildren() from last to first, where null gives no iterations, and queues a
		// worker for each TypeParameter2 in state 'D' with index -1. Every branch decrements i.
		for (int i = ((oldChildren != null) ? oldChildren.length : 0) - 1; i >= 0;) {
			ModelElement2 oldVar = oldChildren[i];
			if (oldVar instanceof TypeParameter2) {
				TypeParameter2 parameter = (TypeParameter2) oldVar;
				i--;
				if (parameter.getState() == 'D') {
					parametersToUpdate.add(createArgumentUpdater(parameter, parameter.getDiagram(), -1, collector));
				}
			} else {
				i--;
			}
		}

		// k counts only kept parameters, those not in state 'C'. For [T, U('C'), V], T moves to 0
		// and V to 1, and U is queued with its source index 1.
		int k = 0;
		TypeParameter2[] newChildren = codeMethod.getTypeParameters();
		for (int i = 0; i < newChildren.length; i++) {
			TypeParameter2 parameter = newChildren[i];
			if (parameter.getState() == 'C') {
				parametersToUpdate.add(createArgumentUpdater(parameter, null, i, collector));
			} else {
				ModelElement3 element = null;
				element = parameter.getDiagram();
				
				// Moves kept type parameters to position k in the operation's template
				// parameters, so the model follows the source order.
				getContext().getModelUpdater().getStore().getOperationTree().moveElement(modelElement, element, k);
				modelElement.getModelRepository().refresh( element);

				if (element == null) {
					Logger.error(new RuntimeException("Why update parameter, "
							+ parameter.getName()
							+ ", without model!?"));
				}
				parametersToUpdate.add(createArgumentUpdater(parameter, element,
						-1, collector));

				k++;
			}
		}

		Iterator<app.sync.apply.TemplateParameterUpdater> iterator = parametersToUpdate.iterator();
		// The signature is updated and the method handed to the tracker only when some worker ran.
		// Each of the two passes may do this on its own.
		if ( iterator.hasNext()) {
			while (iterator.hasNext()) {
				app.sync.apply.TemplateParameterUpdater parameter = iterator.next();
				parameter.applyChange(modelElement, initGuiProps, collector);
			}
			codeMethod.updateSignature();
			collector.addListener( codeMethod);
		}
	}

	private void updateInterfaceAttributes(CodeMethod codeMethod, ModelElement3 modelElement,
			boolean initGuiProps, ModificationTracker collector) {
		modelElement.getModelRepository();

		Vector<app.sync.apply.ParameterUpdater> parametersToUpdate = new Vector<app.sync.apply.ParameterUpdater>();

		ModelElement2[] oldChildren = codeMethod.getChildren();
		// Same backward scan, here for Parameter2 children in state 'D'.
		for (int i = ((oldChildren != null) ? oldChildren.length : 0) - 1; i >= 0;) {
			ModelElement2 oldVar = oldChildren[i];
			if (oldVar instanceof Parameter2) {
				Parameter2 parameter = (Parameter2) oldVar;
				i--;
				if (parameter.getState() == 'D') {
					parametersToUpdate.add(createAttributeUpdater(parameter, parameter.getDiagram(), -1, collector));
				}
			} else { 
				i--;
			}
		}

		int k = 0;
		Parameter2[] newChildren = codeMethod.getParameters();
		for (int i = 0; i < newChildren.length; i++) {
			Parameter2 parameter = newChildren[i];
			if (parameter.getState() == 'C') {
				parametersToUpdate.add(createAttributeUpdater(parameter, null, i, collector));
			} else {
				ModelElement3 element = null;
				element = parameter.getDiagram();
				
				// Kept parameters are repositioned by removing the element from modelElement and
				// re-adding it at index k. For [a, b('C'), c], a goes to 0 and c to 1, and b is
				// queued with index 1.
				modelElement.removeChild( element);
				modelElement.addChild( element, k);
				modelElement.getModelRepository().refresh( element);

				if (element == null) {
					Logger.error(new RuntimeException("Why update parameter, "
							+ parameter.getName()
							+ ", without model!?"));
				}
				parametersToUpdate.add(createAttributeUpdater(parameter, element,
						-1, collector));

				k++;
			}
		}

		Iterator<app.sync.apply.ParameterUpdater> iterator = parametersToUpdate.iterator();
		if ( iterator.hasNext()) {
			while (iterator.hasNext()) {
				app.sync.apply.ParameterUpdater parameter = iterator.next();
				parameter.applyChange(modelElement, initGuiProps, collector);
			}
			codeMethod.updateSignature();
			collector.addListener( codeMethod);
		}
	}

	/**
	 * Update given interface method according to given UML operation.
	 * @param codeMethod
	 * @param modelElement The model element being a UML representation of the operation.
	 * @param addListeners
	 */
	public void updateInterface(CodeMethod codeMethod, ModelElement3 modelElement, boolean addListeners, ModificationTracker collector, Sink sink) {
		// Parameters are synced before type parameters. addListeners also serves as initGuiProps
		// for the workers, and the method is registered last, only when addListeners is true.
		updateInterfaceAttributes(codeMethod, modelElement, addListeners, collector);
		updateInterfaceArguments(codeMethod, modelElement, addListeners, collector);
		if ( addListeners)
			ListenerRegistry.getInstance().add( codeMethod);
	}


	/** Syncs an operation newly made from the code (updateInterface). */
	public void syncOperationEntry(CodeMethod codeMethod, ModelElement3 modelElement, boolean addListeners, ModificationTracker collector, Sink sink) {
		updateInterface(codeMethod, modelElement, addListeners, collector, sink);
	}
}
