/*
 * Writes and reads a BooleanValueProperty's flag, using the owner's model type and the property's
 * name. When reading, the current flag is the fallback.
 */
package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.metamodel.BooleanValueProperty;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class BooleanPropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        BooleanValueProperty boolValue = (BooleanValueProperty) property;

        // The owner's model type is passed along, so the base class can compare the flag with the
        // value stored for that type.
        setBooleanProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                boolValue.getFlag(),
                xmlElement);
    }

    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        BooleanValueProperty boolValue = (BooleanValueProperty) property;

        // If the XML has no entry for this name, the flag keeps its current value.
        boolValue.setFlag(getBooleanProperty(property.getName(), xmlElement, boolValue.getFlag()));
    }
}
