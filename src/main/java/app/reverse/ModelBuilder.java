package app.reverse;

import java.util.Iterator;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.model.ConceptTypeRegistry;
import app.model.DataType2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty2;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.ParameterElement;
import app.bot.ReverseOptions;

/**
 * a helper class for instantiating elements of the model.
 */
public class ModelBuilder
{

	/**
	 * The visitor that guides the instantiation process.
	 */
	private AbstractReverseVisitor context;

	/**
	 * Creates a model builder with a context.
	 * @param context The visitor for the parser.
	 */
	public ModelBuilder(AbstractReverseVisitor context)
	{
		super();
		attachContext(context);
	}

	/**
	 * Attaches the model builder to a context.
	 * @param newContext The visitor for the parser.
	 */
	protected void attachContext(AbstractReverseVisitor newContext)
	{
		setContext(newContext);
	}

	/**
	 * Sets the context of this builder.
	 */
	protected void setContext(AbstractReverseVisitor newContext)
	{
		context = newContext;
	}

	/**
	 * Returns the context of this builder.
	 * @return the visitor for the parser.
	 */
	public AbstractReverseVisitor getContext()
	{
		return context;
	}

	/**
	 * Finds or creates a class in a package.
	 * @param packageName The package name to use. Each form would work:
	 * <code>Package.Subpackage.Subpackage</code> or
	 * <code>Package::Subpackage::Subpackage</code>.
	 * @param className The name of the class.
	 * @return the <i>class</i> element.
	 */
	public ModelElement3 findOrCreateClass(String packageName, String className)
	{
		// Locate or create the package tree.
		ModelRepository2 repository = getContext().getModel().getProject().getRepository();
		String[] packageSteps;
		if (packageName == null || packageName.length() == 0)
		{
			packageSteps = new String[0];
		}
		else
		{
			// Both separator forms are normalised to dots before splitting, so "a::b.c" yields the
			// steps a, b and c. A leading or doubled separator produces an empty step that is
			// looked up and created like any other name.
			packageSteps = packageName.replaceAll("::", ".").split("\\.");
		}
		ModelElement3 clazz = null;
		ModelElement3[] packages = new ModelElement3[packageSteps.length];
		if (packageSteps.length == 0)
		{
			clazz = repository.findRootElement("Class", className);
			if (clazz != null)
			{
				return clazz;
			}
		}
		else
		{
			// The walk stops at the first package step that cannot be found, so every later entry
			// stays null and is created below.
			for (int p = 0; (p == 0 || packages[p - 1] != null) && p < packages.length; p++)
			{
				if (p == 0)
				{
					packages[p] = repository.findRootElement("Package", packageSteps[p]);
				}
				else
				{
					boolean linked = false;
					// Only children whose model type is Package count as candidates; the first
					// child with the right name wins.
					for (Iterator candidates = packages[p - 1].childIterator(); !linked && candidates.hasNext();)
					{
						ModelElement3 candidate = (ModelElement3) candidates.next();
						if (!"Package".equals(candidate.getModelType()))
						{
							continue;
						}
						if (packageSteps[p].equals(candidate.getName()))
						{
							packages[p] = candidate;
							linked = true;
						}
					}
				}
			}
			// A class is searched for only when the whole package chain exists. If any step is
			// missing, a new class is created even when a class of that name exists elsewhere.
			if (packages[packages.length - 1] != null)
			{
				for (Iterator iterator = packages[packages.length - 1].childIterator();
					iterator.hasNext(); )
				{
					ModelElement3 child = (ModelElement3) iterator.next();
					if (!"Class".equals(child.getModelType()))
					{
						continue;
					}
					if (className.equals(child.getName()))
					{
						clazz = child;
						break;
					}
				}
			}
		}
		if (clazz == null)
		{
			// Missing packages are created and every link is added again, existing ones included.
			// Each package at index p is attached to its parent at p-1, so the chain mirrors
			// packageSteps.
			for (int p = 0; p < packages.length; p++)
			{
				if (packages[p] == null)
				{
					packages[p] = createModelElement("Package", packageSteps[p], true);
				}
				if (p > 0)
				{
					packages[p - 1].addChild(packages[p]);
				}
			}
			// With no package steps and no root class of that name, the new class gets no parent
			// here.
			clazz = createModelElement("Class", className, true);
			if (packages.length > 0)
			{
				packages[packages.length - 1].addChild(clazz);
			}
		}
		return clazz;
	}

