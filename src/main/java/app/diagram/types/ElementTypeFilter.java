/*
 * Accepts ModelElement4 objects whose model type is Class, Package, Model, Collaboration or
 * Subsystem, and also Component when includeComponents is set. Every other object, including null,
 * is rejected. getTypes reports the list matching the current switch, and setTypes ignores its
 * argument, so the component switch is the only way to change what passes.
 */
package app.diagram.types;

import app.model.ModelElement4;

public class ElementTypeFilter implements ElementFilter {
   
   public static final String CLASS_TYPE = "Class";
   public static final String PACKAGE_TYPE = "Package";
   public static final String COLLABORATION_TYPE = "Collaboration";
   public static final String SUBSYSTEM_TYPE = "Subsystem";
   public static final String MODEL_TYPE = "Model";
   public static final String COMPONENT_TYPE = "Component";
   public static final String[] DEFAULT_TYPES = {
      CLASS_TYPE,
      PACKAGE_TYPE,
      COLLABORATION_TYPE,
      SUBSYSTEM_TYPE,
      MODEL_TYPE
   };
   public static final String[] ALL_TYPES = {
      CLASS_TYPE,
      PACKAGE_TYPE,
      COLLABORATION_TYPE,
      SUBSYSTEM_TYPE,
      MODEL_TYPE,
      COMPONENT_TYPE
   };
   
   /**
    * Off by default, so a new filter rejects components until setIncludeComponents(true) is
    * called.
    */
   private boolean includeComponents = false;
   
   public String[] getTypes() {
      return includeComponents ? ALL_TYPES : DEFAULT_TYPES;
   }
   
   public void setTypes(String[] types) {
      // do nothing 
   }
   
   public boolean accepts(Object obj) {
      boolean retVal = false;
      if (obj instanceof ModelElement4) {
         String type = ((ModelElement4)obj).getModelType();
         retVal = isTypeAllowed(type);
      }
      return retVal;
   }
   
   /**
    * Each check calls equals on the constant, so a null type returns false rather than throwing.
    * The component test is reached only after all five default names have failed to match.
    */
   protected final boolean isTypeAllowed(String type) {
      boolean retVal = false;
      if (CLASS_TYPE.equals(type)) {
         retVal = true;
      }
      else if (PACKAGE_TYPE.equals(type)) {
         retVal = true;
      }
      else if (MODEL_TYPE.equals(type)) {
         retVal = true;
      }
      else if (COLLABORATION_TYPE.equals(type)) {
         retVal = true;
      }
      else if (SUBSYSTEM_TYPE.equals(type)) {
         retVal = true;
      }
      else if (isIncludeComponents()) {
         if (COMPONENT_TYPE.equals(type)) {
            retVal = true;
         }
      }
      return retVal;
   }

   public boolean isIncludeComponents() {
      return includeComponents;
   }
   
   public void setIncludeComponents(boolean b) {
      includeComponents = b;
   }
   
}
