/*
 * Mapping that EntityMapping adds for a select query with no matching bean method; applying it
 * only writes a debug log entry.
 */
package app.ejb.mapping;

import app.ejb.descriptor.QueryDescriptor;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.util.Logger;

public class UnsupportedQueryMapping extends MappingBase {
  protected UnsupportedQueryMapping(QueryDescriptor queryDescriptor, CodeMethod method) {
    super(queryDescriptor, method);
  }

  @Override
  public void applyMapping(Namespace bean) {
    Logger.debug("need to support create Query Method from ejb-jar.xml!? coz lack of method's information");
  }
}
