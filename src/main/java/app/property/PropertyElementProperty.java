/*
 * Node for a model.property.ElementProperty that expands into the properties of the model element
 * it refers to. The first constructor stores the value and builds the children; the second only
 * passes its arguments to the base class and builds nothing. refreshChildren rebuilds the children
 * from the current value.
 */
package app.property;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import java.util.List;

import app.model.ModelElement3;
import app.model.helpers.ModelFilter;
import app.diagram2.ElementPropertyNode;
import app.diagram2.PropertySource;

/** Node editing model.property.ElementProperty.
 *
 */
public class PropertyElementProperty extends ParentProperty {

	static final app.table.cell.ElementCellEditor2 cellEditor = new app.table.cell.ElementCellEditor2();

	public static final app.table.cell.ElementCellRenderer3 elementModel = new app.table.cell.ElementCellRenderer3(cellEditor);

	public static final EditorContext editorContext = new EditorContext(ElementTypeNames.PROPERTY_ELEMENT_DATA);

	public static final CellEditorFactory editorFactory = new PropertyElementEditorFactory();

	public PropertyElementProperty(PropertySource model, ParentProperty category, String name, String description, model.property.ElementProperty elementProperty) {
		super(model, category, name, description, model.property.ElementProperty.class, null, editorContext, null);
		onValueSet(elementProperty);

		addPropertyElement(elementProperty);
	}

	public PropertyElementProperty(PropertySource model, ElementProperty category, String name, String description, Class c, ConverterContext converterContext, EditorContext editorContext, List children) {
		super(model, category, name, description, c, converterContext, editorContext, children);
	}

	protected void addPropertyElement(model.property.ElementProperty elementProperty) {
		if (elementProperty != null) {
			ModelElement3 modelElement = elementProperty.getModelElement();
			if (modelElement != null) {
				PropertyFactory factory = PropertyFactory.getInstance();

				// The Name child, tagged as this node's name plus :Name, is added only for model
				// elements that the filter does not exclude.
				if (ModelFilter.getInstance().isNotExcludedModel(modelElement)) {
					factory.createProperty(this, getName() + ":" + ElementTypeNames.NAME, "", ElementTypeNames.NAME);
				}

				// ElementPropertyNode then adds the element's remaining properties as children and
				// records them in the child model list.
				ElementPropertyNode.buildProperties(modelElement, this, getChildModels());
			}
		}
	}

	@Override
	protected void refreshChildren() {
		addPropertyElement((model.property.ElementProperty) getValue());
	}

	@Override
	protected boolean canExpand() {
		// The node is expandable only when the stored ElementProperty refers to a model element;
		// countItems gives -1 instead of a count.
		if (((model.property.ElementProperty) getValue()).getModelElement() != null) return true;
		return false;
	}

	@Override
	protected int countItems() {
		return -1;
	}

	@Override
	public String getDisplayValue() {
		return null;
	}
}
