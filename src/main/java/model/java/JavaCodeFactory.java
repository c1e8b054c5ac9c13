/*
 * Supplies the Java wrappers for attributes, classes, operations, parameters and association ends.
 * Each is created on the first call and kept in the inherited field, so later calls return the
 * same instance.
 */
package model.java;

import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.DefaultWrapperProvider;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.ParameterTypeHandler;

/**
 * Provides the Java specific wrapper implementations, created on first use.
 */
public class JavaCodeFactory
      extends DefaultWrapperProvider {
   @Override
   public AttributeSupport getAttributeWrapper() {
      if (attributeWrapper == null) {
         attributeWrapper = new JavaAttributeCode();
      }
      return attributeWrapper;
   }

   @Override
   public ClassWrapper getClassWrapper() {
      if (classWrapper == null) {
         classWrapper = new JavaClassCode();
      }
      return classWrapper;
   }

   @Override
   public FeatureWrapper getFeatureWrapper() {
      if (featureWrapper == null) {
         featureWrapper = new JavaOperationCode();
      }
      return featureWrapper;
   }

   @Override
   public ParameterTypeHandler getParameterWrapper() {
      if (parameterWrapper == null) {
         parameterWrapper = new JavaParameterCode();
      }
      return parameterWrapper;
   }

   @Override
   public AssociationEndSupport getAssociationEndWrapper() {
      if (associationEndWrapper == null) {
         // Association ends get JavaAttributeModel, which resolves the given element before
         // delegating to its own JavaAttributeCode, while plain attributes get a JavaAttributeCode
         // directly.
         associationEndWrapper = new JavaAttributeModel();
      }
      return associationEndWrapper;
   }
}
