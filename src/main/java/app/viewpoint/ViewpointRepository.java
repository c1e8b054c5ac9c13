package app.viewpoint;

import java.util.ArrayList;
import java.util.List;

import app.diagram.Diagram2;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Finds the viewpoints of a project: the viewpoint a diagram is drawn for (the element whose id
 * the diagram keeps as its viewpoint address) and the project's viewpoint groups.
 */
public class ViewpointRepository {

	/** The diagram's viewpoint, or null when it has none or its element is not in the model. */
	public ElementKey a(Diagram2 diagram) {
		String address = diagram == null ? null : diagram.getViewpointAddress();
		ModelRepository2 repository = address == null ? null : diagram.getModelRepository();
		ModelElement3 element = repository == null ? null : repository.getModelElementById(address);
		return element instanceof ElementKey ? (ElementKey) element : null;
	}

	/**
	 * The viewpoints kept for the user outside any project, which an importer looks a viewpoint up
	 * in: none are kept on this machine, so the group is empty.
	 */
	public Viewpoint load() {
		return new Viewpoint("Viewpoints");
	}

	public ElementKey getViewpoint(Diagram2 diagram) {
		return a(diagram);
	}

	public ElementKey findViewpoint(Diagram2 diagram) {
		return a(diagram);
	}

	/**
	 * The project's viewpoint groups, each with its viewpoints: the project's model keeps none of
	 * its own, so there are none.
	 */
	public List<Viewpoint> a(Project2 project) {
		return new ArrayList<Viewpoint>();
	}
}
