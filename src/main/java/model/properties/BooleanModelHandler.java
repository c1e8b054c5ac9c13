/*
 * Moves a boolean model property between the model and XML, except a property named blackBox whose
 * owner is a ContainerElement. For that property, readValue exports nothing and writeValue sets
 * nothing. postWrite instead reads the value and pushes it onto every LaneShape view of the owner.
 * The same name-and-owner test appears in all three methods and must stay identical so they agree
 * on which properties take the shape path.
 */
package model.properties;

import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importer.BpmnImporter;
import app.model.BooleanProperty;
import app.model.ContainerElement;
import app.model.ModelProperty;
import app.model.ModelView;
import app.diagram.props.StateRegistry;
import app.shapes.LaneShape;
import app.xml.XmlElement;

/**
 * Reads and writes a Boolean model property. Special case: "blackBox" on container elements applies to the lane shape.
 */
public class BooleanModelHandler extends ModelPropertyHandler {

    @Override
    public void readValue(ModelProperty property, XmlElement parent, BpmnExporter exporter, StateRegistry registry) {
        if (property.getName().equals("blackBox") && property.getModelPropertyOwner().getOwnerAsMetaModelElement() instanceof ContainerElement) {
            //handled by the shape's blackBox-property
            return;
        }
        BooleanProperty value = (BooleanProperty) (Object) property;
        String entryType = property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType();
        String key = property.getName();
        boolean itemValue = value.getValue();

        putBooleanProperty(entryType, key, itemValue, parent);
    }

    @Override
    public void writeValue(XmlElement parent, ModelProperty property, BpmnImporter importer) {
        if (property.getName().equals("blackBox") && property.getModelPropertyOwner().getOwnerAsMetaModelElement() instanceof ContainerElement) {
            //applied to the shape's blackBox-property (see postWrite)
            return;
        }
        String key = property.getName();
        BooleanProperty value = (BooleanProperty) (Object) property;

        boolean itemValue = getBooleanProperty(key, parent, Boolean.valueOf(value.getValue())).booleanValue();
        value.setValue(itemValue);
    }

    @Override
    public void postWrite(XmlElement parent, ModelProperty property, BpmnImporter importer, AbstractModelBuilder parentBuilder) {
        if (property.getName().equals("blackBox") && property.getModelPropertyOwner().getOwnerAsMetaModelElement() instanceof ContainerElement) {
            //blackBox is instead applied to the shape's blackBox-property
            BooleanProperty value = (BooleanProperty) (Object) property;

            String key = property.getName();
            // Null is supplied as the third argument. When the lookup yields null, no shape
            // changes.
            Boolean itemValue = getBooleanProperty(key, parent, (Boolean) null);
            if (itemValue != null) {
                // Views that are not a LaneShape are skipped, and a null array means no change.
                // The BooleanProperty itself is never set on this path.
                ModelView[] shapes = value.getModelPropertyOwner().getOwnerAsMetaModelElement().toModelViewArray();
                if (shapes != null) {
                    for (ModelView shape : shapes) {
                        if (shape.getView() instanceof LaneShape) {
                            LaneShape laneShape = (LaneShape) shape.getView();
                            laneShape.setBlackBox(itemValue.booleanValue());
                        }
                    }
                }
            }
        }
    }
}
