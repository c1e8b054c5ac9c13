package app.diagram.importer;

import java.awt.Component;

import app.model.ModelElement3;
import app.diagram.DiagramElement;

/**
 * Deferred check that removes a diagram element whose model element has no
 * master view, unless the model element's parent is the diagram's owner.
 */
public class DeferredPropertyCheck implements Runnable {
	private ModelElement3 target;
	private DiagramElement owner;
	private ImportContext context;
	private app.model14.Element2 parentModel;
	private app.model14.Diagram2 feature;
	
	public DeferredPropertyCheck(app.model14.Diagram2 feature,
			app.model14.Element2 parentModel, DiagramElement view, ModelElement3 object,
			ImportContext importer) {
		this.target = object;
		this.owner = view;
		this.context = importer;
		this.parentModel = parentModel;
		this.feature = feature;
	}

	/**
	 * Acts only when the target has no master view and the view allows removal. Missing parents
	 * are resolved through the imported elements. The view is removed when either parent cannot be
	 * resolved or they differ; it stays when both are the same element.
	 */
	public void run() {
		if (target.getMasterModelViewDiagramElement(context.getProject().getWorkspace()) == null
				&& owner.isRemovable()) {
			ModelElement3 parent = target.getParent();
			if (parent == null && parentModel != null) {
				parent = context.findElement(parentModel);
			}
			// Requires the view to belong to a diagram.
			ModelElement3 diagramOwner = owner.getDiagram().getOwnerElement();
			if (diagramOwner == null && feature.getOwner() != null) {
				diagramOwner = context.findElement(feature.getOwner());
			}
			if (parent == null || diagramOwner == null || parent != diagramOwner) {
				owner.remove((Component) null);
			}
		}
	}
}
