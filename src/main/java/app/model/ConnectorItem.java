package app.model;

import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;
import app.diff.ChangeState;
import app.project.Project2;

/**
 * A changed diagram element (a shape or connector) of the teamwork change tree: its id, the model
 * type it shows, and the property changes of its geometry and style.
 */
public class ConnectorItem extends RuleB implements app.items.PropertyItem, app.changes.ChangeTarget, app.change.ChangeStateHolder, app.items.ParameterSection, app.model.StatefulItem {

	private final List<ChangeState> changes = new ArrayList<ChangeState>();
	private Object modelType;
	private String ownerId;

	public ConnectorItem(String id, Object modelType) {
		super(id);
		this.modelType = modelType;
	}

	/**
	 * Whether a property is left out of a change comparison: the bookkeeping properties that every
	 * save rewrites, and the links to a shape's model and master view.
	 */
	public static boolean isIgnoredProperty(String name) {
		return app.checkin.ModelProperty.isSpecialProperty(name)
				|| name.equals("Child")
				|| name.equals("_modelSource")
				|| name.equals("_masterViewId");
	}

	public Object getModelType() {
		return modelType;
	}

	public void setModelType(Object modelType) {
		this.modelType = modelType;
	}

	/** The id of the diagram that holds the item. */
	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	/** The id of the connector's element: the item's id. */
	public String getElementId() {
		return getId();
	}

	public String getEdgeType() {
		return getType();
	}

	public String getKind() {
		return getType();
	}

	public String getCaption() {
		return getName();
	}

	public String getHint() {
		return getDescription();
	}

	public String getTag() {
		return modelType == null ? null : String.valueOf(modelType);
	}

	public ChangeState[] getChanges() {
		return changes.toArray(new ChangeState[changes.size()]);
	}

	public ChangeState[] getStates() {
		return getChanges();
	}

	public ChangeState[] getChangeStates() {
		return getChanges();
	}

	public ChangeState[] getAttributes() {
		return getChanges();
	}

	public void addChange(ChangeState change) {
		changes.add(change);
		change.setTarget(this);
	}

	public void addAttribute(ChangeState change) {
		addChange(change);
	}

	public void removeChange(ChangeState change) {
		changes.remove(change);
	}

	public void removeAttribute(ChangeState change) {
		changes.remove(change);
	}

	public void removeChangeState(ChangeState change) {
		removeChange(change);
	}

	/** The diagram element this item stands for in the project, or null. */
	public DiagramElement getDiagramElement(Project2 project) {
		return project.getDiagramModel().getDiagramElementById(getId());
	}
}