	/**
	 * Finds or creates a state diagram with the specified name in the
	 * diagram model of the project.
	 * @param activityGraphName The name of the diagram.
	 * @return the <i>diagram</i>.
	 */
	public Diagram2 findOrCreateStateDiagram(String activityGraphName)
	{
		DiagramModel2 diagramModel = getContext().getModel().getProject().getDiagramModel();
		Diagram2 diagram = findDiagram(diagramModel, "StateDiagram", activityGraphName);
		if (diagram == null)
		{
			diagram = createDiagram(diagramModel, "StateDiagram", activityGraphName);
		}
		return diagram;
	}

	/**
	 * Finds or creates an operation in the selected <i>class</i> with the specified signature.
	 * @param operationName The name of the operation.
	 * @param parameterNames The names of the operation parameters.
	 * @param parameterTypes The class name of the operation parameters.
	 * @param parameterModifiers The type modifiers of the operation parameters, e.g. 
	 * <code>const</code>.
	 * @return the <i>operation</i>.
	 */
	public ModelElement3 findOrCreateOperation(
		String operationName,
		String[] parameterNames, String[] parameterTypes, String[] parameterModifiers)
	{
		ReverseOptions options = getContext().getModel();
		ModelRepository2 repository = options.getProject().getRepository();
		ModelElement3 clazz = options.getSelectedClass();
		ModelElement3 operation = null;
		// The selected class must not be null. The first child operation whose full signature
		// matches ends the search.
		for (Iterator operations = clazz.childIterator(); operation == null && operations.hasNext();)
		{
			ModelElement3 candidate = (ModelElement3) operations.next();
			if (!"Operation".equals(candidate.getModelType()))
			{
				continue;
			}

			if (matchesOperation(candidate, operationName, parameterNames, parameterTypes, parameterModifiers))
			{
				operation = candidate;
			}
		}
		if (operation == null)
		{
			operation = createModelElement("Operation", operationName, true);
			clazz.addChild(operation);
			// The three parameter arrays are indexed together, so parameterTypes and
			// parameterModifiers must be at least as long as parameterNames.
			for (int p = 0; p < parameterNames.length; p++)
			{
				ParameterElement parameter =
					(ParameterElement) createModelElement("Parameter", parameterNames[p], true);
				operation.addChild(parameter);
				parameter.setTypeModifier(parameterModifiers[p]);
				// Type resolution order is data type, then class, then the plain type name as
				// text.
				ModelElement3 data = repository.findDataType(parameterTypes[p]);
				if (data != null)
				{
					parameter.setType(data);
				}
				else
				{
					ModelElement3 paramClass = repository.findElement("Class", parameterTypes[p]);
					if (paramClass != null)
					{
						parameter.setType(paramClass);
					}
					else
					{
						parameter.setTypeName(parameterTypes[p]);
					}
				}
			}
		}
		return operation;
	}

	/**
	 * Finds or creates the initial state in the selected diagram.
	 * @return the state diagram node.
	 */
	public DiagramElement findOrCreateInitialState()
	{
		Diagram2 diagram = getContext().getModel().getSelectedDiagram();
		DiagramElement state = findStateByType(diagram, "InitialPseudoState");
		if (state == null)
		{
			state = createState(diagram, "InitialPseudoState", "", true);
		}
		return state;
	}

	/**
	 * Finds or creates a state with the specified name in the selected diagram.
	 * @param stateName The name of the state to find or create.
	 * @return the diagram element corresponding to the state.
	 */
	public DiagramElement findOrCreateState(String stateName)
	{
		Diagram2 diagram = getContext().getModel().getSelectedDiagram();
		DiagramElement state = findStateByName(diagram, "State2", stateName);
		if (state == null)
		{
			state = createState(diagram, "State2", stateName, true);
		}
		return state;
	}

	/**
	 * Finds or creates a transition between two states with the specified name.
	 * @param fromState The state that defines the origin.
	 * @param toState The state that defines the destination.
	 * @param transitionName The name of the transition.
	 * @return the diagram element corresponding to the transition.
	 */
	public DiagramElement findOrCreateTransition(DiagramElement fromState,
		DiagramElement toState, String transitionName)
	{
		Diagram2 diagram = getContext().getModel().getSelectedDiagram();
		DiagramElement tran = findTransition(diagram, "Transition2", fromState, toState, transitionName);
		if (tran == null)
		{
			tran = createTransition(diagram, "Transition2", fromState, toState, transitionName, true);
		}
		return tran;
	}

