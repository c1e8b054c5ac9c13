/*
 * Expandable node for an ElementCollectionProperty whose children are one element node per
 * collection member. The constructor stores the collection and builds the children at once;
 * refreshChildren rebuilds them from the current value, and subclasses change the child type by
 * overriding addSpecifications. Child name editors are checked with canEdit and applied by
 * removing their element from the collection and from the child model list. setValue ignores its
 * argument, so the collection itself is never replaced from the grid.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.helpers.TagBuilder;
import model.property.ElementCollectionProperty;
import model.property.ModelElementProxy;
import app.diagram2.PropertySource;

/** Property node listing the elements of an element collection as child properties.
 *
 */
public class PropertyElementCollectionProperty extends ElementEditor {

	static final app.table.cell.ElementPopupEditor cellEditor = new app.table.cell.ElementPopupEditor();

	public static final app.table.cell.SimplePopupEditor collectionModel = new app.table.cell.SimplePopupEditor(cellEditor);

	public static final EditorContext editorContext = new EditorContext(ElementTypeNames.PROPERTY_ELEMENT_COLLECTION_DATA);

	public static final CellEditorFactory editorFactory = new PropertyElementCollectionEditorFactory();

	public PropertyElementCollectionProperty(PropertySource model, ParentProperty category, String name, String description, ElementCollectionProperty elementCollectionProperty) {
		super(model, category, name, description, ElementCollectionProperty.class, null, editorContext, null);
		onValueSet(elementCollectionProperty);

		addSpecifications(elementCollectionProperty);
	}

	protected void addSpecifications(ElementCollectionProperty elementCollectionProperty) {
		if (elementCollectionProperty != null) {
			ModelElement4[] models = elementCollectionProperty.getElements();
			if ((models != null) && (models.length > 0)) {
				TagBuilder tagBuilder = TagBuilder.getInstance();
				PropertyFactory factory = PropertyFactory.getInstance();
				String parentName = getName();
				// Children are created in array order, and each tag combines this node's name, the
				// element id, its model type and the collection's property name.
				for (int i = models.length - 1, index = 0; i >= 0; i--, index++) {
					ModelElement4 element = models[index];
					factory.createProperty(this, tagBuilder.buildElement(parentName, element.getId(), element.getModelType(), elementCollectionProperty.getPropertyName()), "", ElementTypeNames.ELEMENT_DATA);
				}
			}
		}
	}

	@Override
	protected void refreshChildren() {
		addSpecifications((ElementCollectionProperty) getValue());
	}

	@Override
	protected boolean canExpand() {
		ElementCollectionProperty elementCollectionProperty = (ElementCollectionProperty) getValue();
		// The node is expandable only when a collection is present and reports that it has
		// elements.
		if (elementCollectionProperty != null) {
			return elementCollectionProperty.hasElements();
		}
		return false;
	}

	@Override
	protected int countItems() {
		ElementCollectionProperty elementCollectionProperty = (ElementCollectionProperty) getValue();
		if (elementCollectionProperty != null) {
			return elementCollectionProperty.getElementCount();
		}
		// A missing collection counts as zero items.
		return 0;
	}

	@Override
	public String getDisplayValue() {
		return null;
	}

	@Override
	public boolean canEdit(ElementNameEditor nameEditor) {
		// The child editor's value must be a ModelElementProxy, and the collection decides whether
		// it accepts the element behind it.
		ModelElement3 modelElement = ((ModelElementProxy) nameEditor.getValue()).getModelElement();
		return ((ElementCollectionProperty) getValue()).acceptsElement(modelElement);
	}

	@Override
	public void applyTo(ElementNameEditor nameEditor) {
		ModelElement3 modelElement = ((ModelElementProxy) nameEditor.getValue()).getModelElement();
		boolean elementRemoved = ((ElementCollectionProperty) getValue()).removeElement(modelElement);
		// The child node is removed only when the collection actually dropped the element, but the
		// element leaves the child model list either way.
		if (elementRemoved) super.removeChild(nameEditor);

		getChildModels().remove(modelElement);
	}

	@Override
	public void setValue(Object object) {
	}
}
