package model.java;

import java.util.Iterator;

import app.model.ModelElement3;
import app.uml.relations.AbstractFlagHandler;
import app.uml.relations.DelegatingFlagHandler;

/**
 * Java specific attribute code adapter, which resolves the given element
 * and delegates the calls to a lazily created {@link JavaAttributeCode}.<br/>
 */
public class JavaAttributeModel
      extends DelegatingFlagHandler
      implements JavaFieldModifiers {
   /**
    * Created on first use by getDelegate and kept for the life of this adapter; the creation is
    * not synchronized.
    */
   private JavaAttributeCode delegate;

   private JavaAttributeCode getDelegate() {
      if (delegate == null) {
         delegate = new JavaAttributeCode();
      }
      return delegate;
   }

   /**
    * The inherited flag handling runs against the same shared delegate.
    */
   @Override
   protected AbstractFlagHandler getAttributeSupport() {
      return getDelegate();
   }

   @Override
   public boolean isQuery(ModelElement3 modelElement) {
      boolean result = false;
      // Every method first resolves the given element; when that yields null, it returns its
      // default instead of calling the delegate.
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         result = getDelegate().isQuery(modelElement);
      }
      return result;
   }

   @Override
   public void setClassifierScope(ModelElement3 modelElement, boolean newVal) {
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         getDelegate().setClassifierScope(modelElement, newVal);
      }
   }

   /**
    * Returns whether the "transient" Java modifier is set on the resolved attribute.
    *
    * @param modelElement the attribute
    * @see #setTransient(ModelElement3, boolean)
    */
   public boolean isTransient(ModelElement3 modelElement) {
      boolean result = false;
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         result = getDelegate().isTransient(modelElement);
      }
      return result;
   }

   /**
    * Sets the "transient" Java modifier on the resolved attribute.
    *
    * @param modelElement the attribute
    * @param newVal       value
    * @see #isTransient(ModelElement3)
    */
   public void setTransient(ModelElement3 modelElement, boolean newVal) {
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         getDelegate().setTransient(modelElement, newVal);
      }
   }

   public boolean isRoot(ModelElement3 modelElement) {
      // The delegate's result is discarded, so this method returns false in every case.
      boolean root = false;
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         getDelegate().isRoot(modelElement);
      }
      return root;
   }

   public void addSpecialization(ModelElement3 modelElement, ModelElement3 attributeSpec) {
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         getDelegate().addSpecialization(modelElement, attributeSpec);
      }
   }

   public void insertSpecialization(ModelElement3 modelElement, ModelElement3 attributeSpec, int index) {
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         getDelegate().insertSpecialization(modelElement, attributeSpec, index);
      }
   }

   public Iterator getSpecializations(ModelElement3 modelElement) {
      // Null is returned both when the element does not resolve and when the delegate itself
      // returns null.
      Iterator iterator = null;
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         iterator = getDelegate().getSpecializations(modelElement);
      }
      return iterator;
   }

   public void moveSpecialization(ModelElement3 modelElement, ModelElement3 attributeSpec, int index) {
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         getDelegate().moveSpecialization(modelElement, attributeSpec, index);
      }
   }

   public int indexOfSpecialization(ModelElement3 modelElement, ModelElement3 attributeSpec) {
      // -1 means the element did not resolve, the same value the delegate gives for "not found".
      int index = -1;
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         index = getDelegate().indexOfSpecialization(modelElement, attributeSpec);
      }
      return index;
   }

   public ModelElement3 getSpecializationAt(ModelElement3 modelElement, int index) {
      ModelElement3 elementAt = null;
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         elementAt = getDelegate().getSpecializationAt(modelElement, index);
      }
      return elementAt;
   }

   public int countSpecializations(ModelElement3 modelElement) {
      int count = 0;
      modelElement = resolveElement(modelElement);
      if (modelElement != null) {
         count = getDelegate().countSpecializations(modelElement);
      }
      return count;
   }

   /**
    * Returns whether the "volatile" Java modifier is set on the specified attribute.
    *
    * @param attributeInfo the attribute
    * @return true, if the modifier is set
    * @see #setVolatile
    */
   public boolean isVolatile(ModelElement3 attributeInfo) {
      // Volatile is the delegate's leaf flag, read directly rather than through isVolatile on the
      // delegate.
      boolean isVolatile = false;

      attributeInfo = resolveElement(attributeInfo);
      if (attributeInfo != null) {
         isVolatile = getDelegate().isLeaf(attributeInfo);
      }
      return isVolatile;
   }

   /**
    * Enables or disables the "volatile" Java modifier of the specified attribute.
    *
    * @param attrInfo the attribute
    * @param flag     true, if the modifier should be set
    * @see #isVolatile
    */
   public void setVolatile(ModelElement3 attrInfo, boolean flag) {
      // The flag is written as the same leaf flag that isVolatile reads.
      attrInfo = resolveElement(attrInfo);
      if (attrInfo != null) {
         getDelegate().setLeaf(attrInfo, flag);
      }
   }
}
