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
}
