/*
 * Writes and reads an AttributeModel's number by property name. On import, a qualityScore is not
 * taken for elements that already existed.
 */
package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.AttributeModel;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class IntegerPropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        AttributeModel attModel = (AttributeModel) property;

        setIntegerProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                attModel.getNumber(),
                xmlElement);
    }

    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        AttributeModel attModel = (AttributeModel) property;

        // The current number is the fallback, so a missing entry gives the same value back.
        int value = getIntegerProperty(property.getName(), xmlElement, attModel.getNumber());
            // This applies only when the property is "qualityScore", its owner element was not
            // created by this import, and the read value differs from the current one. In that
            // case the value becomes -1. For example, an existing element with score 5 and an
            // incoming 8 ends up at -1.
            if ("qualityScore".equals(property.getName())
                    && !importer.isCreatedModelElement(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getOwnerElement())
                    && value != attModel.getNumber()) {
                value = -1; // don't import qualityScore
            }

        attModel.setNumber(value);
    }
}
