/*
 * Writes and reads the text of an ExpressionProperty as a string. On import, it refuses to set
 * "userID" on owners that AccessPolicy restricts.
 */
package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.ExpressionProperty;
import app.model.ModelProperty;
import app.naming.AccessPolicy;
import app.xml.XmlElement;

public class UserIdPropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        ExpressionProperty userProperty = (ExpressionProperty) property;

        setStringProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                userProperty.getText(),
                xmlElement);
    }

    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        ExpressionProperty userProperty = (ExpressionProperty) property;

        // The read value is kept so it can be reported when the property is skipped.
        String userID = getStringProperty(property.getName(), xmlElement, userProperty.getText());

        // When the property is "userID" and the owner is restricted, the text is not changed. The
        // incoming value is recorded in the importer's message log as a skipped property. Every
        // other property, and "userID" on unrestricted owners, is set as usual.
        if ("userID".equals(property.getName())
                && AccessPolicy.getInstance().isRestricted(property.getModelPropertyOwner().getOwnerAsMetaModelElement())) {
            importer.messageLog.addSkippedProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement(),
                    property.getName(), userID);
        }
        else {
            userProperty.setText(getStringProperty(property.getName(), xmlElement, userProperty.getText()));
        }
    }
}
