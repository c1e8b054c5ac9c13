/*
 * Property row for a Requirement's tagged values, created by PropertyFactory when the owning
 * element has model type "Requirement" and is a Classifier2. It records whether ModelFilter
 * accepts that element and uses one shared PropertiesCellEditor handed out by
 * RequirementAttributesEditorFactory.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;
import app.model.Classifier2;
import app.model.helpers.ModelFilter;
import app.table.cell.PropertiesCellEditor;

/**
 * Tagged values of a Requirement element, always shown as "Attributes". Unlike the base
 * constructor, the model.property.ElementProperty argument is not stored here.
 */
public class RequirementAttributesProperty extends PropertyElementProperty {
    static final PropertiesCellEditor attributeEditor= new PropertiesCellEditor();
    public static final EditorContext attributeContext= new EditorContext("TVs");
    public static final CellEditorFactory attributeEditorFactory= new RequirementAttributesEditorFactory();

    private final Classifier2 requirement;
    private boolean requirementEnabled;

    public RequirementAttributesProperty(PropertySource propertySource, ParentProperty aParentProperty,
                                         String aPropertyName, String theDisplayName, model.property.ElementProperty anElementProperty,
                                         Classifier2 requirement) {
        // The row's value type is model.property.ElementProperty and its context is
        // attributeContext, the context under which PropertyFactory registers this editor factory
        // for Object.class.
        super(propertySource, aParentProperty, aPropertyName, theDisplayName, model.property.ElementProperty.class, null, attributeContext, null);
        this.requirement= requirement;
        setDisplayName("Attributes");

        // With a null requirement, the flag keeps its default, false.
        if (requirement != null)
            requirementEnabled= ModelFilter.getInstance().acceptsModel(requirement);
    }

    public boolean isRequirementEnabled() {
        return requirementEnabled;
    }
}
