/*
 * Extends the parameter mapping for ValuePin elements by reading the text of a value child into
 * the pin.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.ParameterMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ValuePinNode;
import app.xml.XmlElement;
import app.xmi.util2.XmiValues;

public class ValuePinElement extends ParameterMapper {
    public ValuePinElement() {
        super("ValuePin");
    }

    @Override
    protected ModelElement3 createCore(XmlElement source, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ValuePinNode pin;
        ModelElement3 element = super.createCore(source, owner, property, context);
        if ((element instanceof ValuePinNode) && (pin = (ValuePinNode) element) != null) {
            XmlElement value = source.child("value", 0);
            if (value != null) {
                // The pin's default value is the fallback passed to getTextValue; an element that
                // is not a ValuePinNode is returned unchanged.
                pin.setValue(XmiValues.getTextValue(value, pin.getDefaultValue()));
            }
        }
        return element;
    }
}
