/*
 * Keeps Java class settings, namely static, final, interface and the supertype texts, in a
 * "JavaClassCodeDetail" element under the class's "prineVio" property, while the leaf flag is read
 * from the class element itself. getTargetElement and the property-name overrides route the
 * inherited generalization handling to that detail.
 */
package model.java;

import app.model.ModelElement3;
import app.uml.relations.GeneralizationHandler;

/**
 * Class specific code model.
 */
public class JavaClassCode
      extends GeneralizationHandler {
   private ModelElement3 isEntityBean(ModelElement3 componentInfo) {
      // A null element yields null before any property lookup; otherwise the existing detail is
      // returned and none is created.
      if (componentInfo == null) {
         return null;
      }
      return findOrCreateDetail(componentInfo, false);
   }

   private ModelElement3 findOrCreateDetail(ModelElement3 codeInfo, boolean create) {
      String propertyName = "prineVio";

      ModelElement3 _detail = codeInfo.getModelPropertyAsCompositeMetaModelElement(propertyName);
      // The detail is created only when create is true, and it is attached under the same name so
      // that later lookups find it.
      if ((_detail == null) && create) {
         _detail = codeInfo.getModelRepository().createElement("JavaClassCodeDetail", true);
         codeInfo.setModelPropertyAsCompositeMetaModelElement(propertyName, _detail);
      }
      return _detail;
   }

   @Override
   public boolean isSpecializable(ModelElement3 codeInfo) {
      // Reads "javaStatic", so a class without a detail reports false.
      ModelElement3 _detail = isEntityBean(codeInfo);
      boolean _isSpecializable = false;
      if (_detail != null) {
         _isSpecializable = _detail.getModelPropertyAsBoolean("javaStatic");
      }
      return _isSpecializable;
   }

   /** A leaf class, one that no class may extend: the model's "leaf" property. */
   public boolean isLeaf(ModelElement3 codeInfo) {
      // Read on the class element itself, not on the detail; a null element gives false.
      return codeInfo != null && codeInfo.getModelPropertyAsBoolean("leaf");
   }

   public void setStatic(ModelElement3 codeInfo, boolean newVal) {
      // Setting true creates the detail; setting false on a class without one changes nothing.
      ModelElement3 _detail = findOrCreateDetail(codeInfo, newVal);
      if (_detail != null) {
         _detail.setModelPropertyAsBoolean("javaStatic", newVal);
      }
   }

   /** Makes the class final: the detail's "javaFinal" property, which setAbstract3 sets. */
   public void setFinal(ModelElement3 codeInfo, boolean newVal) {
      setAbstract3(codeInfo, newVal);
   }

   @Override
   protected String getSupertypePropertyName() {
      return "noModelImplementsText";
   }

   @Override
   protected String getSuperinterfacePropertyName() {
      return "noModelExtendsText";
   }

   @Override
   protected ModelElement3 getTargetElement(ModelElement3 component, boolean create) {
      // Creates the detail only when the inherited handling passes create as true.
      return findOrCreateDetail(component, create);
   }

   @Override
   protected String getAbstractPropertyName() {
      return "javaFinal";
   }

   @Override
   protected String getInterfacePropertyName() {
      return "javaInterface";
   }
}
