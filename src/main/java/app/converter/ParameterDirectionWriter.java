/*
 * On import, converts direction text into a connector direction code and stores it in the
 * attribute; other properties use the base setter.
 */
package app.converter;

import app.excel.ElementEnumMaps;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ModelProperty;

/** Handling direction property. */
public class ParameterDirectionWriter extends ModelElementImporter {

  @Override
  protected void setPropertyValue(String value, ModelProperty property, ModelTypeConfig n) {
    String key = property.getName();
    if ("direction".equals(key)) {
      int i = ElementEnumMaps.connectorDirectionCode(value);
      ((AttributeModel) property).setValue(i);
    } else {
      super.setPropertyValue(value, property, n);
    }
  }
}
