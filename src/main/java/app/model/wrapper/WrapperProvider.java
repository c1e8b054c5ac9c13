package app.model.wrapper;

import app.model.ModelElement3;

/**
 * Supplies wrappers by kind; getWrapperFor may return null for unsupported model types.
 */
public interface WrapperProvider
{

  void reset();

  GenericWrapper getGenericWrapper();

  ClassWrapper getClassWrapper();

  AttributeSupport getAttributeWrapper();

  FeatureWrapper getFeatureWrapper();

  ParameterTypeHandler getParameterWrapper();

  TypeInfoHandler getDependencyWrapper();

  ReturnTypeHandler getInterfaceWrapper();

  VisibilityWrapper getVisibilityWrapper();

  VisibilityHandler getPackageWrapper();

  AssociationEndSupport getAssociationEndWrapper();

  ModelWrapper getWrapperFor(ModelElement3 element);

  // The wrappers under the names the synchronizers and generators ask for them.
  default AttributeSupport getAttributeSupport()
  {
    return getAttributeWrapper();
  }

  default AttributeSupport getFieldWrapper()
  {
    return getAttributeWrapper();
  }

  default AssociationEndSupport getAssociationSupport()
  {
    return getAssociationEndWrapper();
  }

  default AssociationEndSupport getAssociationEndSupport()
  {
    return getAssociationEndWrapper();
  }

  default ParameterTypeHandler getParameterTypeHandler()
  {
    return getParameterWrapper();
  }

  default FeatureWrapper getOperationCode()
  {
    return getFeatureWrapper();
  }

  default FeatureWrapper getOperationWrapper()
  {
    return getFeatureWrapper();
  }

  default TypeInfoHandler getTypeParameterWrapper()
  {
    return getDependencyWrapper();
  }

  default ReturnTypeHandler getVariableWrapper()
  {
    return getInterfaceWrapper();
  }

  default FeatureWrapper getFeature()
  {
    return getFeatureWrapper();
  }

  default ClassWrapper getInstance()
  {
    return getClassWrapper();
  }

  /** The wrapper that hands out the attributes' EJB code detail. */
  default AttributeSupport getDetailHelper()
  {
    return getAttributeWrapper();
  }

  // The wrappers that record which model elements the code was synchronized into, by kind.
  default GenericWrapper getPackageRegistry()
  {
    return getGenericWrapper();
  }

  default ClassWrapper getClassRegistry()
  {
    return getClassWrapper();
  }

  default AttributeSupport getAttributeRegistry()
  {
    return getAttributeWrapper();
  }

  default FeatureWrapper getOperationRegistry()
  {
    return getFeatureWrapper();
  }

  /** The wrapper of the element, as the relations (specializations) it keeps. */
  default app.uml.relations.ModelRelations getRelations(ModelElement3 element)
  {
    return (app.uml.relations.ModelRelations) getWrapperFor(element);
  }

  /** The template parameters of classes, as the class wrapper keeps them. */
  default ElementCollection getClassTree()
  {
    return getClassWrapper();
  }

  /** The template parameters of operations, as the feature wrapper keeps them. */
  default ElementCollection getOperationTree()
  {
    return getFeatureWrapper();
  }

  default ElementCollection getNamespaceNavigator()
  {
    return getClassTree();
  }

  default ElementCollection getOperationNavigator()
  {
    return getOperationTree();
  }

  /** The class wrapper, as the code-to-model changes write a class through it. */
  default ClassWrapper getClassCode()
  {
    return getClassWrapper();
  }
}
