/*
 * Imports a transition kind. For the property "kind", TransitionKindMap turns the cell text into a
 * kind code, which is set on the property as an AttributeModel; other properties go to the base
 * setter.
 */
package app.converter;

import app.excel.TransitionKindMap;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ModelProperty;

public class TransitionKindSetter extends ModelElementImporter {

    @Override
    protected void setPropertyValue(String newValue, ModelProperty pr, ModelTypeConfig data) {

        String attributeKey = pr.getName();
        if ("kind".equals(attributeKey)) {
            int type = TransitionKindMap.kindCode(newValue);
            ((AttributeModel) pr).setKind(type);
        } else {
            super.setPropertyValue(newValue, pr, data);
        }
    }
}
