/*
 * Runs as a background task that puts model elements onto a diagram. The constructor widens the
 * element list, adding associations of expanded packages and then the owner's related elements.
 * Execute resolves relationships and lets DiagramBuilder analyze existing shapes and lay them out.
 * It then places them at the given point inside a layout update. When related elements are added,
 * it also marks class nodes and copies a master view's containment connectors to other views of
 * the same element. The phases share the RelationshipRegistry from the resolver and the owner's
 * searchAllShapes flag.
 */
package app.diagram.build;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import app.connector.ContainmentConnector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.i18n.LanguageManager;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.settings2.OptionsRegistry;
import app.nodes.ClassNode;
import app.shapes.PackageFigure;
import app.task.BackgroundTask;

class LayoutTask extends BackgroundTask {
	private Diagram2 diagramModel;

	private Point location;

	private ModelElement3[] elements;

	private Component parentComponent;

	private LayoutListener listener;

	private app.diagram.model3.Diagram2 layout;

	private DiagramElement[] selectedObjects;

	final DiagramBuilder owner;

	LayoutTask(DiagramBuilder owner2, Diagram2 diagramModel,
			app.diagram.model3.Diagram2 layout, Point location, ModelElement3[] elements,
			Component parentComponent, LayoutListener listener,
			DiagramElement[] selection) {
		owner = owner2;
		this.diagramModel = diagramModel;
		this.layout = layout;
		this.location = location;
		this.elements = elements;
		// Packages that are expanded bring in their associations. For example, elements {P, R2},
		// where P's ends lie on associations R1 and R2, become {P, R2, R1}, since R2 is already
		// present.
		if (this.elements != null) {
			ArrayList extraElements = null;
			int len = this.elements.length;
			for (int i = 0; i < len; ++i) {
				ModelElement3 e = this.elements[i];
				if (e instanceof PackageElement) {
					boolean expand = false;
					// With a selection, a package expands only if one of its selected views is a
					// PackageFigure; without one, its master view in this diagram's context
					// decides.
					if (selection != null) {
						int size = selection.length;
						for (int j = 0; !expand && j < size; ++j) {
							DiagramElement ep = selection[j];
							if (ep.getModelElement() != e)
								continue;
							if (ep instanceof PackageFigure)
								expand = true;
						}
					} else {
						if (e
								.getMasterModelViewDiagramElement(this.diagramModel
										.getContext()) instanceof PackageFigure) {
							expand = true;
						}
					}
					if (expand) {
						Iterator iter = ((PackageElement) e).toRelationshipEndIterator();
						if (iter != null) {
							while (iter.hasNext()) {
								Object o = iter.next();
								if (!(o instanceof AssociationEnd2))
									continue;
								Association2 r = ((AssociationEnd2) o)
										.getAssociation();
								// Each association is added once: both the extras gathered so far
								// and the original elements are searched first.
								boolean found = extraElements == null ? false
										: extraElements.contains(r);
								for (int j = 0; !found && j < len; ++j) {
									found = this.elements[j] == r;
								}
								if (!found) {
									if (extraElements == null) {
										extraElements = new ArrayList(10);
									}
									extraElements.add(r);
								}
							}
						}
					}
				}
			}
			// Extra associations are appended after the original elements, keeping their order.
			if (extraElements != null) {
				ModelElement3[] elements1 = new ModelElement3[len
						+ extraElements.size()];
				System.arraycopy(this.elements, 0, elements1, 0, len);
				this.elements = elements1;
				int k = len;
				Iterator iter = extraElements.iterator();
				while (iter.hasNext()) {
					this.elements[k++] = (ModelElement3) iter.next();
				}
			}
		}
		if (this.elements != null) {
			// The owner widens the list further whether or not any package was expanded.
			this.elements = owner.expandRelatedElements(this.elements);
		}
		this.parentComponent = parentComponent;
		this.listener = listener;
		this.selectedObjects = selection;
		setMinimum(0);
		setMaximum(1);
		setCancelable(false);
		LanguageManager languageManager = LanguageManager
				.getInstance();
		setTitle(languageManager.translate("Create Diagram"));
		setMessage(languageManager
				.translate("Creating diagram, please wait..."));
	}

