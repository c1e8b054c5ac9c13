package model.java;

import app.model.ModelElement3;
import app.uml.relations.ModelRelations;

/**
 * Java modifier access for attributes, implemented by both JavaAttributeCode and
 * JavaAttributeModel.
 */
public interface JavaFieldModifiers
      extends ModelRelations {
   /**
    * Returns whether the "volatile" Java modifier is set on the specified attribute.
    *
    * @param attributeInfo the attribute
    * @return true, if the modifier is set
    * @see #setVolatile
    */
   public boolean isVolatile(ModelElement3 attributeInfo);

   /**
    * Enables or disables the "volatile" Java modifier of the specified attribute.
    *
    * @param attrInfo the attribute
    * @param flag     true, if the modifier should be set
    * @see #isVolatile
    */
   public void setVolatile(ModelElement3 attrInfo, boolean flag);

   /**
    * Applies a "transient" Java modifier to the specified attribute.
    *
    * @param attributeInfo the attribute
    * @param flag          true, if the modifier should be set
    * @see #isTransient(ModelElement3)
    */
   public void setTransient(ModelElement3 attributeInfo, boolean flag);

   /**
    * Returns whether the "transient" Java modifier is set on the specified attribute.
    *
    * @param attributeInfo the attribute
    * @return true, if the modifier is set
    * @see #setTransient(ModelElement3, boolean)
    */
   public boolean isTransient(ModelElement3 attributeInfo);

   /** The volatile modifier bit read from the code (setVolatile). */
   default void setVolatileFlag(ModelElement3 attrInfo, boolean flag) {
      setVolatile(attrInfo, flag);
   }

   /** The attribute's "opaque" property, which the code field keeps as its secondary flag. */
   default boolean isOpaque(ModelElement3 attributeInfo) {
      return attributeInfo.getModelPropertyAsBoolean("opaque");
   }

   default void setSecondaryFlag(ModelElement3 attributeInfo, boolean flag) {
      attributeInfo.setModelPropertyAsBoolean("opaque", flag);
   }
}
