/*
 * Property row for an element's tagged values, used by PropertyFactory for "taggedValues"
 * properties of elements that do not qualify for RequirementAttributesProperty. It records whether
 * ModelFilter accepts the owning element.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;
import app.model.ModelElement3;
import app.model.helpers.ModelFilter;
import app.table.cell.PropertiesCellEditor;

public class TaggedValuesProperty extends PropertyElementProperty {
	static final PropertiesCellEditor taggedValuesModel = new PropertiesCellEditor();

	public static final EditorContext taggedValuesContext = new EditorContext(
			"TVs");
	public static final CellEditorFactory taggedValuesEditorFactory = new TemplateInfoEditorFactory();
	private boolean requirementEnabled;

	public TaggedValuesProperty(PropertySource propertySource,
			ParentProperty aParentProperty, String aPropertyName,
			String theDisplayName, model.property.ElementProperty anElementProperty, ModelElement3 el) {
		// The model.property.ElementProperty argument is not passed on to the base constructor.
		super(propertySource, aParentProperty, aPropertyName, theDisplayName,
				model.property.ElementProperty.class, null, TaggedValuesProperty.taggedValuesContext, null);
		// The owning element is null when the source was neither a StyledElementProperties nor an
		// ElementPropertyNode, and the flag then stays false.
		if (el != null)
			requirementEnabled = ModelFilter.getInstance()
					.acceptsModel(el);
	}

	public boolean isRequirementEnabled() {
		return requirementEnabled;
	}

}
