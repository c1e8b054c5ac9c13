/*
 * Writes an imported value. For the property named "aggregation", ModelUtil turns the cell text
 * into a kind code, which is set on the property as an AttributeModel; all other properties go to
 * the base setter.
 */
package app.converter;

import app.excel.ModelUtil;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ModelProperty;

public class AggregationSetter extends ModelElementImporter {

    @Override
    protected void setPropertyValue(String newValue, ModelProperty pr, ModelTypeConfig data) {

        String attributeKey = pr.getName();
        if ("aggregation".equals(attributeKey)) {
            int aggregation = ModelUtil.aggregationKindCode(newValue);
            ((AttributeModel) pr).setKind(aggregation);
        } else {
            super.setPropertyValue(newValue, pr, data);
        }
    }
}
