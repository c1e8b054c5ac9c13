/*
 * Imports a parameter's type. For the property "type" it reads the row's type and typeModifier
 * cells, falls back to the parameter's current values where a cell is absent, and writes the pair
 * through TemplateUtil. Other properties use the base setter.
 */
package app.converter;

import app.excel.TemplateUtil;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelProperty;
import v.model.Parameter2;

public class TypeSetter extends ModelElementImporter {

    @Override
    protected void setPropertyValue(String newValue, ModelProperty pr, ModelTypeConfig data) {
        String attributeKey = pr.getName();
        if ("type".equals(attributeKey)) {

                Node2 node = data.getOwner();
                Parameter2 bf = (Parameter2) node.getModelElement();
                ModelTypeConfig typeNode = node.findProperty("type");
                // Example: a row with a type cell but no modifier cell keeps the parameter's
                // existing modifier.
                String oldType = typeNode == null ? TemplateUtil.getTypeProperty(bf) : typeNode.getName();
                ModelTypeConfig modiferNode = node.findProperty("typeModifier");
                String oldModifier = modiferNode == null ? bf.getTypeModifier() : modiferNode.getName();
                TemplateUtil.setTypeProperty(bf, oldType, oldModifier);

        } else {
            super.setPropertyValue(newValue, pr, data);
        }
    }
}
