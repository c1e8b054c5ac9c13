/*
 * Imports the "type" property of an element cast to TypeInfo. The type and typeModifier come from
 * the row's cells when present and otherwise from the element's current values, and
 * TemplateUtil.setProperty writes them under the property name "type". Other properties use the
 * base setter.
 */
package app.converter;

import app.excel.TemplateUtil;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelProperty;
import app.model2.TypeInfo;

public class TypedElementTypeSetter extends ModelElementImporter {

    @Override
    protected void setPropertyValue(String newValue, ModelProperty pr, ModelTypeConfig data) {
        String attributeKey = pr.getName();
        if ("type".equals(attributeKey)) {

                Node2 node = data.getOwner();
                TypeInfo bf = (TypeInfo) node.getModelElement();
                ModelTypeConfig typeNode = node.findProperty("type");
                String oldType = typeNode == null ? TemplateUtil.getProperty(bf, "type") : typeNode.getName();
                ModelTypeConfig modiferNode = node.findProperty("typeModifier");
                // The fallback modifier is read by property name as a string, so no typed accessor
                // is needed.
                String oldModifier = modiferNode == null ? bf.getModelPropertyAsString("typeModifier") : modiferNode.getName();
                TemplateUtil.setProperty(bf,oldType,oldModifier,"type");

        } else {
            super.setPropertyValue(newValue, pr, data);
        }
    }
}
