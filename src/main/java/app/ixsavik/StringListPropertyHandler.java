package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.AssociationEnd;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Stores the strings of an AssociationEnd as a string array property. The current strings are the
 * fallback when the entry is missing.
 */
public class StringListPropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        AssociationEnd end = (AssociationEnd) property;

        setStringArrayProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                end.getStrings(),
                xmlElement);
    }

    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        AssociationEnd end = (AssociationEnd) property;

        end.setStrings(getStringArrayProperty(property.getName(), xmlElement, end.getStrings()));
    }
}
