/*
 * Builds one interaction model element per sequence or collaboration diagram an imported element
 * appears on, and later places each one into its diagram's container and links lifelines to the
 * owner's model element. Subclasses call createElements while they build their main model and
 * connectElements when they finish. The map from diagram object to model element is shared state:
 * createModelFor and createModelFromBase read it to pick the per-diagram element over the main
 * model. All Scope methods pass through to one Tracker, which PortMapper can take over through
 * getTracker so that ports share the owner's message links.
 */
package app.diagram.mapping2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.binding3.Binding;
import app.binding3.Range;
import app.binding3.Scope;
import app.binding3.Step;
import app.binding3.Tracker;
import app.model14.ClassNode;
import app.model14.Diagram2;
import app.sequence3.MessageSequencer;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.diagram.ContainerDiagramView;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.Classifier;
import app.model.InterfaceModel;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.ModelView;
import app.model.PackageElement;

/**
 * Base class for mappers which create one model element for each sequence
 * or collaboration diagram the imported element appears in, and later
 * attach these model elements to the owner's model element.
 * 
 */
@SuppressWarnings("unused")
public abstract class BaseElementMapper extends ModelObjectBuilder implements Scope {
	/**
	 * Model type passed to context.createModel for every per-diagram element; subclasses supply it
	 * through the constructor.
	 */
	private final String elementType;
	/**
	 * Stays false unless createElements finds connectors; PortMapper reads it to decide whether a
	 * port needs a model of its own.
	 */
	private boolean onlyInteractions;
	/**
	 * Holds the message links and activation ranges behind every Scope method of this mapper.
	 */
	private final Tracker linkHelper;
	/**
	 * Keyed by the diagram object the element appears as; filled only by createElements.
	 */
	private Map<DiagramObject, ModelElement3> mappedElements;
	
	protected BaseElementMapper(String elementType) {
		this.onlyInteractions = false;
		this.linkHelper = new Tracker();
		this.mappedElements = new HashMap<DiagramObject, ModelElement3>();
		this.elementType = elementType;
	}

	/**
	 * Returns the per-diagram element when the object was mapped, otherwise the single main model
	 * from getModel.
	 */
	@Override
	public final ModelElement3 createModelFor(DiagramObject object) {
		ModelElement3 element = mappedElements.get(object);
		if (element != null)
			return element;
		return this.getModel();
	}

	/**
	 * First match on the diagram wins: an object on a mapped diagram gets that diagram's element.
	 * With no match, an ActionElement link falls back to the first value in the map's iteration
	 * order, and any other link gets the main model.
	 */
	@Override
	public final ModelElement3 createModelFromBase(ClassNode object, Relationship2 link) {
		Diagram2 diagram = object.getDiagram();
		if (diagram != null) { // With multiple diagram links
			for (DiagramObject key : mappedElements.keySet()) {
				if (diagram.equals(key.getDiagram())) {
					return mappedElements.get(key);
				}
			}
		}
		if (link instanceof ActionElement && mappedElements.size() > 0) {
			return (ModelElement3)mappedElements.values().toArray()[0];
		}
		return getModel();
	}

	/**
	 * Creates one model element for each sequence or collaboration
	 * diagram the element appears in.
	 * 
	 * @param context
	 */
	protected final void createElements(ImportContext context) {
		// onlyInteractions turns true as soon as connectors exist, and any connector on a diagram
		// other than Sequence or Collaboration sets it back to false. Connectors with no diagram
		// are skipped, so if every connector lacks a diagram the flag stays true with nothing
		// mapped. For example, connectors on one Sequence and one Class diagram give one mapped
		// element and the flag false.
		Element2 element = this.getData();
		Collection<DiagramObject> interactions = new ArrayList<DiagramObject>();
		DiagramObject[] children = element.getConnectors();
		if (children != null && children.length > 0) {
			onlyInteractions = true;
			for (int i = 0; i < children.length; i++) {
				DiagramObject objDiagram = children[i];
				if (objDiagram.getDiagram() != null) {
					String type = objDiagram.getDiagram().getGuid();
					if (type.equals("Sequence") || type.equals("Collaboration")) {
						interactions.add(objDiagram);
					} else {
						onlyInteractions = false;
					}
				}
			}
		}
		for (DiagramObject objDiagram : interactions) {
			ModelElement3 model = context.createModel(elementType, element);
			// Lifelines get an empty name and are activated in the tracker, and all other types
			// get the common properties; applyCommon is never applied to a lifeline here.
			if (model instanceof Lifeline) {
				model.setName("");
				linkHelper.activate((Lifeline)model, context);
			} else {
				this.applyCommon(model, element, context);
			}
			mappedElements.put(objDiagram, model);
		}
	}
	
