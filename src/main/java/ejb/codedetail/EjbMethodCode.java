/*
 * Reads and writes EJB code settings of an operation: its finder query, local and remote exposure,
 * method type, result type mapping, transaction attributes and module exclusion. All of these are
 * kept as properties of one "EJBOperationCodeDetail" element stored under the operation's
 * "ejbCodeDetail" property. Setters pass a create flag that is true only when the new value
 * differs from the getter's fallback, so writing a default never adds a detail element. Getters
 * look up the detail without creating it and return that fallback (null, true, false or 0) when it
 * is absent.
 */
package ejb.codedetail;

import app.model.ModelElement3;

/**
 * Manages EJB-specific code detail properties of an operation.
 */
public class EjbMethodCode
      extends AbstractCodeDetail {
   @Override
   protected ModelElement3 getCodeDetail(ModelElement3 operation, boolean _bCreateOnDemand) {
      // Lookup and creation use the same property name, so a detail created here is the one later
      // reads find; with _bCreateOnDemand false a missing detail comes back as null.
      String propertyName = "ejbCodeDetail";
      ModelElement3 _detail = operation.getModelPropertyAsCompositeMetaModelElement(propertyName);
      if ((_detail == null) && _bCreateOnDemand) {
         _detail = operation.getModelRepository().createElement("EJBOperationCodeDetail", true);
         operation.setModelPropertyAsCompositeMetaModelElement(propertyName, _detail);
      }
      return _detail;
   }

   public String getFinderQuery(ModelElement3 operation) {
      String resultVal = null;
      ModelElement3 _detail = getCodeDetail(operation, false);
      if (_detail != null) {
         resultVal = _detail.getModelPropertyAsString("finderQuery");
      }
      return resultVal;
   }

   public void setFinderQuery(ModelElement3 operation, String queryString) {
      // A null query creates no detail, so clearing the query on an operation without a detail
      // does nothing, while clearing it on an existing detail writes null.
      ModelElement3 _detail = getCodeDetail(operation, queryString != null);

      if (_detail != null) {
         _detail.setModelPropertyAsString("finderQuery", queryString);
      }
   }

   public boolean isExposeInLocal(ModelElement3 operation) {
      // An operation without a detail counts as exposed in the local interface, so the fallback is
      // true.
      boolean exposeInLocal = true;
      ModelElement3 _detail = getCodeDetail(operation, false);
      if (_detail != null) {
         exposeInLocal = _detail.getModelPropertyAsBoolean("exposeInLocal");
      }
      return exposeInLocal;
   }

   public void setExposeInLocal(ModelElement3 operation, boolean exposeInLocal) {
      // Only false creates a detail, since true already matches the fallback of isExposeInLocal;
      // for example setExposeInLocal(op, true) on a fresh operation leaves it without a detail.
      ModelElement3 detail = getCodeDetail(operation, !exposeInLocal);
      if (detail != null) {
         detail.setModelPropertyAsBoolean("exposeInLocal", exposeInLocal);
      }
   }

   public boolean isExposeInRemote(ModelElement3 operation) {
      boolean exposeInRemote = true;
      ModelElement3 _detail = getCodeDetail(operation, false);
      if (_detail != null) {
         exposeInRemote = _detail.getModelPropertyAsBoolean("exposeInRemote");
      }
      return exposeInRemote;
   }

   public void setExposeInRemote(ModelElement3 operation, boolean exposeInRemote) {
      // Same create rule as setExposeInLocal, applied to the remote interface.
      ModelElement3 detail = getCodeDetail(operation, !exposeInRemote);
      if (detail != null) {
         detail.setModelPropertyAsBoolean("exposeInRemote", exposeInRemote);
      }
   }

   public char getTypeOfMethodChar(ModelElement3 operation) {
      // For example a stored type of 3 yields '3', and an operation with no detail gives type 0
      // and so '0'.
      return toDigitChar(getTypeOfMethod(operation));
   }

   /**
    * Returns the type of method, or 0 if not set.
    */
   public int getTypeOfMethod(ModelElement3 operation) {
      int typeOfMethod = 0;
      // When no detail exists the method type stays 0, the not-set value.
      ModelElement3 _detail = getExistingCodeDetail(operation);
      if (_detail != null) {
         typeOfMethod = _detail.getModelPropertyAsInt("typeOfMethod");
      }
      return typeOfMethod;
   }

   public void setTypeOfMethod(ModelElement3 operation, int value) {
      // Zero is the not-set value, so writing 0 only touches an existing detail and never creates
      // one.
      ModelElement3 detail = getCodeDetail(operation, value != 0);
      if (detail != null) {
         detail.setModelPropertyAsInt("typeOfMethod", value);
      }
   }

   public char toDigitChar(int digit) {
      // Character.forDigit with radix 10 maps 0 to 9 onto '0' to '9' and returns the null
      // character for anything outside that range, such as 10 or -1.
      return Character.forDigit(digit, 10);
   }

   /**
    * Sets the mapping of the result type; zero means not set.
    *
    * @param operation the operation representing the method
    */
   public void setResultTypeMapping(ModelElement3 operation, int value) {
      // As with the method type, only a nonzero mapping creates the detail.
      ModelElement3 detail = getCodeDetail(operation, value != 0);
      if (detail != null) {
         detail.setModelPropertyAsInt("resultTypeMapping", value);
      }
   }

   public int getResultTypeMapping(ModelElement3 operation) {
      int value = 0;
      ModelElement3 detail = getExistingCodeDetail(operation);
      if (detail != null) {
         value = detail.getModelPropertyAsInt("resultTypeMapping");
      }
      return value;
   }

   public int getTransactionAttributeInLocalInterface(ModelElement3 operation) {
      int value = 0;
      ModelElement3 detail = getExistingCodeDetail(operation);
      if (detail != null) {
         value = detail.getModelPropertyAsInt("transactionAttributeInLocalInterface");
      }
      return value;
   }

   public int getLocalMethodTransactionAttribute(ModelElement3 operation, char transTypeFor) {
      int value = 0;
      ModelElement3 detail = getExistingCodeDetail(operation);
      if (detail != null) {
         // Only a lower-case 'g' picks the getter attribute; every other character, including 'G'
         // or 's', reads the setter attribute.
         if (transTypeFor == 'g') {
            value = detail.getModelPropertyAsInt("getterMethodTransactionAttributeInLocalInterface");
         }
         else {
            value = detail.getModelPropertyAsInt("setterMethodTransactionAttributeInLocalInterface");
         }
      }
      return value;
   }

   public void setTransactionAttributeInLocalInterface(ModelElement3 operation, int transactionAttribute) {
      // A zero attribute is written only to an existing detail; any other value creates the detail
      // first.
      ModelElement3 detail = getCodeDetail(operation, transactionAttribute != 0);
      if (detail != null) {
         detail.setModelPropertyAsInt("transactionAttributeInLocalInterface", transactionAttribute);
      }
   }

   /**
    * Returns the transaction attribute of a remote method, or 0 if not set.
    *
    * @return transaction attribute of a remote method
    */
   public int getTransactionAttributeInRemoteInterface(ModelElement3 operation) {
      int value = 0;
      ModelElement3 detail = getExistingCodeDetail(operation);
      if (detail != null) {
         value = detail.getModelPropertyAsInt("transactionAttributeInRemoteInterface");
      }
      return value;
   }

   /**
    * Returns the transaction attribute of a remote method for a getter or setter of an attribute.<br>
    *
    * @param operation operation belonging to a getter or setter of an attribute.
    * @param transTypeFor 'g' for getter, anything else for setter.
    * @return transaction attribute of a remote method
    */
   public int getRemoteMethodTransactionAttribute(ModelElement3 operation, char transTypeFor) {
      int value = 0;
      ModelElement3 detail = getExistingCodeDetail(operation);
      if (detail != null) {
         // Same selection rule as getLocalMethodTransactionAttribute: only 'g' reads the getter
         // property.
         if (transTypeFor == 'g') {
            value = detail.getModelPropertyAsInt("getterMethodTransactionAttributeInRemoteInterface");
         }
         else {
            value = detail.getModelPropertyAsInt("setterMethodTransactionAttributeInRemoteInterface");
         }
      }
      return value;
   }

   public void setTransactionAttributeInRemoteInterface(ModelElement3 operation, int transactionAttribute) {
      ModelElement3 detail = getCodeDetail(operation, transactionAttribute != 0);
      if (detail != null) {
         detail.setModelPropertyAsInt("transactionAttributeInRemoteInterface", transactionAttribute);
      }
   }

   public boolean isExcludeFromModuleInLocalInterface(ModelElement3 operation) {
      // An operation without a detail is not excluded from the module.
      boolean value = false;
      ModelElement3 detail = getExistingCodeDetail(operation);
      if (detail != null) {
         value = detail.getModelPropertyAsBoolean("excludeFromModuleInLocalInterface");
      }
      return value;
   }

   public void setExcludeFromModuleInLocalInterface(ModelElement3 operation, boolean value) {
      // The value itself is the create flag: true creates the detail, while false only clears an
      // existing one.
      ModelElement3 detail = getCodeDetail(operation, value);
      if (detail != null) {
         detail.setModelPropertyAsBoolean("excludeFromModuleInLocalInterface", value);
      }
   }

   public boolean isExcludeFromModuleInRemoteInterface(ModelElement3 operation) {
      boolean value = false;
      ModelElement3 detail = getExistingCodeDetail(operation);
      if (detail != null) {
         value = detail.getModelPropertyAsBoolean("excludeFromModuleInRemoteInterface");
      }
      return value;
   }

   public void setExcludeFromModuleInRemoteInterface(ModelElement3 operation, boolean value) {
      // Same create rule as setExcludeFromModuleInLocalInterface, for the remote interface.
      ModelElement3 detail = getCodeDetail(operation, value);
      if (detail != null) {
         detail.setModelPropertyAsBoolean("excludeFromModuleInRemoteInterface", value);
      }
   }
}
