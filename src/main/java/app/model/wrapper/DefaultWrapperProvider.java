/*
 * Hands out one lazily created wrapper per kind, each kept in its own field until reset() clears
 * all ten, so the next request builds a fresh one. getWrapperFor picks a wrapper by the element's
 * model type: "Attribute", "AssociationEnd", "Class" and "Operation" are mapped, and any other
 * type is logged and gives null. The class wrapper comes from the static
 * ClassWrapper.getDefault(), so a reset only drops this provider's reference and the next call
 * returns the same shared object.
 */
package app.model.wrapper;

import app.util.Logger;
import app.model.ModelElement3;

public class DefaultWrapperProvider implements WrapperProvider
{

  public void reset()
  {
    genericWrapper = null;
    classWrapper = null;
    attributeWrapper = null;
    featureWrapper = null;
    parameterWrapper = null;
    dependencyWrapper = null;
    interfaceWrapper = null;
    visibilityWrapper = null;
    packageWrapper = null;
    associationEndWrapper = null;
  }

  /**
   * element must not be null, as its model type is read at once. Example: an element of type
   * "Package" misses all four checks, writes one log line, flushes the log and returns null.
   */
  public ModelWrapper getWrapperFor(ModelElement3 element)
  {
    String modelType = element.getModelType();
    if("Attribute".equals(modelType))
    {
      return getAttributeWrapper();
    }
    else if("AssociationEnd".equals(modelType))
    {
      return getAssociationEndWrapper();
    }
    else if("Class".equals(modelType))
    {
      return getClassWrapper();
    }
    else if("Operation".equals(modelType))
    {
      return getFeatureWrapper();
    }
    Logger.log("not yet support to select model wrapper");
    Logger.flush();
    return null;
  }

  public GenericWrapper getGenericWrapper()
  {
    if(genericWrapper == null)
    {
      genericWrapper = new GenericWrapper();
    }
    return genericWrapper;
  }

  public ClassWrapper getClassWrapper()
  {
    if(classWrapper == null)
    {
      // Not a new object per provider: every provider that asks gets the one static default class
      // wrapper.
      classWrapper = ClassWrapper.getDefault();
    }
    return classWrapper;
  }

  public AttributeSupport getAttributeWrapper()
  {
    if(attributeWrapper == null)
    {
      attributeWrapper = new AttributeSupport();
    }
    return attributeWrapper;
  }

  public FeatureWrapper getFeatureWrapper()
  {
    if(featureWrapper == null)
    {
      // A fresh OperationWrapper per provider, separate from the static one
      // FeatureWrapper.getDefault() keeps.
      featureWrapper = new OperationWrapper();
    }
    return featureWrapper;
  }

  public ParameterTypeHandler getParameterWrapper()
  {
    if(parameterWrapper == null)
    {
      parameterWrapper = new ParameterTypeHandler();
    }
    return parameterWrapper;
  }

  public TypeInfoHandler getDependencyWrapper()
  {
    if(dependencyWrapper == null)
    {
      dependencyWrapper = new TypeInfoHandler();
    }
    return dependencyWrapper;
  }

  public ReturnTypeHandler getInterfaceWrapper()
  {
    if(interfaceWrapper == null)
    {
      interfaceWrapper = new ReturnTypeHandler();
    }
    return interfaceWrapper;
  }

  public VisibilityWrapper getVisibilityWrapper()
  {
    if(visibilityWrapper == null)
    {
      visibilityWrapper = new VisibilityWrapper();
    }
    return visibilityWrapper;
  }

  public VisibilityHandler getPackageWrapper()
  {
    if(packageWrapper == null)
    {
      packageWrapper = new VisibilityHandler();
    }
    return packageWrapper;
  }

  public AssociationEndSupport getAssociationEndWrapper()
  {
    if(associationEndWrapper == null)
    {
      associationEndWrapper = new AssociationEndSupport();
    }
    return associationEndWrapper;
  }

  protected GenericWrapper genericWrapper;
  protected ClassWrapper classWrapper;
  protected AttributeSupport attributeWrapper;
  protected FeatureWrapper featureWrapper;
  protected ParameterTypeHandler parameterWrapper;
  protected TypeInfoHandler dependencyWrapper;
  protected ReturnTypeHandler interfaceWrapper;
  protected VisibilityWrapper visibilityWrapper;
  protected VisibilityHandler packageWrapper;
  protected AssociationEndSupport associationEndWrapper;
}