	/**
	 * Returns the activity associated with actions performed when entering a state.
	 * @param state The state of the activities.
	 * @return the activity owned by the <b>entry</b> property, created if needed.
	 */
	public ModelElement3 getEntryActivity(DiagramElement state)
	{
		return getOrCreateActivity(state, "entry");
	}

	/**
	 * Returns the activity associated with actions performed when exiting a state.
	 * @param state The state of the activities.
	 * @return the activity owned by the <b>exit</b> property, created if needed.
	 */
	public ModelElement3 getExitActivity(DiagramElement state)
	{
		return getOrCreateActivity(state, "exit");
	}

	/**
	 * Returns the activity owned by the specified property. The activity is automatically
	 * created if it does not exist.
	 * @param state The state that owns the activity.
	 * @param name The name of the property.
	 * @return the relevant activity owned by the state.
	 */
	protected ModelElement3 getOrCreateActivity(DiagramElement state, String name)
	{
		ModelElement3 stateWrapper = state.getModelElement();
		ModelElement3 activity = stateWrapper.getModelPropertyAsMetaModelElement(name);
		if (activity == null)
		{
			// The new activity takes the state's name and is created with the dispatch flag false.
			activity = createModelElement("Activity", stateWrapper.getName(), false);
			setActivity(state, activity, name);
		}
		return activity;
	}

	/**
	 * Returns the activity owned by the <i>effect</i> property.
	 * The activity is automatically created if it does not exist.
	 * @param state The element that owns the activity.
	 * @return the activity owned by the <i>effect</i> property.
	 */
	public ModelElement3 getEffectActivity(DiagramElement state)
	{
		ModelElement3 stateWrapper = state.getModelElement();
		ModelElement3 activity =
			stateWrapper.getModelPropertyAsCompositeMetaModelElement("effect");
		if (activity == null)
		{
			activity = createModelElement("Activity", stateWrapper.getName(), false);
			setEffectActivity(state, activity);
		}
		return activity;
	}

	/**
	 * Sets the <i>visibility</i> of a model element.
	 * @param tran The model element.
	 * @param visibility The visibility to set.
	 */
	public void setVisibility(ModelElement3 tran, String visibility)
	{
		tran.setModelPropertyAsStringSelection("visibility", visibility);
	}

	/**
	 * Sets the activity associated with actions performed when entering a state.
	 * @param state The state of the activities.
	 * @param entryActivity The activity to set as entry.
	 */
	public void setEntryActivity(DiagramElement state, ModelElement3 entryActivity)
	{
		setActivity(state, entryActivity, "entry");
	}

	/**
	 * Sets the activity associated with actions performed when exiting a state.
	 * @param state The state of the activities.
	 * @param exitActivity The activity to set as exit.
	 */
	public void setExitActivity(DiagramElement state, ModelElement3 exitActivity)
	{
		setActivity(state, exitActivity, "exit");
	}

	/**
	 * Sets the activity owned by a state. A different previous activity is deleted
	 * from the repository.
	 * @param state The state that owns the activity.
	 * @param activity The activity to set.
	 * @param name The name of the property to change, e.g. <b>entry</b> or <b>exit</b>.
	 */
	public void setActivity(DiagramElement state, ModelElement3 activity, String name)
	{
		ModelElement3 stateWrapper = state.getModelElement();
		ModelElement3 existingActivity = stateWrapper.getModelPropertyAsMetaModelElement(name);
		// The existing activity is deleted when the new one is null, or when both exist and their
		// ids differ. Passing the same activity keeps it.
		if (activity == null || existingActivity != null && activity != null
			&& !existingActivity.getId().equals(activity.getId()))
		{
			getContext().getModel().getProject().getRepository().deleteElement(existingActivity);
		}
		stateWrapper.setModelPropertyAsCompositeMetaModelElement(name, activity);
	}