	/**
	 * Runs only after createElements has filled the map; with an empty map it does nothing.
	 */
	protected final void connectElements(ImportContext context) {
		if (mappedElements.size() > 0) {
			DiagramObject[] keys = mappedElements.keySet().toArray(new DiagramObject[mappedElements.keySet().size()]);
			// The owner's model element is preferred; without one the main model is used, so a
			// lifeline can still take a name.
			ModelElement3 intro = context.findModel(this.getData().getOwner());
			if (intro == null)
				intro = getModel();
			for (DiagramObject objDiagram : keys) {
				ModelElement3 model = mappedElements.get(objDiagram);
				// Three sources for the diagram element are tried in turn: the model's master view
				// in the workspace, the element builder of the diagram object, then the model's
				// first view.
				DiagramElement feature = model.getMasterModelViewDiagramElement(context.getProject().getWorkspace());
				if (feature == null) {
					feature = context.findElementBuilder(objDiagram).getElement();
				}
				if (feature == null) {
					ModelView[] views = model.toModelViewArray();
					if (views != null && views.length > 0) {
						feature = views[0].getDiagramElement();
					}
				}
				if (feature != null) {
					app.diagram.Diagram2 elements = feature.getDiagram();
					ContainerDiagramView container = null;
					// The model is added as a child only when the diagram is a container view;
					// otherwise it stays where createModel put it.
					if (elements instanceof ContainerDiagramView) {
						container = (ContainerDiagramView)elements;
						container.getContainerModel(true).addChild(model);
					}
				}
				// The lifeline is attached to the owner's model element, or takes its name
				if (intro != null && model instanceof Lifeline) {
					Lifeline lifeline = (Lifeline)model;
					// Only package, interface and classifier owners are attached; if attaching
					// throws, the lifeline falls back to the owner's name, as it does for every
					// other owner type.
					if (intro instanceof PackageElement || intro instanceof InterfaceModel || intro instanceof Classifier) {
						try {
							lifeline.attachTo(intro);
						} catch (Exception e)	 {
							lifeline.setRepresentedName(intro.getName());
						}
					} else {
						lifeline.setRepresentedName(intro.getName());
					}					
				}
			}
		}
	}
	
	/**
	 * Lets PortMapper share this tracker so the port's links land in the owner's ranges.
	 */
	Tracker getTracker() {
		return linkHelper;
	}

	boolean hasMappedElements() {
		return this.mappedElements.size() > 0;
	}

	boolean isOnlyInteractions() {
		return onlyInteractions;
	}

	/**
	 * register puts this mapper first and the other scope second with the flag true; unregister
	 * swaps the two and passes false.
	 */
	public final void register(MessageSequencer step, Scope stmt) {
		linkHelper.addLink(step, this, stmt, true);
	}

	public final void unregister(MessageSequencer step, Scope stmt) {
		linkHelper.addLink(step, stmt, this, false);
	}

	/**
	 * This and every method below only forward to the tracker, so their results depend wholly on
	 * the links registered so far.
	 */
	public final Step[] linksOf(Diagram2 diagram) {
		return linkHelper.linksOf(diagram);
	}

	public final Range headOf(Diagram2 diagram) {
		return linkHelper.headOf(diagram);
	}

	public final void release(Step step) {
		linkHelper.releaseLink(step);
	}

	public final Range open(Step step) {
		return linkHelper.open(step);
	}

	public final Range split(Step step) {
		return linkHelper.split(step);
	}

	public final Range close(Step step) {
		return linkHelper.close(step);
	}

	public final Range extend(Step step) {
		return linkHelper.extend(step);
	}

	public final Range[] rangesOf(Diagram2 model) {
		return linkHelper.rangesOf(model);
	}

	public final Binding[] bindingsOf(Diagram2 model) {
		return linkHelper.bindingsOf(model);
	}

	public final ActionType activationAt(int event, Diagram2 model) {
		return linkHelper.activationAt(event, model);
	}

	public final DiagramNode resultAt(int event, Diagram2 model) {
		return linkHelper.resultAt(event, model);
	}

	public final Binding bindingAt(int event, Diagram2 model) {
		return linkHelper.bindingAt(event, model);
	}
}
