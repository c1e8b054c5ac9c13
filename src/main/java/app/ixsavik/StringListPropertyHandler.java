package app.ixsavik;

import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.model.StringsProperty;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Stores the strings of a strings property as a string array property. The current strings are the
 * fallback when the entry is missing.
 */
public class StringListPropertyHandler extends PropertyHandler {

    @Override
    public void writeProperty(ModelProperty property, XmlElement xmlElement, ExportContext context) {
        StringsProperty end = (StringsProperty) property;

        setStringArrayProperty(property.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(),
                property.getName(),
                end.getStrings(),
                xmlElement);
    }

    @Override
    public void readProperty(XmlElement xmlElement, ModelProperty property, XpdlImporter importer) {
        StringsProperty end = (StringsProperty) property;

        String[] strings = getStringArrayProperty(property.getName(), xmlElement);
        // The current strings stay when the element has no entry for this name.
        end.setStrings(strings != null ? strings : end.getStrings());
    }
}
