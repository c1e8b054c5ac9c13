/*
 * Base for mappings that sync an EJB query descriptor onto a bean method. It stores the query and
 * passes the query's element and the method to the holder constructor. applyReadOnly copies the
 * query's result type mapping and EJB-QL onto the method and reports whether either changed.
 */
package app.ejb.mapping;

import app.ejb.descriptor.QueryDescriptor;
import app.ejb3.EjbHomeHolder;
import app.model3.CodeMethod;
import app.model3.Namespace;

public abstract class MappingBase extends EjbHomeHolder {
  private QueryDescriptor queryDescriptor;

  protected MappingBase(QueryDescriptor queryDescriptor, CodeMethod method) {
    // The query descriptor must not be null, since its element is read in this call.
    super(queryDescriptor.getElement(), method);

    this.queryDescriptor = queryDescriptor;
  }

  public QueryDescriptor getQueryDescriptor() {
    return queryDescriptor;
  }

  protected CodeMethod getMethod() {
    return getHomeBean();
  }
  
  public abstract void applyMapping(Namespace bean);

  protected boolean applyReadOnly() {
    boolean changed = false;
    CodeMethod method = getHomeBean();
    short methodModifier = method.getLevelValue();

    // Level 1 when the result type mapping is exactly "Local" (case sensitive), otherwise 2,
    // including when it is null.
    int targetModifier = "Local".equals(queryDescriptor.getResultTypeMapping()) ? 1 : 2;
    if (methodModifier != targetModifier) {
      method.setLevelValue((short) targetModifier);
      changed = true;
    }

    String previous = method.getReturnType();
    // The EJB-QL text is stored as the method's return type string, with the same null-aware
    // comparison as elsewhere.
    String remoteId = queryDescriptor.getEjbQl();
    if ((remoteId != null && previous == null) || (remoteId == null && previous != null) || (remoteId != null && !remoteId.equals(previous))) {
      method.setReturnType(remoteId);
      changed = true;
    }

    return changed;
  }
}
