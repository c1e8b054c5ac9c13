package app.common;

import javax.swing.JTable;

import app.core.LockableElement;
import app.fields.ActorField;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.revision.RevisionChooser;

/**
 * The value of a table cell that lists model elements: the multi-valued property they are held in
 * (a {@link ChildFilter}) and the field that edits them.
 */
public abstract class ElementModel {

	private ChildFilter property;
	private final RevisionChooser revisions;

	protected ElementModel(ChildFilter property, RevisionChooser revisions) {
		this.property = property;
		this.revisions = revisions;
	}

	public ChildFilter getProperty() {
		return property;
	}

	/** Lists the elements of another property (of the element a field shows now). */
	public void setProperty(ChildFilter property) {
		this.property = property;
	}

	/** The element whose property this is; null when there is no property. */
	public ModelElement3 getOwnerElement() {
		return property == null ? null : property.getParent();
	}

	/** The listed elements, as the revision chooser shows them; none when there is no property. */
	public ModelElement3[] getElements() {
		ModelElementCollection value = property == null ? null : property.getValue(false);
		if (value == null) {
			return new ModelElement3[0];
		}
		ModelElement3[] elements = value.toMetaModelElementArray();
		if (revisions != null) {
			for (int i = 0; i < elements.length; i++) {
				elements[i] = revisions.choose(elements[i]);
			}
		}
		return elements;
	}

	/** The field that edits the list in the table's cell. */
	public abstract ActorField createEditor(ModelRepository2 repository, JTable table, int row,
			int column, boolean readOnly, LockableElement work, boolean removable);
}
