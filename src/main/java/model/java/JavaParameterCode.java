/*
 * Handles the Java final flag of a parameter, stored as "javaFinal" in a "JavaParameterCodeDetail"
 * element kept under the parameter's "prineVio" property.
 */
package model.java;

import app.model.ModelElement3;
import app.uml.relations.AbstractFeatureFlagHandler;

/**
 * Code model implementing the JavaFinal flag handler.
 */
public class JavaParameterCode
      extends AbstractFeatureFlagHandler {
   private ModelElement3 getDetail(ModelElement3 modelElement) {
      return findOrCreateDetail(modelElement, false);
   }

   /**
    * Parameter flags are stored in a "JavaParameterCodeDetail" under "prineVio", created only
    * when asked for.
    */
   private ModelElement3 findOrCreateDetail(ModelElement3 modelElement, boolean create) {
      String propertyName = "prineVio";

      ModelElement3 _detail = modelElement.getModelPropertyAsCompositeMetaModelElement(propertyName);
      // With create false a missing detail is returned as null; a new detail is attached under the
      // same name, so later lookups find it.
      if ((_detail == null) && create) {
         _detail = modelElement.getModelRepository().createElement("JavaParameterCodeDetail", true);
         modelElement.setModelPropertyAsCompositeMetaModelElement(propertyName, _detail);
      }
      return _detail;
   }

   @Override
   protected ModelElement3 getTargetElement(ModelElement3 element, boolean create) {
      // Points the inherited flag handling at the detail, creating it only when the caller passes
      // create as true.
      return findOrCreateDetail(element, create);
   }

   public boolean isFinal(ModelElement3 element) {
      return isFlag(element);
   }

   public void setFinal(ModelElement3 element, boolean value) {
      setFlag(element, value);
   }

   @Override
   protected String getFlagPropertyName() {
      // Together with getTargetElement, this name tells isFlag and setFlag which detail property
      // holds the final flag.
      return "javaFinal";
   }
}
