/*
 * Concrete feature wrapper for operations that reads language-specific facts from composite
 * code-detail elements. It takes the .NET method kind and modifiers from "dotnetCodeDetail", the
 * Java throws clause from "JavaOperationCodeDetail", and sealed from the "leaf" flag. When a
 * detail element is missing, each of these queries gives false or null instead of failing.
 */
package app.model.wrapper;

import app.dotnet.ext.OperationDetail;
import app.model.importer2.OperationNaming;

import app.model.ModelElement3;

public class OperationWrapper extends FeatureWrapper implements OperationDetail
{

  /**
   * Answers false for every element and provider.
   */
  @Override
  public boolean matchesWrapper(ModelElement3 element, WrapperProvider provider)
  {
    return false;
  }

  @Override
  public boolean isSpecialKind(ModelElement3 element)
  {
    boolean specialKind = false;
    ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
    if(detail != null)
    {
      // Only a methodKind of exactly 2 counts as special; any other value, or no detail element,
      // gives false.
      specialKind = detail.getModelPropertyAsInt("methodKind") == 2;
    }
    return specialKind;
  }

  @Override
  public String getThrowsClause(ModelElement3 element)
  {
    String clause = null;
    ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("JavaOperationCodeDetail");
    if(detail != null)
    {
      clause = detail.getModelPropertyAsString("javaThrows");
    }
    return clause;
  }

  public boolean isDestructor(ModelElement3 element)
  {
    return OperationNaming.isDestructor(element);
  }

  public boolean isStatic(ModelElement3 element)
  {
    return isClassifierScoped(element);
  }

  /** A sealed operation is a leaf: no subclass may override it. */
  public boolean isSealed(ModelElement3 element)
  {
    return element.getModelPropertyAsBoolean("leaf");
  }

  public boolean isVirtual(ModelElement3 element)
  {
    return hasDotNetModifier(element, "virtual");
  }

  public boolean isNew(ModelElement3 element)
  {
    return hasDotNetModifier(element, "new");
  }

  public boolean isOverride(ModelElement3 element)
  {
    return hasDotNetModifier(element, "override");
  }

  public boolean isExtern(ModelElement3 element)
  {
    return hasDotNetModifier(element, "extern");
  }

  /** The .NET modifiers are flags of the operation's "dotnetCodeDetail"; without one, none is set. */
  private boolean hasDotNetModifier(ModelElement3 element, String modifier)
  {
    ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
    return detail != null && detail.getModelPropertyAsBoolean(modifier);
  }
}
