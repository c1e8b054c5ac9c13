/*
 * Synchronises a Java classifier (a Namespace) with its UML model element and registers or
 * unregisters its whole content tree with the ListenerRegistry. addContents and removeContents
 * walk fields, methods, inner namespaces and type parameters, hand each kind to the sibling
 * updater taken from the shared UpdateContext, and handle the namespace itself last. updateClass
 * runs four passes in a fixed order: attributes, operations, inner classes, own type parameters.
 * Each pass queues children in state 'D' found in getChildren(), then the current children, as
 * app.sync.apply workers and applies them. Fields and methods are first offered to EJB-specific
 * builders, and only items those builders do not claim get generic workers.
 */
package model.sync;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import v.signature.NameSplitter;
import app.ejb2.FieldSet;
import app.ejb2.FieldSetFactory;
import app.ejb2.OperationList;
import app.ejb2.OperationListBuilder;
import app.model.ModelElement3;
import ejb.action.EjbFieldHandler;
import ejb.action.EjbMethodHandler;
import app.dispatch4.ListenerRegistry;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.util.Logger;

/**
 * Update Entry representing the properties of the Java classifier.
 * This can be a Java class, a package, a namespace or a java interface.
 */
public class ClassUpdater extends ElementUpdater {

	public ClassUpdater(UpdateContext context) {
		super(context);
	}

	/**
	 * Adding to model repository. Before addition we must iterate through all contents, to initialize
	 * all contents.
	 */
	void addContents(Namespace namespace) {
		// Children are registered before the namespace itself, and removeContents keeps the same
		// order, so the namespace is the last element added and the last removed.
		SyncableField[] items = namespace.getLinkArray();
		for (SyncableField currentField : items) {
			// operations
			String str = currentField.getName();
			// Fields go to OperationUpdater, which registers each of the field's Variable items
			// before the field.
			getOperationUpdater().addOperation(currentField);
		}
		for (CodeMethod currentMethod : namespace.getPropertyArray()) {
			// interface methods
			getInterfaceUpdater().addInterfaceContents(currentMethod);
		}
		Namespace[] children = namespace.getNamespaceArray();
		for (Namespace currentNamespace : children) {
			// inner namespaces, classes or interfaces
			String str = currentNamespace.getName();
			// Recurses through the context's ClassUpdater, so nested classes are registered
			// depth-first before their enclosing namespace.
			getClassUpdater().addContents(currentNamespace);
		}
		for (TypeParameter2 currentParameter : namespace.getTypeParameters()) {
			// templates of the class
			String parameterName = currentParameter.getName();
			getArgumentUpdater().addArgument(currentParameter);
		}
		// the class itself
		ListenerRegistry.getInstance().add(namespace);
	}

	/**
	 * Finds the UML operation below the given model element whose name and parameter types
	 * match the signature of the given method.
	 */
	private ModelElement3 findOperationModel(CodeMethod operation, ModelElement3 modelElement) {
		ModelElement3 element = null;
		// The split result is read as the method name at index 0 followed by one entry per
		// parameter type, so it needs at least the name entry; for {"foo", "int", "$"} the name is
		// foo and length is 2.
		String[] array = NameSplitter.getInstance().split(operation.getSignature());
		String name = array[0];
		int length = array.length - 1;
		String[] parameters = new String[length];
		Vector<String> vector = new Vector<String>(length);
		for ( int i = 1; i < length + 1; i++) {
			vector.add(array[i]);
		}
		vector.toArray(parameters);
		element = null;
		
		// Only children of kind "Operation" are scanned, and a null iterator leaves the result
		// null. The loop stops at the first operation whose name and Parameter count match and
		// whose parameter types all match position by position.
		Iterator<?> itOperations = modelElement.childIterator("Operation");
		if ( itOperations != null) {
			while (element == null && itOperations.hasNext()) {
				ModelElement3 operationFound = (ModelElement3) itOperations.next();
				if (name.equals(operationFound.getName())
						&& length == operationFound.childrenCount("Parameter")) {
					boolean matches = true;
					
					for (int i = 0; i < length; i++) {
						ModelElement3 parameter = 
							operationFound.getChildAt("Parameter", i);
						String type = getContext().getModelUpdater().getStore().getParameterWrapper().getTypeText(parameter);
						// A "$" entry matches only a parameter whose type text is null or empty;
						// any other entry must equal the type text exactly. With {"foo", "int",
						// "$"}, foo(int, <no type>) matches but foo(int, int) does not.
						if ("$".equals(parameters[i])) {
							if ( (type != null) && (type.length() != 0) ) {
								matches = false;
								break;
							}
						} else if (!parameters[i].equals(type)) {
							matches = false;
							break;
						}
					}
					if ( matches)
						element = operationFound;
				}
			}
		}
		return element;
	}

