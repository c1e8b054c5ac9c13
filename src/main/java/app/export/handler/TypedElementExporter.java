/*
 * Replaces the inherited collectBasicInfo with four rows: the given name as ID, the model id
 * looked up in the export context, the type property, and typeModifier added through
 * addProperties.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.TemplateUtil;
import app.export7.ExportOptions;
import app.model.ModelElement3;

class TypedElementExporter extends ModelInfoBuilder {

    @Override
    protected List<InfoItem> collectBasicInfo(ModelElement3 element, String name, String description, Collection<String>
            modifiedAttributes, ExportOptions options) {
        List<InfoItem> properties = new ArrayList<>();
        properties.add(new InfoItem("ID", name));
        properties.add(new InfoItem("Model ID", options.getContext().lookup(element.getId())));
        properties.add(new InfoItem("Type", TemplateUtil.getProperty(element, "type")));
        // addProperties appends to the same list, so the typeModifier row comes after the Type
        // row.
        super.addProperties(element, properties, modifiedAttributes, new String[]{"typeModifier"}, null,
                options);
        return properties;
    } // collectBasicInfo

} // TypedElementExporter
