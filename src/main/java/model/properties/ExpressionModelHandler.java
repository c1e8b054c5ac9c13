/*
 * Moves an expression property's text between the model and XML. On import, writeValue either sets
 * the text or, when the importer's reporter already tracks this owner and property name, hands the
 * text to the reporter instead. postWrite then rereads keys that isReferenceName accepts through
 * the importer and sets the property directly.
 */
package model.properties;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/**
 * Reads and writes a String model property.
 */
public class ExpressionModelHandler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        ExpressionProperty value = (ExpressionProperty) (Object) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        String itemValue = value.getExpression();

        putStringProperty(entryType, key, itemValue, parent, exporter);
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        ExpressionProperty value = (ExpressionProperty) (Object) property;
        String key = property.getName();
        String rawValue = getStringProperty(key, parent, value.getExpression());

        ModelElement3 element = property.getModelPropertyOwner().getOwnerAsMetaModelElement();
        // The owner element and property name together decide the branch. In the reporter branch,
        // the property keeps its previous expression.
        if (importer.reporter.contains(element, value.getName())) {
            importer.reporter.put(element, value.getName(), rawValue);
        } else {
            value.setValue(rawValue);
        }
    }

    @Override
    public void postWrite(XmlElement parent, ModelProperty property, BpmnImporter importer, AbstractModelBuilder parentBuilder) {
        super.postWrite(parent, property, importer, parentBuilder);
        String key = property.getName();

        // resolve reference if needed
        if (isReferenceName(key)) {
            // The property's current value as a string is supplied to this second lookup. The
            // result is set even when writeValue sent the first read to the reporter.
            String rawValue = getStringProperty(key, parent, property.getValueAsString(), true, importer);
            ((ExpressionProperty) (Object) property).setValue(rawValue);
        }
    }
}
