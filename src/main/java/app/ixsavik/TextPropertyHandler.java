/*
 * Writes and reads the text of a BooleanProperty as a string, by property name.
 */
package app.ixsavik;

import app.welbevo.export.ExportContext;
import app.importer3.XpdlImporter;
import app.model.BooleanProperty;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class TextPropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        BooleanProperty boolProperty = (BooleanProperty) property;

        setStringProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                boolProperty.getText(),
                xmlElement);
    }

    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        BooleanProperty boolProperty = (BooleanProperty) property;

        // The current text is the fallback, so a missing entry leaves the text unchanged.
        boolProperty.setText(getStringProperty(property.getName(), xmlElement, boolProperty.getText()));
    }
}