	/**
	 * Removal from model repository. Before removal we must iterate through all contents, to be sure,
	 * that removal from model is correct.
	 */
	void removeContents(Namespace namespace) {
		// Mirrors addContents: each field, method, inner namespace and type parameter is
		// unregistered through its sibling updater before the namespace itself.
		for (SyncableField currentField : namespace.getLinkArray()) {
			getOperationUpdater().removeOperation(currentField);
		}
		for (CodeMethod currentMethod : namespace.getPropertyArray()) {
			getInterfaceUpdater().removeInterfaceContents(currentMethod);
		}
		for (Namespace currentNamespace : namespace.getNamespaceArray()) {
			getClassUpdater().removeContents(currentNamespace);
		}
		for (TypeParameter2 currentParameter : namespace.getTypeParameters()) {
			String outerClassName = currentParameter.getName();
			getArgumentUpdater().removeArgument(currentParameter);
		}
		ListenerRegistry.getInstance().remove(namespace);
	}

	/**
	 * Factory hooks for the app.sync.apply workers used by the update passes; because they are
	 * protected, a subclass can override them to supply other workers.
	 */
	protected app.sync.apply.ClassUpdater createClassUpdater(Namespace element,
			ModelElement3 modelElement, ModificationTracker collector) {
		return new app.sync.apply.ClassUpdater(element, modelElement, collector, getContext());
	}

	protected app.sync.apply.AttributeUpdater createOperationUpdater(
			SyncableField operation, ModelElement3 modelElement,
			ModificationTracker collector) {
		return new app.sync.apply.AttributeUpdater(operation, modelElement, collector, getContext());
	}

	protected app.sync.apply.OperationUpdater createInterfaceUpdater(CodeMethod method, ModelElement3 modelElement,
			ModificationTracker collector) {
		return new app.sync.apply.OperationUpdater(method, modelElement, collector, getContext());
	}

	protected app.sync.apply.TemplateParameterUpdater createArgumentUpdater(
			TypeParameter2 argument, ModelElement3 anElement, int index,
			ModificationTracker collector) {
		return new app.sync.apply.TemplateParameterUpdater(argument, anElement, index, collector, getContext());
	}

	/**
	 * Synchronization UML to Java. Goes through all inner classes and collects those for update.
	 * 
	 * @param namespace
	 * @param modelElement
	 */
	private void updateInnerClasses(Namespace namespace,
			ModelElement3 modelElement, boolean initGuiProps,
			ModificationTracker collector, Sink sink) {
		modelElement.getModelRepository();
		
		Vector<app.sync.apply.ClassUpdater> classesToUpdate = new Vector<app.sync.apply.ClassUpdater>();
		
		ModelElement2[] oldChildren = namespace.getChildren();
		// Walks getChildren() from last to first, where a null array gives no iterations. A worker
		// is queued for each inner Namespace in state 'D', bound to that namespace's own diagram
		// element. Both branches decrement i, so the loop always advances.
		for (int i = ((oldChildren != null) ? oldChildren.length : 0) - 1; i >= 0; ) {
			ModelElement2 oldChild = oldChildren[i];
			if (oldChild instanceof Namespace) {
				Namespace inner = (Namespace) oldChild;
				i--;
				if (inner.getState() == 'D') {
					classesToUpdate.add(
							createClassUpdater(
							inner, inner.getDiagram(), collector));
				}
			}else
				i--;
		}

		// Every current inner namespace is then queued. A missing diagram element is logged, but
		// the worker is still created with null.
		Namespace[] children = namespace.getNamespaceArray();
		for( Namespace child : children) {
			ModelElement3 element = null;
			element = child.getDiagram();

			if (element == null) {
				Logger.error( new RuntimeException( "Why update inner class, " + child.getQualifiedName()
						+ ", without model!?"));
			}
			classesToUpdate.add( createClassUpdater( child, element, collector));
		}
		
		// Workers run in queue order: state 'D' classes, from last child to first, then current
		// ones. Each is reported to the sink when both the sink and its namespace are non-null,
		// then applied against the outer modelElement.
		for (app.sync.apply.ClassUpdater element : classesToUpdate) {
			Namespace ns = element.getNamespace();
			if ((ns != null) && (sink != null)) {
				sink.report("Update class: " + ns.getName());
			}
			element.applyModelChange(modelElement, initGuiProps, sink);
		}
	}

