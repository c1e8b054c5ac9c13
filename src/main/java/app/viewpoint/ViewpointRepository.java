package app.viewpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.diagram.Diagram2;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Stakeholder;
import app.model.Viewpoint2;
import app.model.ViewpointDescription;
import app.project.Project2;
import app2.model.LookupKey;
import app2.model.StakeholderKey;

/**
 * Finds the viewpoints of a project: the viewpoint a diagram is drawn for (the element whose id
 * the diagram keeps as its viewpoint address) and the project's viewpoint groups, read from the
 * model elements that keep them (see Viewpoint.attach).
 */
public class ViewpointRepository {

	/** The name a new group gets. */
	public static final String DEFAULT_GROUP_NAME = "Viewpoints";

	/** The diagram's viewpoint, or null when it has none or its element is not in the model. */
	public ElementKey getViewpoint(Diagram2 diagram) {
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
		return create(false);
	}

	/** The user's group of viewpoints and stakeholders that a project can take over. */
	public Viewpoint getRootViewpoint() {
		return load();
	}

	public Viewpoint getDefaultViewpoint() {
		return load();
	}

	/** A new empty group under the name new groups get, not yet kept in any project. */
	public Viewpoint create(boolean visible) {
		Viewpoint group = new Viewpoint(null);
		group.setName(DEFAULT_GROUP_NAME);
		return group;
	}

	/** Whether the name is one of the user's predefined viewpoints (see getRootViewpoint). */
	public static boolean isPredefined(String name) {
		for (Iterator<Viewpoint2> i = new ViewpointRepository().getRootViewpoint().getViewpoints(true); i.hasNext();) {
			Viewpoint2 viewpoint = i.next();
			if (viewpoint.isPredefinedView() && viewpoint.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the name is the one a new viewpoint is given ("Viewpoint", "Viewpoint2", ...). */
	public static boolean isDefaultName(String name) {
		return name != null && name.matches("Viewpoint[0-9]*");
	}

	public ElementKey findViewpoint(Diagram2 diagram) {
		return getViewpoint(diagram);
	}

	/**
	 * The project's viewpoint groups, each with its stakeholders and viewpoints as their model
	 * elements keep them, the viewpoints linked to the stakeholders they address.
	 */
	public List<Viewpoint> loadViewpoints(Project2 project) {
		return load(project);
	}

	public List<Viewpoint> getViewpoints(Project2 project) {
		return load(project);
	}

	public List<Viewpoint> load(Project2 project) {
		List<Viewpoint> groups = new ArrayList<Viewpoint>();
		Map<String, Stakeholder> stakeholders = new HashMap<String, Stakeholder>();
		List<Viewpoint2> viewpoints = new ArrayList<Viewpoint2>();
		for (ModelElement3 element : project.getRepository().findByType(LookupKey.MODEL_TYPE)) {
			if (element.isDeleted()) {
				continue;
			}
			Viewpoint group = new Viewpoint((LookupKey) element);
			group.setName(element.getName());
			for (ModelElement3 child : element.toChildrenArray(StakeholderKey.MODEL_TYPE)) {
				StakeholderKey key = (StakeholderKey) child;
				Stakeholder stakeholder = new Stakeholder(key);
				stakeholder.setName(key.getName());
				if (key.getPlainDocumentation() != null || key.getHtmlDocumentation() != null) {
					stakeholder.setDocumentation(new ViewpointDescription(key.getPlainDocumentation(), key.getHtmlDocumentation()));
				}
				group.addStakeholder(stakeholder);
				stakeholders.put(key.getId(), stakeholder);
			}
			for (ModelElement3 child : element.toChildrenArray("Viewpoint")) {
				ElementKey key = (ElementKey) child;
				Viewpoint2 viewpoint = new Viewpoint2(key);
				viewpoint.setName(key.getName());
				viewpoint.setConcerns(key.getConcerns());
				viewpoint.setInforming(key.isInforming());
				viewpoint.setDeciding(key.isDeciding());
				viewpoint.setDesigning(key.isDesigning());
				viewpoint.setPredefinedView(key.isPredefined());
				for (String type : names(key.getAllowedElementTypes())) {
					viewpoint.addPaletteShapeType(type);
				}
				for (String name : names(key.getModelPropertyAsStringArray("elements"))) {
					viewpoint.addStakeholderName(name);
				}
				for (String layer : names(key.getModelPropertyAsStringArray("layers"))) {
					viewpoint.addLayerName(layer);
				}
				group.addViewpoint(viewpoint);
				viewpoints.add(viewpoint);
			}
			groups.add(group);
		}
		for (Viewpoint2 viewpoint : viewpoints) {
			for (String id : names(viewpoint.getKey().getModelPropertyAsStringArray("stakeholders"))) {
				Stakeholder stakeholder = stakeholders.get(id);
				if (stakeholder != null) {
					viewpoint.addStakeholder(stakeholder);
					stakeholder.addViewpoint(viewpoint);
				}
			}
		}
		return groups;
	}

	private static String[] names(String[] names) {
		return names == null ? new String[0] : names;
	}
}
