package model.java;

import app.model.ModelElement3;
import app.model.ModelParent;
import app.uml.relations.AbstractElementFlagHandler;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.WrapperProvider;

/**
 * Supports Java-code specific operation flags.
 */
public class JavaOperationCode
      extends AbstractElementFlagHandler {
   private ModelElement3 getDetail(ModelElement3 operationInfo) {
      return findOrCreateDetail(operationInfo, false);
   }

   /**
    * Operation flags are stored in a "JavaOperationCodeDetail" under "prineVio", created only
    * when asked for.
    */
   private ModelElement3 findOrCreateDetail(ModelElement3 operationInfo, boolean create) {
      String propertyName = "prineVio";

      ModelElement3 detail = operationInfo.getModelPropertyAsCompositeMetaModelElement(propertyName);
      if ((detail == null) && create) {
         detail = operationInfo.getModelRepository().createElement("JavaOperationCodeDetail", true);
         operationInfo.setModelPropertyAsCompositeMetaModelElement(propertyName, detail);
      }
      return detail;
   }

   @Override
   protected ModelElement3 getTargetElement(ModelElement3 operation, boolean create) {
      return findOrCreateDetail(operation, create);
   }

   /** The final flag of the operation (the flag that setFinal writes). */
   public boolean isFinal(ModelElement3 operation) {
      return isFlag(operation);
   }

   @Override
   protected String getFlagPropertyName() {
      return "javaFinal";
   }

   @Override
   public String getThrowsClause(ModelElement3 operation) {
      ModelElement3 detail = getDetail(operation);
      String throwsText = null;
      if (detail != null) {
         throwsText = detail.getModelPropertyAsString("javaThrows");
      }
      return throwsText;
   }

   /**
    * Java model specific property; sets the throws text, blank text clears it.
    *
    * @param operationInfo the operation to set the text for
    * @param throwsText    the throws text
    */
   public void setReturnTypeText(ModelElement3 operationInfo, String throwsText) {
      // Whitespace-only text counts as null, so blank text clears the property and never creates a
      // detail.
      if ((throwsText != null) && (throwsText.trim().length() == 0)) {
         throwsText = null;
      }
      ModelElement3 detail = findOrCreateDetail(operationInfo, throwsText != null);
      if (detail != null) {
         detail.setModelPropertyAsString("javaThrows", throwsText);
      }
   }

   /** Java language final method specifier: the detail's "javaFinal" property. */
   public void setFinal(ModelElement3 operationInfo, boolean newVal) {
      ModelElement3 _detail = findOrCreateDetail(operationInfo, newVal);

      if (_detail != null) {
         _detail.setModelPropertyAsBoolean("javaFinal", newVal);
      }
   }

   /**
    * Java language native method specifier.
    *
    * @param operationInfo the operation to check
    * @param newVal        true, if set
    * @see #isNative(ModelElement3)
    */
   public void setNative(ModelElement3 operationInfo, boolean newVal) {
      // Each boolean setter creates a detail only when setting true.
      ModelElement3 _detail = findOrCreateDetail(operationInfo, newVal);

      if (_detail != null) {
         _detail.setModelPropertyAsBoolean("javaNative", newVal);
      }
   }

   /**
    * Java language native method specifier.
    *
    * @param operationInfo the operation to check
    * @return true, if set
    * @see #setNative
    */
   public boolean isNative(ModelElement3 operationInfo) {
      ModelElement3 _detail = getDetail(operationInfo);
      boolean _flag = false;
      if (_detail != null) {
         _flag = _detail.getModelPropertyAsBoolean("javaNative");
      }
      return _flag;
   }

   /**
    * Java language synchronized specifier.
    *
    * @param operationInfo the operation to check
    * @param newVal        true, if set
    * @see #isSynchronized(ModelElement3)
    */
   public void setSynchronized(ModelElement3 operationInfo, boolean newVal) {
      ModelElement3 _detail = findOrCreateDetail(operationInfo, newVal);

      if (_detail != null) {
         _detail.setModelPropertyAsBoolean("javaSynchronized", newVal);
      }
   }

   /**
    * Java language synchronized specifier.
    *
    * @param operationInfo the operation to check
    * @return true, if set
    * @see #setSynchronized
    */
   public boolean isSynchronized(ModelElement3 operationInfo) {
      ModelElement3 _detail = getDetail(operationInfo);
      boolean _flag = false;
      if (_detail != null) {
         _flag = _detail.getModelPropertyAsBoolean("javaSynchronized");
      }
      return _flag;
   }

   /**
    * Java language constructor specifier.
    *
    * @param operationInfo the operation to check
    * @param newVal        true, if set
    * @see #isConstructor3
    */
   public void setConstructor(ModelElement3 operationInfo, boolean newVal) {
      ModelElement3 _detail = findOrCreateDetail(operationInfo, newVal);

      if (_detail != null) {
         _detail.setModelPropertyAsBoolean("constructor", newVal);
      }
   }

   /**
    * Java language constructor specifier.
    *
    * @param operationInfo the operation to check
    * @return true, if set
    * @see #setConstructor
    */
   public boolean isConstructor3(ModelElement3 operationInfo) {
      ModelElement3 _detail = getDetail(operationInfo);
      boolean _flag = false;
      if (_detail != null) {
         _flag = _detail.getModelPropertyAsBoolean("constructor");
      }
      return _flag;
   }

   /**
    * Whether the operation is final, so that subclasses inherit it as it stands: the flag this
    * handler keeps.
    */
   public boolean isInherited(ModelElement3 operation) {
      return super.isFlag(operation);
   }

   /** Deprecated as Java marks it: the operation's documentation carries a @deprecated tag. */
   public boolean isDeprecated(ModelElement3 operation) {
      String documentation = getDocumentation(operation);
      return documentation != null && documentation.contains("@deprecated");
   }

   /**
    * Checks the operation against the class and feature wrappers of the given provider.
    *
    * @param operationInfo the element to be checked
    * @param impl          the wrapper provider
    * @return true, if the enclosing class is neither leaf nor abstract and the operation is abstract
    */
   @Override
   public boolean matchesWrapper(ModelElement3 operationInfo, WrapperProvider impl) {
      // The class wrapper of the provider must be a JavaClassCode, or the cast throws
      // ClassCastException.
      JavaClassCode classWrapper = (JavaClassCode) impl.getClassWrapper();
      FeatureWrapper operationWrapper = impl.getFeatureWrapper();
      ModelParent enclosingContext = operationInfo.getParent();
      boolean classIsAbstract = classWrapper.isAbstract(enclosingContext);
      boolean classIsLeaf = classWrapper.isLeaf((ModelElement3) enclosingContext);
      boolean operationIsAbstract = operationWrapper.isAbstract(operationInfo);

      // Since classIsAbstract must already be false here, the result reduces to "class not leaf,
      // not abstract, and operation abstract".
      return !classIsLeaf && !classIsAbstract && (classIsAbstract || operationIsAbstract);
   }

   @Override
   public boolean isSpecialKind(ModelElement3 operationInfo) {
      return false;
   }
}