	/**
	 * Synchronization UML to Java. Goes through all constants and attributes and collects those for
	 * update.
	 * 
	 * @param namespace
	 * @param modelElement
	 */
	private void updateAttributes(Namespace namespace,
			ModelElement3 modelElement, boolean initGuiProps,
			ModificationTracker collector, Sink sink) {
		modelElement.getModelRepository();

		Vector<app.sync.apply.AttributeUpdater> attributesToUpdate = new Vector<app.sync.apply.AttributeUpdater>();

		int idx = 0;
		ArrayList<Object> source = new ArrayList<Object>();
		ModelElement2[] oldChildren = namespace.getChildren();
		// Collects SyncableField children in state 'D' from the end backwards and counts them in
		// idx, so the array below is sized exactly. For children {A('D'), B, C('D')} the scan sees
		// C, B, A, giving source [C, A] and idx 2.
		for (int i = ((oldChildren != null) ? oldChildren.length : 0) - 1; i >= 0; ) {
			ModelElement2 oldVar = oldChildren[i];
			if (oldVar instanceof SyncableField) {
				SyncableField oldItem = (SyncableField) oldVar;
				i--;
				if (oldItem.getState() == 'D') {
					source.add( oldItem);
					idx++;
				}
			}else
				i--;
		}
		
		SyncableField[] fieldsToUpdate = new SyncableField[idx];
		source.toArray( fieldsToUpdate);
		SyncableField[] fields = namespace.getLinkArray();
		// The builder receives the state 'D' fields, the current fields, the namespace mode and
		// the tracker. Every EjbFieldHandler it returns runs through dalsaVia before any generic
		// worker is queued, and containsFeature later tells which fields it claimed.
		FieldSet builder = FieldSetFactory.getInstance().buildFieldSet(fieldsToUpdate,
				fields,	namespace.getMode(), collector);
		EjbFieldHandler[] array = builder.toEntryArray();
		int count = (array != null) ? array.length : 0; 
		for ( int i = 0; i < count; i++) {
			EjbFieldHandler fieldSync = array[i];
			fieldSync.dalsaVia(modelElement, initGuiProps, sink, collector, getContext());
		}

		idx = 0;
		// State 'D' fields the builder did not claim get a worker bound to their own diagram
		// element.
		while ( idx < fieldsToUpdate.length) {
			SyncableField field = fieldsToUpdate[ idx];
			if ( !builder.containsFeature( field)) {
				attributesToUpdate.add(
						createOperationUpdater( field, 
						field.getDiagram(), collector));
			}
			idx++;
		}
		
		for (SyncableField currentField : fields) {
			if ( !builder.containsFeature( currentField)) {
				// Unclaimed current fields in state 'C' get a worker with no model element. The
				// others are bound to their diagram element, and a null element is logged but
				// still queued.
				if (currentField.getState() == 'C') {
					attributesToUpdate.add(createOperationUpdater(
							currentField, null, collector));
				} else {
					ModelElement3 element = currentField.getDiagram();
					if (element == null) {
						ModelElement3 diagram = currentField.getDiagram();
						if ("AssociationEnd".equals(diagram != null ? diagram.getModelType() : null)) {
							currentField.setState('C');
						}
					}
					if (element == null) {
						Logger.error(new RuntimeException("Why update attribute, "
								+ currentField.getDisplayText() + ", without model!?"));
					}
					attributesToUpdate.add(createOperationUpdater(currentField, element,
							collector));
				}
			}
		}
		// One name list is shared by every attribute worker of this pass and passed to each
		// applyChange, so state carries over from one worker to the next.
		ArrayList nameCollector = new ArrayList();
		for (app.sync.apply.AttributeUpdater element : attributesToUpdate) {
			element.applyChange(modelElement, initGuiProps, sink, nameCollector);
		}
	}

