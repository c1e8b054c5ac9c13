/*
 * Name node for a diagram element, a model element or a diagram. The constructor picks the stored
 * name by value type and sets two flags: editable, which is cleared for read-only named shapes,
 * views, models and entities, and nameVisible, which is taken from ModelFilter. canEdit combines
 * editable with the base class answer.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.shapes.ReadOnlyNamedShape;
import app.diagram.shapes.ReadOnlyNamedView;
import app.model.ModelElement3;
import app.model.elements.ReadOnlyNamedEntity;
import app.model.elements.ReadOnlyNamedModel;
import app.diagram2.PropertySource;

/** Property of a group of elements representing their common name.
 *
 */
public class NameProperty extends ElementProperty {

	static final app.table.cell.NameCellEditor cellEditor = new app.table.cell.NameCellEditor();

	public static final app.table.cell.ElementCellRenderer2 nameModel = new app.table.cell.ElementCellRenderer2(cellEditor);

	public static final EditorContext editorContext = new EditorContext(ElementTypeNames.NAME);

	public static final CellEditorFactory editorFactory = new NameEditorFactory();

	private boolean editable = true;

	private boolean nameVisible = true;

	public NameProperty(PropertySource model, ParentProperty category, String name, String description, Object value) {
		super(model, category, name, description, Object.class, null, editorContext, null);
		if (value instanceof DiagramElement) {
			DiagramElement element = (DiagramElement) value;
			ModelElement3 modelElement = element.getModelElement();
			// An element that has a model element shows that model element's nickname; otherwise
			// the element's own name property is used.
			if (modelElement != null) {
				onValueSet(modelElement.getNickname());
			} else {
				onValueSet(element.getPropertyValue("name"));
			}

            	// Casting to Object lets the compiler accept these instanceof tests whatever the
            	// relations between the declared types are.
            	if ((Object) element instanceof ReadOnlyNamedShape
            		|| (Object) element instanceof ReadOnlyNamedView) {
				editable = false;
            	}
			nameVisible = app.model.helpers.ModelFilter.getInstance().acceptsElement((DiagramElement) value);
		} else if (value instanceof ModelElement3) {
			onValueSet(((ModelElement3) value).getNickname());
			if (value instanceof ReadOnlyNamedModel
					|| value instanceof ReadOnlyNamedEntity) {
				editable = false;
			}

			nameVisible = app.model.helpers.ModelFilter.getInstance().acceptsModel((ModelElement3) value);
		} else if (value instanceof Diagram2) {
			onValueSet(((Diagram2) value).getDiagramName());
		}
	}

	@Override
	public String getDisplayValue() {
		Object value = getValue();
		String displayValue = null;
		if (value instanceof DiagramElement) {
			displayValue = ((DiagramElement) value).getDisplayName();
		} else if (value instanceof ModelElement3) {
			displayValue = ((ModelElement3) value).getNickname();
		} else if (value instanceof Diagram2) {
			displayValue = ((Diagram2) value).getDiagramName();
		} else if (value != null) {
			displayValue = value.toString();
		}
		return displayValue;
	}

	@Override
	public boolean canEdit() {
		return editable && super.canEdit();
	}

	public boolean isNameVisible() {
		return nameVisible;
	}
}
