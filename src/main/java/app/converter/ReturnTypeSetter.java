/*
 * Imports an operation's return type. For the "returnType" property it takes the type and the
 * modifier from the row's own cells where present, and otherwise from the operation's current
 * values. It then writes both together through TemplateUtil. Other properties use the base setter.
 */
package app.converter;

import app.excel.TemplateUtil;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.OperationElement;
import app.model.ModelProperty;

public class ReturnTypeSetter extends ModelElementImporter {

    @Override
    protected void setPropertyValue(String newValue, ModelProperty pr, ModelTypeConfig data) {
        String attributeKey = pr.getName();
        if ("returnType".equals(attributeKey)) {

                Node2 node = data.getOwner();
                OperationElement bf = (OperationElement) node.getModelElement();
                ModelTypeConfig typeNode = node.findProperty("returnType");
                String oldType = typeNode == null ? TemplateUtil.getReturnTypeProperty(bf) : typeNode.getName();
                ModelTypeConfig modiferNode = node.findProperty("typeModifier");
                String oldModifier = modiferNode == null ? bf.getTypeModifier() : modiferNode.getName();
                TemplateUtil.setReturnTypeProperty(bf,oldType,oldModifier);

        } else {
            super.setPropertyValue(newValue, pr, data);
        }
    }
}