	/**
	 * Synchronization UML to Java. Goes through all methods and collects those for update.
	 * 
	 * @param namespace
	 * @param modelElement
	 */
	private void updateOperations(Namespace namespace,
			ModelElement3 modelElement, boolean initGuiProps,
			ModificationTracker collector, Sink sink) {
		modelElement.getModelRepository();

		Vector<app.sync.apply.OperationUpdater> operationsToUpdate = new Vector<app.sync.apply.OperationUpdater>();

		int idx = 0;
		ArrayList<Object> source = new ArrayList<Object>();
		ModelElement2[] oldChildren = namespace.getChildren();
		// Same backward scan as for fields, but for CodeMethod children in state 'D'; idx again
		// sizes the array exactly.
		for (int i = ((oldChildren != null) ? oldChildren.length : 0) - 1; i >= 0;) {
			ModelElement2 oldItem = oldChildren[i];
			if (oldItem instanceof CodeMethod) {
				CodeMethod oldVar = (CodeMethod) oldItem;
				i--;
				if (oldVar.getState() == 'D') {
					source.add( oldVar);
					idx++;
				}
			}else
				i--;
		}
		CodeMethod[] operationsArray = new CodeMethod[ idx];
		source.toArray( operationsArray);
		CodeMethod[] methods = namespace.getPropertyArray();
		// OperationListBuilder gets the state 'D' methods, the current methods, the namespace and
		// the tracker. Each EjbMethodHandler it returns runs dalsaVia first, and methods it
		// reports through containsFeature get no generic worker below.
		OperationList builderResult = 
			OperationListBuilder.getInstance().buildOperationList( 
					operationsArray, methods, namespace, collector);
		EjbMethodHandler[] array = builderResult.getItems();
		int count = ( array != null) ? array.length: 0;
		
		for ( int i = 0; i < count; i++) {
			EjbMethodHandler methodSync = array[ i];
			methodSync.dalsaVia(modelElement, initGuiProps, sink, collector, getContext());
		}

		idx = 0;
		while ( idx < operationsArray.length) {
			CodeMethod method = operationsArray[ idx];
			if ( !builderResult.containsFeature( method)) {
				ModelElement3 element = null;
				element = method.getDiagram();

				operationsToUpdate.add( createInterfaceUpdater( 
						method, element, collector));
			}
			idx++;
		}
		for (CodeMethod currentOperation : methods) {
			// check if operation list contains this...
			if ( !builderResult.containsFeature( currentOperation)) {
				// Unclaimed current methods in state 'C' get a worker with a null model element.
				// Others use their diagram element, and a missing element is logged but still
				// queued.
				if (currentOperation.getState() == 'C') {
					operationsToUpdate.add(createInterfaceUpdater(
							currentOperation, null, collector));
				} else {
					ModelElement3 element = currentOperation.getDiagram();
					if (element == null) {
						Logger.error(new RuntimeException("Why update operation, "
								+ currentOperation.getSignature() + ", without model!?"));
					}
					operationsToUpdate.add(createInterfaceUpdater(currentOperation,
							element, collector));
				}
			}
		}
		// Workers apply in queue order: unclaimed state 'D' methods first, then unclaimed current
		// ones in getPropertyArray() order.
		for (app.sync.apply.OperationUpdater element : operationsToUpdate) {
			element.applyChange(modelElement, initGuiProps, sink);
		}
	}