	/**
	 * Sets the activity owned by the <i>effect</i> property.
	 * A different previous activity is deleted from the repository.
	 * @param tran The element that owns the activity.
	 * @param effectActivity The activity to set.
	 */
	public void setEffectActivity(DiagramElement tran, ModelElement3 effectActivity)
	{
		ModelElement3 transitionWrapper = tran.getModelElement();
		ModelElement3 existingActivity = transitionWrapper.getModelPropertyAsCompositeMetaModelElement("effect");
		if (effectActivity == null || existingActivity != null && effectActivity != null
			&& !existingActivity.getId().equals(effectActivity.getId()))
		{
			getContext().getModel().getProject().getRepository().deleteElement(existingActivity);
		}
		transitionWrapper.setModelPropertyAsCompositeMetaModelElement("effect", effectActivity);
	}

	/**
	 * Sets the operation that is associated with the <i>triggers</i> of the specified transition.
	 * @param transition The transition on which to set the <i>triggers</i> operation.
	 * @param operation The operation for the call trigger.
	 */
	public void setCallTriggerOperation(DiagramElement transition, ModelElement3 operation)
	{
		ModelElement3 transitionWrapper = transition.getModelElement();
		ModelElement3 callTrigger = null;

		// Look if a call trigger already exists for the transition.
		ModelElementCollection tranTriggers =
			transitionWrapper.getModelPropertyAsMetaModelElementCollection("triggers", true);
		// Only the first trigger of model type CallTrigger is reused; other triggers are left as
		// they are.
		for (Iterator triggers = tranTriggers.metaModelElementIterator(); callTrigger == null && triggers.hasNext();)
		{
			ModelElement3 trigger = (ModelElement3) triggers.next();
			if (trigger.getModelType().equals("CallTrigger"))
			{
				callTrigger = trigger;
			}
		}

		// If no call trigger exists, create a new one.
		if (callTrigger == null)
		{
			// The new call trigger comes from the repository of the transition's own model
			// element.
			callTrigger = transitionWrapper.getModelRepository().createElement("CallTrigger");
			tranTriggers.addMetaModelElement(callTrigger);
		}

		// Finally, set the operation that the call trigger refers to.
		callTrigger.setModelPropertyAsMetaModelElement("operation", operation);
	}

	/**
	 * Sets the body of an activity.
	 * @param activity The <i>activity</i> to override with the body.
	 * @param body The new body of the activity.
	 */
	public void setBody(ModelElement3 activity, String body)
	{
		activity.setModelPropertyAsString("body", body);
	}

	/**
	 * Sets the <i>guard</i> of a transition.
	 * 
	 * @param tran The transition to set the guard on.
	 * @param guard The guard on the transition.
	 */
	public void setGuard(DiagramElement tran, String guard)
	{
		tran.getModelElement().setModelPropertyAsString("guard", guard);
	}

	/**
	 * Applies the <code>Default</code> stereotype to an element.
	 * @param element the diagram element to apply the stereotype on.
	 */
	public void markDefault(DiagramElement element)
	{
		StereotypeAction.applyStereotype(element, "Default");
	}

	/**
	 * Finds a diagram by type and name.
	 * @param diagramModel The model of the diagrams to search in.
	 * @param type The name of the diagram type.
	 * @param name The name of the diagram to find.
	 * @return the diagram or <code>null</code> if none.
	 */
	protected Diagram2 findDiagram(DiagramModel2 diagramModel, String type, String name)
	{
		for (Iterator sets = diagramModel.diagramSetIterator(); sets.hasNext();)
		{
			Diagram3 set = (Diagram3) sets.next();
			for (Iterator diagrams = set.diagramIterator(); diagrams.hasNext();)
			{
				Diagram2 diagram = (Diagram2) diagrams.next();
				// Only the first diagram with a matching type and name is returned, across all
				// diagram sets.
				if (type.equals(diagram.getDiagramType()) && name.equals(diagram.getName()))
				{
					return diagram;
				}
			}
		}
		return null;
	}

	/**
	 * Finds a state by its model type within a diagram.
	 * @param diagram The diagram to search in.
	 * @param tag The model type of the state.
	 * @return the state or <code>null</code> if none.
	 */
	protected DiagramElement findStateByType(Diagram2 diagram, String tag)
	{
		for (Iterator nodes = diagram.elementIterator(); nodes.hasNext();)
		{
			DiagramElement node = (DiagramElement) nodes.next();
			// The first element of the given model type is returned; its name is not checked.
			if (tag.equals(node.getModelElement().getModelType()))
			{
				return node;
			}
		}
		return null;
	}

