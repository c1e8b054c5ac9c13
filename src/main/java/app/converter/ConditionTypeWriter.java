/*
 * On import, turns condition type text into its code through ElementEnumMaps and stores it in the
 * attribute; other properties use the base setter.
 */
package app.converter;

import app.excel.ElementEnumMaps;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ModelProperty;

/** Set value of condition type. */
public class ConditionTypeWriter extends ModelElementImporter {

  @Override
  protected void setPropertyValue(String value, ModelProperty property, ModelTypeConfig n) {
    String key = property.getName();
    if ("conditionType".equals(key)) {
      int i = ElementEnumMaps.sequenceFlowTypeCode(value);
      ((AttributeModel) property).setValue(i);
    } else {
      super.setPropertyValue(value, property, n);
    }
  }
}
