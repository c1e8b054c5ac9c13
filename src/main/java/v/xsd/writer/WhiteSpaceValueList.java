/*
 * EnumMapping over the fixed values unspecified, true and false.
 */
package v.xsd.writer;

import app.schema.model.EnumMapping;

public class WhiteSpaceValueList extends EnumMapping {

  public WhiteSpaceValueList() {
    super(new String[]{"unspecified", "true", "false"}, null);
  }

}
