/*
 * Column mapper that sets primaryKey on each mapped column to the identifying flag and disables
 * moving columns into or out of join tables.
 */
package app.attrmap;

import java.util.ArrayList;

import app.diagram.layout3.ElementMapper;
import app.mapping.ElementSetBuilder;
import app.model.ModelElement3;

public class PrimaryKeyColumnSync extends AttributeColumnMapper {

  public PrimaryKeyColumnSync(ElementMapper factory, ModelElement3 owner, ArrayList tables, ArrayList relationships, ElementSetBuilder context) {
    super(factory, owner, tables, relationships, context);
  }

  @Override
  public ModelElement3 mapAttribute(ModelElement3 attribute, ModelElement3 type, boolean include, boolean identifying) {
    ModelElement3 column = super.mapAttribute(attribute, type, include, identifying);
    // The flag is overwritten either way, so a column that is no longer identifying loses it.
    column.setModelPropertyAsBoolean("primaryKey", identifying);
    return column;
  }

  @Override
  protected boolean isAutoMap() {
    return false;
  }
}