	/**
	 * Synchronization UML to Java. Goes through all parameters and collects those for update.
	 * 
	 * @param namespace
	 * @param modelElement
	 */
	private void updateOwnParameters(Namespace namespace,
			ModelElement3 modelElement, boolean initGuiProps,
			ModificationTracker collector) {
		modelElement.getModelRepository();
		
		Vector<app.sync.apply.TemplateParameterUpdater> parametersToUpdate = new Vector<app.sync.apply.TemplateParameterUpdater>();

		ModelElement2[] oldChildren = namespace.getChildren();
		// State 'D' type parameters are queued with index -1 and their own diagram element.
		for (int i = ((oldChildren != null) ? oldChildren.length : 0) - 1; i >= 0;) {
			ModelElement2 oldVar = oldChildren[i];
			if (oldVar instanceof TypeParameter2) {
				TypeParameter2 parameter = (TypeParameter2) oldVar;
				i--;
				if (parameter.getState() == 'D') {
					parametersToUpdate.add(createArgumentUpdater(parameter, 
							parameter.getDiagram(), -1, collector));
				}
			}else
				i--;
		}

		// k counts only parameters not in state 'C'. Each kept parameter is moved to position k in
		// the class tree, and a new one is queued with its source index i. For [T, U('C'), V], T
		// moves to 0 and V to 1, and U is queued with index 1.
		int k = 0;
		TypeParameter2[] newChildren = namespace.getTypeParameters();
		for (int i = 0; i < newChildren.length; i++) {
			TypeParameter2 parameter = newChildren[i];
			if (parameter.getState() == 'C') {
				// create a new updater, which stands for creation in memory operation
				parametersToUpdate.add(createArgumentUpdater(parameter, null, i, collector));
			} else {
				ModelElement3 element = null;
				element = parameter.getDiagram();
				
				// Reordering happens right away, while the worker is only queued, so the model
				// order is already fixed before any applyChange runs.
				getContext().getModelUpdater().getStore().getClassTree().moveElement(modelElement, element, k);
				modelElement.getModelRepository().refresh( element);

				if (element == null) {
					Logger.error( new RuntimeException("Why update parameter, "
							+ parameter.getName()
							+ ", without model!?"));
				}
				
				parametersToUpdate.add(
						createArgumentUpdater( parameter, 
								element, -1, collector));
				k++;
			}
		}
		

		Iterator<app.sync.apply.TemplateParameterUpdater> iterator = parametersToUpdate.iterator();
		// The qualified name is recomputed and the namespace added to the tracker's listeners only
		// when at least one worker ran. With no type parameters in either list, the namespace is
		// left as it is.
		if ( iterator.hasNext()) {
			while (iterator.hasNext()) {
				app.sync.apply.TemplateParameterUpdater parameterInfo = iterator.next();
				parameterInfo.applyChange(modelElement, initGuiProps, collector);
			}
			namespace.updateQualifiedName();
			collector.addListener( namespace);
		}
	}

	/**
	 * Update given namespace (representing Java classifier, i.e. class, interface, package or namespace)
	 * according to given UML class.
	 * @param namespace
	 * @param modelElement The model element being a UML representation of the classifier.
	 * @param addListeners
	 */
	public void updateClass(Namespace namespace, ModelElement3 modelElement, 
			boolean addListeners, ModificationTracker collector, Sink sink) {
		// The four passes run in this order, and addListeners is handed to each as initGuiProps.
		// The sink reaches every pass except the type-parameter one. The namespace is registered
		// only after all passes, and only when addListeners is true.
		updateAttributes(namespace, modelElement, addListeners, collector, sink);
		updateOperations(namespace, modelElement, addListeners, collector, sink);
		
		updateInnerClasses(namespace, modelElement, addListeners, collector, sink);
		updateOwnParameters(namespace, modelElement, addListeners, collector);

		if ( addListeners)
			ListenerRegistry.getInstance().add(namespace);
	}

	/** Syncs the members of a class newly made from the code (updateClass). */
	public void syncClassifierEntry(Namespace namespace, ModelElement3 modelElement,
			boolean addListeners, ModificationTracker collector, Sink sink) {
		updateClass(namespace, modelElement, addListeners, collector, sink);
	}
}