	@Override
	public void execute() {
		// onFinish is called before any work and onStart in the outer finally, so onStart runs
		// even when the layout throws.
		listener.onFinish();
		try {
			begin();
			boolean creatingDL = OptionsRegistry
					.getInstance().getOptions().isAddRelatedElements();
			RelationshipCondition[] opt;
			// With the add-related-elements option on, the resolver gets two any-type conditions
			// with arguments 1 and 2; otherwise it gets none.
			if (creatingDL) {
				opt = new RelationshipCondition[2];
				opt[0] = new RelationshipCondition(
						"RelationshipConditionAnyType",
						1);
				opt[1] = new RelationshipCondition(
						"RelationshipConditionAnyType",
						2);
			} else
				opt = null;
			RelationshipResolver resolver = new RelationshipResolver(elements,
					opt);

			resolver.setDiagram(diagramModel);
			resolver.resolve(this);
			RelationshipRegistry resolver_id = resolver.getResolved();
			resolver_id.setDiagram(diagramModel);

			resolver_id.setComponent(parentComponent);
			owner.analyzeExistingElements(resolver_id, this);
			// The listener's cancellation state is passed to the owner as searchAllShapes for the
			// doLayout call, and it is cleared right after.
			owner.searchAllShapes = listener.isCancelled();
			// doLayout fills these lists; classDividers is read back below.
			ArrayList classDividers = new ArrayList(50);
			ArrayList floatingLabels = new ArrayList(50);
			owner.doLayout(resolver_id, true, false, this,
					creatingDL, classDividers, floatingLabels,
					selectedObjects, listener);
			owner.searchAllShapes = false;
			// The progress range is changed for the placement phase and set back to 0..1 with
			// progress 1 once it completes.
			setMaximum(0);
			setMinimum(1);
			setProgress(-1);
			setMessage(LanguageManager.getInstance().translate(
					"Laying out diagram..."));
			// The property is set to false during placement and back to true in the finally, even
			// if placement fails.
			diagramModel.setProperty("8RmUd", Boolean.FALSE);
			try {
				// A layout given to the constructor is reused; otherwise the owner's factory
				// creates one here.
				if (layout == null)
					layout = owner.viewFactory.createLayout(diagramModel);

				// endUpdate runs even if layoutAtPoint throws, so the update is always closed.
				try {
					layout.beginUpdate();
					owner.layoutAtPoint(location, layout, resolver_id);
				} finally {
					layout.endUpdate();
				}
				if (OptionsRegistry.getInstance().getOptions().isAddRelatedElements()) {
					// Each class node collected by doLayout gets the option set, then all are
					// updated in one call.
					if (!classDividers.isEmpty()) {
						ClassNode[] dividers = new ClassNode[classDividers
								.size()];
						Iterator iter = classDividers.iterator();
						int i = 0;
						while (iter.hasNext()) {
							ClassNode ep = (ClassNode) iter.next();
							dividers[i++] = ep;
							ep.setOption("cSyAlRhsXsCt");
						}
						diagramModel.updateNodes(dividers);
					}
					// link duplicated views of an element to the neighbours of its master view
					Iterator iter = resolver_id.observerIterator();
					if (iter != null) {
						while (iter.hasNext()) {
							DiagramElement ep = (DiagramElement) iter.next();
							ModelElement3 modelElement = ep.getModelElement();
							// Only elements with more than one model view are handled; the master
							// view's outgoing and incoming containments are copied to each other
							// view.
							if (modelElement != null && modelElement.modelViewCount() > 1) {
								DiagramElement fep = modelElement
										.getMasterModelViewDiagramElement(diagramModel
												.getContext());
								if (fep != null && fep != ep) {
									addContainments(
											new SourceEndAccessor(this),
											ep, modelElement, fep.getOutgoingConnections());
									addContainments(
											new TargetEndAccessor(this),
											ep, modelElement, fep.getIncomingConnections());
								}
							}
						}
					}
				}
			} finally {
				diagramModel.setProperty("8RmUd", Boolean.TRUE);
			}
			setMinimum(0);
			setMaximum(1);
			setProgress(1);
		} finally {
			// Status, full progress, done and onStart run even when the work above throws.
			setStatus(LanguageManager.getInstance().translate(
					"Finished"));
			setProgress(getMaximum());
			done();
			listener.onStart();
		}
	}

	/**
	 * Mirrors containment connectors of a master view onto the view diagramModelObject. For each
	 * connector, end.getSourceEnd gives the node across it, and that node's view ep in this
	 * diagram is looked up. A new Containment is added unless ep already has one whose other end
	 * belongs to modelElement. Connectors with a missing end, model element or view are skipped.
	 */
	private void addContainments(ConnectionEndAccessor end,
			DiagramElement diagramModelObject, ModelElement3 modelElement,
			Iterator connector) {
		if (connector != null) {
			while (connector.hasNext()) {
				Object o = connector.next();
				if (o instanceof ContainmentConnector) {
					DiagramNode obj = end
							.getSourceEnd((ContainmentConnector) o);
					if (obj == null)
						continue;
					ModelElement3 obj_model = obj.getModelElement();
					if (obj_model == null)
						continue;
					DiagramElement ep = diagramModel
							.findDiagramElement(obj_model);
					if (ep == null)
						continue;
					// The search stops at the first containment of ep whose other end shows
					// modelElement, so an existing link is not doubled.
					boolean found = false;
					Iterator iter = end.getConnections(ep);
					if (iter != null) {
						while (!found && iter.hasNext()) {
							o = iter.next();
							if (!(o instanceof ContainmentConnector))
								continue;
							ContainmentConnector connection = (ContainmentConnector) o;
							DiagramNode target = end
									.getTargetEnd(connection);
							found = target != null && modelElement == target.getModelElement();
						}
					}
					if (!found) {
						// The new connector joins diagramModelObject and ep, with its direction
						// set by the accessor, and is then added to the diagram.
						ContainmentConnector divider = (ContainmentConnector) diagramModel
								.createElement("Containment");
						end.setSourceEnd(divider,
								(DiagramNode) diagramModelObject);
						end.setTargetEnd(divider,
								(DiagramNode) ep);
						diagramModel.addConnector(divider);
					}
				}
			}
		}
	}

	/**
	 * Does nothing; the constructor marks the task as not cancelable.
	 */
	@Override
	public void cancel() {
	}
}
