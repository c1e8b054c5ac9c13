package app.model;

import java.util.ArrayList;
import java.util.List;

import app2.items.ChangeListItem;

/**
 * A change list: the rules it holds, its label and description as edited and as last saved, and
 * the right, left and base element it compares.
 */
public class ChangeListModel extends ModelItem implements ChangeListItem {

	private final List<RuleB> rules = new ArrayList<RuleB>();
	private String label;
	private String savedLabel;
	private String description;
	private String savedDescription;
	private boolean readOnly;
	private Object parent;
	private ModelProperty property;
	private String rightId;
	private String leftId;
	private String baseId;
	private int index;

	public ChangeListModel(String id, String label, String description) {
		super(id, label);
		this.label = this.savedLabel = label;
		this.description = this.savedDescription = description;
	}

	public void add(RuleB rule) {
		rules.add(rule);
	}

	public RuleB[] getChildren() {
		return rules.toArray(new RuleB[rules.size()]);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSavedLabel() {
		return savedLabel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSavedDescription() {
		return savedDescription;
	}

	/** Once loaded into the project, the edited label and description are the saved ones. */
	public void load(app.project.Project2 project) throws Exception {
		super.load(project);
		savedLabel = label;
		savedDescription = description;
	}

	public boolean isEditable() {
		return isEnabled();
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

	public ModelProperty getProperty() {
		return property;
	}

	public void setProperty(ModelProperty property) {
		this.property = property;
	}

	public String getRightId() {
		return rightId;
	}

	public String getLeftId() {
		return leftId;
	}

	public String getBaseId() {
		return baseId;
	}

	/** The kind of the comparison, as the merge views number it. */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIds(String rightId, String leftId, String baseId) {
		this.rightId = rightId;
		this.leftId = leftId;
		this.baseId = baseId;
	}
}
