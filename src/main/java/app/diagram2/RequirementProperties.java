package app.diagram2;

import app.model.helpers.TagBuilder;
import app.propertyeditor.PropertyPanel;
import app.ui.property.ChoicePropertyEditor;

/** RequirementProperties provides and manages a property page specific to a 
 *  DiagramElement of type Requirement.
 */
public class RequirementProperties extends StyledElementProperties
{
	/** Creates a RequirementProperties object
	 */
	public RequirementProperties( PropertyPanel parent )
	{
		super(parent);
	}

	/** Returns the enumeration kind for the named requirement property,
	 *  or null if the property has none.
	 */
	private String requirementKindFor(String name)
	{
		String kind = null;
		if (name.equals("kind")) {
			kind = "RequirementKind";
		} else if (name.equals("verifyMethod")) {
			kind = "VerifyMethodKind";
		} else if (name.equals("risk")) {
			kind = "RiskKind";
		}
		return kind;
	}

	@Override
	protected Object doGetValue( String property )
	{
		// A label containing ':' is never treated as a requirement tag and goes straight to the
		// superclass.
		if (property.indexOf(':') == -1) {
			TagBuilder helper = TagBuilder.getInstance();
			if (helper.isProperty(property)) {
				String propertyName = helper.getPropertyName(property);
				String kind = requirementKindFor(propertyName);
				if (kind != null) {
					// Enumerated requirement properties are shown through a choice editor bound to
					// the model element, rather than as plain values.
					return new ChoicePropertyEditor(getHost().getDescriptor(), getElement().getModelElement(), propertyName, kind);
				}
			}
		}
		return super.doGetValue(property);
	}

    /** Sets the value of a named property for the selected diagram element.
     *  Requirement properties with an enumeration kind are set through a ChoicePropertyEditor,
     *  otherwise it forwards to the superclass.
     *  @param property the property label.
     *  @param value the new property value.
     *  @return true if value is matched by a property label, otherwise false
     */
    @Override
    protected boolean doSetValue( String property, Object value )
    {
        // Only String values can set an enumerated requirement property. Other types fall through
        // to the superclass.
        if (value instanceof java.lang.String && property.indexOf(':') == -1) {
			TagBuilder helper = TagBuilder.getInstance();
			if (helper.isProperty(property)) {
				String propertyName = helper.getPropertyName(property);
				String kind = requirementKindFor(propertyName);
				if (kind != null) {
					ChoicePropertyEditor editor = new ChoicePropertyEditor(getHost().getDescriptor(), getElement().getModelElement(), propertyName, kind);
					editor.setValue((String)value);
					return true;
				}
			}
		}
	    return super.doSetValue(property, value);
	}
}
