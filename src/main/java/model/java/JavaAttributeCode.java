package model.java;

import java.util.Iterator;

import app.model.ModelElement3;
import app.uml.relations.AbstractFlagHandler;
import app.util.Logger;

/**
 * Attribute specific code model
 */
public class JavaAttributeCode
      extends AbstractFlagHandler
      implements JavaFieldModifiers {
   /**
    * The flag handling inherited here reads and writes the "prineVio" element and not the
    * attribute itself.
    */
   @Override
   protected ModelElement3 getTargetElement(ModelElement3 element, boolean create) {
      return findOrCreateDetail(element, create);
   }

   @Override
   protected String getAbstractPropertyName() {
      return "javaFinal";
   }

   /**
    * This property name backs the leaf flag that isVolatile and setVolatile use.
    */
   @Override
   protected String getLeafPropertyName() {
      return "javaVolatile";
   }

   private ModelElement3 getDetail(ModelElement3 modelElement) {
      return findOrCreateDetail(modelElement, false);
   }

   /**
    * The detail is stored under "prineVio"; when create is false, a missing detail is returned
    * as null.
    */
   private ModelElement3 findOrCreateDetail(ModelElement3 modelElement, boolean create) {
      String propertyName = "prineVio";

      ModelElement3 detail = modelElement.getModelPropertyAsCompositeMetaModelElement(propertyName);
      if ((detail == null) && create) {
         detail = modelElement.getModelRepository().createElement("JavaAttributeCodeDetail", true);
         modelElement.setModelPropertyAsCompositeMetaModelElement(propertyName, detail);
      }
      return detail;
   }

   /**
    * Applies a "transient" Java modifier to the specified attribute.
    *
    * @param attributeInfo the attribute
    * @param flag          true, if the modifier should be set
    * @see #isTransient(ModelElement3)
    */
   public void setTransient(ModelElement3 attributeInfo, boolean flag) {
      // Clearing the flag on an attribute without a detail creates nothing.
      ModelElement3 detail = findOrCreateDetail(attributeInfo, flag);
      if (detail != null) {
         detail.setModelPropertyAsBoolean("javaTransient", flag);
      }
   }

   /**
    * Returns whether the "transient" Java modifier is set on the specified attribute.
    *
    * @param attributeInfo the attribute
    * @return true, if the modifier is set
    * @see #setTransient(ModelElement3, boolean)
    */
   public boolean isTransient(ModelElement3 attributeInfo) {
      ModelElement3 detail = getDetail(attributeInfo);
      boolean _flag = false;
      if (detail != null) {
         _flag = detail.getModelPropertyAsBoolean("javaTransient");
      }
      return _flag;
   }

   /**
    * Attributes are never roots in this model.
    */
   public boolean isRoot(ModelElement3 modelElement) {
      return false;
   }

   /**
    * Specialization operations only log an UnsupportedOperationException and return neutral values
    * (null, -1, 0); they never throw.
    */
   public void addSpecialization(ModelElement3 modelElement, ModelElement3 attributeSpec) {
      Logger.error(new UnsupportedOperationException("This is .Net only!"));
   }

   public void insertSpecialization(ModelElement3 modelElement, ModelElement3 attributeSpec, int index) {
      Logger.error(new UnsupportedOperationException("This is .Net only!"));
   }

   public Iterator getSpecializations(ModelElement3 modelElement) {
      Logger.error(new UnsupportedOperationException("This is .Net only!"));
      return null;
   }

   public void moveSpecialization(ModelElement3 modelElement, ModelElement3 attributeSpec, int index) {
      Logger.error(new UnsupportedOperationException("This is .Net only!"));
   }

   public int indexOfSpecialization(ModelElement3 modelElement, ModelElement3 attributeSpec) {
      Logger.error(new UnsupportedOperationException("This is .Net only!"));
      return -1;
   }

   public int countSpecializations(ModelElement3 modelElement) {
      Logger.error(new UnsupportedOperationException("This is .Net only!"));
      return 0;
   }

   public ModelElement3 getSpecializationAt(ModelElement3 modelElement, int index) {
      Logger.error(new UnsupportedOperationException("This is .Net only!"));
      return null;
   }

   /**
    * Java specific modifier - "volatile" fields
    *
    * @see #setVolatile
    */
   public boolean isVolatile(ModelElement3 attributeInfo) {
      return isLeaf(attributeInfo);
   }

   /**
    * Java specific modifier - "volatile" fields
    *
    * @see #isVolatile
    */
   public void setVolatile(ModelElement3 attrInfo, boolean flag) {
      setLeaf(attrInfo, flag);
   }
}
