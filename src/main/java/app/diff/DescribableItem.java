package app.diff;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelItem;
import app.model.ModelProperty;

/**
 * A change tree item that stands for a model element: its id (which is also its key and node
 * id), its name (its label and path), its model type, the child items under it, and the model
 * property whose change it shows. Its description is the item's tooltip; it is valid while the
 * tree shows it with its own label.
 */
public class DescribableItem extends ModelItem implements app2.items.ModuleEntry {

	private String name;
	private String type;
	private String reference;
	private ModelProperty property;
	private DescribableItem parent;
	private final List<ModelItem> children = new ArrayList<ModelItem>();

	public DescribableItem(String id) {
		super(id, id);
		this.name = id;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return name;
	}

	/** The label is the item's name. */
	public void setLabel(String label) {
		setName(label);
	}

	public String getPath() {
		return name;
	}

	private String notes;

	/** What the history shows under the item's label. */
	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getKey() {
		return getId();
	}

	public String getElementId() {
		return getId();
	}

	public String getNodeId() {
		return getId();
	}

	/** What the item refers to: the id set for it, else its own id. */
	public String getReference() {
		return reference != null ? reference : getId();
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return type;
	}

	public String getTypeKey() {
		return getType();
	}

	public void setTypeKey(String type) {
		setType(type);
	}

	public void setTypeName(String type) {
		setType(type);
	}

	public String getElementType() {
		return type;
	}

	public String getNodeType() {
		return type;
	}

	public String getDescription() {
		return getTooltip();
	}

	public boolean hasDescription() {
		return getTooltip() != null && getTooltip().length() > 0;
	}

	public boolean isValid() {
		return isLabelled();
	}

	public ModelProperty getProperty() {
		return property;
	}

	public void setProperty(ModelProperty property) {
		this.property = property;
	}

	/** The items under this one; the list is the item's own, so a caller may take an item out. */
	public List<ModelItem> getChildren() {
		return children;
	}

	public void addChild(ModelItem child) {
		children.add(child);
		if (child instanceof DescribableItem) {
			((DescribableItem) child).parent = this;
		}
	}

	/** The items under this one that are elements drawn in a diagram. */
	public app.model.RuleB[] getRules() {
		List<app.model.RuleB> rules = new ArrayList<app.model.RuleB>();
		for (ModelItem child : children) {
			if (child instanceof app.model.RuleB) {
				rules.add((app.model.RuleB) child);
			}
		}
		return rules.toArray(new app.model.RuleB[rules.size()]);
	}

	public DescribableItem getParentItem() {
		return parent;
	}

	@Override
	public String toString() {
		return name;
	}
}