	/**
	 * Finds a state by model type and name within a diagram.
	 * @param diagram The diagram to search in.
	 * @param stateTag The model type of the state.
	 * @param stateName The name of the state.
	 * @return the state or <code>null</code> if none.
	 */
	protected DiagramElement findStateByName(Diagram2 diagram, String stateTag,
		String stateName)
	{
		for (Iterator nodes = diagram.elementIterator(); nodes.hasNext();)
		{
			DiagramElement node = (DiagramElement) nodes.next();
			ModelElement3 stateWrapper = node.getModelElement();
			if (stateTag.equals(stateWrapper.getModelType()) && stateName.equals(stateWrapper.getName()))
			{
				return node;
			}
		}
		return null;
	}

	/**
	 * Finds a transition within a diagram.
	 * @param diagram The diagram to search in.
	 * @param tranTag The model type of the transition.
	 * @param fromState The originating state of the transition.
	 * @param toState The destination state of the transition.
	 * @param tranName The name of the transition.
	 * @return the transition or <code>null</code> if none.
	 */
	protected DiagramElement findTransition(Diagram2 diagram, String tranTag,
		DiagramElement fromState, DiagramElement toState, String tranName)
	{
		for (Iterator nodes = diagram.elementIterator(); nodes.hasNext();)
		{
			DiagramElement node = (DiagramElement) nodes.next();
			ModelElement3 transitionWrapper = node.getModelElement();
			if (tranTag.equals(transitionWrapper.getModelType()) && tranName.equals(transitionWrapper.getName()) && node instanceof Connector)
			{
				Connector tran = (Connector) node;
				// Source and target are compared by identity, so the same state objects must be
				// passed in.
				if (tran.getSource() == fromState && tran.getTarget() == toState)
				{
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * Creates a diagram.
	 * @param diagramModel The model of the diagrams to create in.
	 * @param diagramTag The diagram type.
	 * @param diagramName The name of the diagram.
	 * @return the diagram.
	 */
	protected Diagram2 createDiagram(DiagramModel2 diagramModel, String diagramTag,
		String diagramName)
	{
		Diagram2 diagram = diagramModel.getProject().getRepository().createDiagram(diagramTag);
		diagramModel.addDiagram(diagram);
		diagram.setName(diagramName);
		return diagram;
	}

	/**
	 * Creates a state within a diagram.
	 * @param diagram The diagram to create in.
	 * @param stateTag The model type of the state.
	 * @param stateName The name of the state.
	 * @param positionNearMouse The flag passed on when creating the model element.
	 * @return the state.
	 */
	protected DiagramElement createState(Diagram2 diagram, String stateTag,
		String stateName, boolean positionNearMouse)
	{
		ModelElement3 stateWrapper = createModelElement(stateTag, stateName, positionNearMouse);
		DiagramElement node =
			ModelRegistry.getInstance().createDiagramElement(
				ConceptTypeRegistry.getInstance().getConceptType(stateTag));
		node.setModelElement(stateWrapper);
		// The element is added both to the diagram and as a shape. A failure in the shape step is
		// swallowed by addElement.
		diagram.addElement(node);
		addElement(diagram, node);
		return node;
	}

	/**
	 * Creates a transition within a diagram.
	 * @param diagram The diagram to create in.
	 * @param tranTag The model type of the transition.
	 * @param fromState The origination state of the transition.
	 * @param toState The destination state of the transition.
	 * @param tranName The name of the transition.
	 * @param positionNearMouse The flag passed on when creating the model element.
	 * @return the transition.
	 */
	protected DiagramElement createTransition(Diagram2 diagram, String tranTag,
		DiagramElement fromState, DiagramElement toState, String tranName,
		boolean positionNearMouse)
	{
		ModelElement3 tranWrapper = createModelElement(tranTag, tranName, positionNearMouse);
		DiagramElement node =
			ModelRegistry.getInstance().createDiagramElement(
				ConceptTypeRegistry.getInstance().getConceptType(tranTag));
		node.setModelElement(tranWrapper);
		// Source and target are set only when the created element is a Connector, and both states
		// must be DiagramNode instances.
		if (node instanceof Connector)
		{
			Connector connector = (Connector) node;
			connector.setSource((DiagramNode) fromState);
			connector.setTarget((DiagramNode) toState);
		}
		diagram.addElement(node);
		addElement(diagram, node);
		return node;
	}

	/**
	 * Creates a model element in the repository of the project.
	 * @param wrapperName The model type of the element.
	 * @param propertyName The name of the model element.
	 * @param dispatch The flag passed on to the repository.
	 * @return the model element.
	 */
	protected ModelElement3 createModelElement(String wrapperName, String propertyName, boolean dispatch)
	{
		return getContext().getModel().getProject().getRepository().createElement(wrapperName, propertyName, dispatch);
	}

	/**
	 * Tests if an operation named <code>operationName</code>
	 * matches the operation model element <code>operation</code>.
	 * @param operation The operation model to test for similarity.
	 * @param operationName The name of the operation.
	 * @param parameterNames The names of the operation parameters.
	 * @param parameterTypes The class name of the operation parameters.
	 * @param parameterModifiers The type modifiers of the operation parameters, e.g. 
	 * <code>const</code>.
	 * @return <code>true</code> if the operation has the same signature. <code>false</code>
	 * if the signatures are different.
	 */
	protected boolean matchesOperation(ModelElement3 operation,
		String operationName, String[] parameterNames,
		String[] parameterTypes, String[] parameterModifiers)
	{
		if (!operationName.equals(operation.getName()))
		{
			return false;
		}
		int params = 0;
		Iterator parameters = operation.childIterator("Parameter");
		// Parameters are compared in order. The loop stops at whichever runs out first, either the
		// model's parameters or the given names.
		for (; parameters.hasNext() && params < parameterNames.length; params++)
		{
			ModelElement3 parameter = (ModelElement3) parameters.next();
			if (!matchesParameter(parameter, parameterNames[params], parameterTypes[params], parameterModifiers[params]))
			{
				return false;
			}
		}
		// Any difference in parameter count fails the match, in either direction.
		if (params != parameterNames.length || parameters.hasNext())
		{
			return false;
		}
		return true;
	}

	/**
	 * Tests if a parameter named <code>parameterName</code>
	 * matches the parameter model element <code>parameter</code>.
	 * @param parameter The parameter model element to test for similarity.
	 * @param parameterName The name of the parameter.
	 * @param parameterType The class name of the parameter.
	 * @param parameterModifier The type modifier of the parameter, e.g. 
	 * <code>const</code>.
	 * @return <code>true</code> if the parameter matches. <code>false</code>
	 * if it differs.
	 */
	protected boolean matchesParameter(ModelElement3 parameter,
		String parameterName, String parameterType, String parameterModifier)
	{
		if (!parameterName.equals(parameter.getName()))
		{
			return false;
		}
		// The modifier must not be null. It is compared with the typeModifier selection, and a
		// null selection never matches.
		if (!parameterModifier.equals(parameter.getModelPropertyAsStringSelection("typeModifier")))
		{
			return false;
		}
		ModelProperty2 typeProperty = (ModelProperty2) parameter.getModelPropertyByName("type");
		if (!matchesTypeName(typeProperty, parameterType))
		{
			return false;
		}
		return true;
	}

	/**
	 * Tests if the type <code>parameterType</code>
	 * matches <code>typeProperty</code>.
	 * @param typeProperty The element that might have the qualified type name.
	 * @param parameterType The qualified type to test for similarity.
	 * @return <code>true</code> if the type and typeName match. <code>false</code>
	 * if the type and typeName do not match.
	 */
	protected boolean matchesTypeName(ModelProperty2 typeProperty, String parameterType)
	{
		// A missing type property, or one with neither an element nor text, counts as the empty
		// name.
		String type = "";
		if (typeProperty != null)
		{
			// A referenced element's name takes precedence over the property's text value.
			ModelElement3 typeClass = typeProperty.getMetaModelElementValue();
			if (typeClass != null)
			{
				type = typeClass.getName();
			}
			else
			{
				String typeText = typeProperty.getTextValue();
				if (typeText != null)
				{
					type = typeText;
				}
			}
		}
		return (parameterType.equals(type));
	}

	/**
	 * Adds the shape of an element to a diagram. Any error raised while adding is ignored.
	 * @param diagram The diagram to add the shape to.
	 * @param element The element to add.
	 */
	protected void addElement(Diagram2 diagram,
		DiagramElement element)
	{
		try
		{
			diagram.addShape(element);
		}
		catch (Throwable ex)
		{
		}
	}
}
