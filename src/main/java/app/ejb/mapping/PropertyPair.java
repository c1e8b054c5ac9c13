/*
 * Holds the getter group, setter group and optional field that bindProperties gathers for one
 * property name. isComplete decides whether the pair is usable and, when it is, caches the
 * property type and name from the getter's operation synch. destroy resets both groups so they are
 * no longer treated as accessors.
 */
package app.ejb.mapping;

import app.ejb.group.EjbMethodGroup;
import app.ejb.naming.NamingHelper;
import app.model3.CodeMethod;
import app.model3.OperationSynch;
import app.model3.SyncableField;
import app.util.Logger;

class PropertyPair {
    final BeanMapping owner;

    private EjbMethodGroup getterGroup;
    private EjbMethodGroup setterGroup;

    /**
     * Package-visible and read directly by bindProperties; null when no field had the property's
     * name.
     */
    SyncableField field;

    /**
     * Set only by a successful isComplete; null before that.
     */
    private String propertyType;

    private String propertyName;

    PropertyPair(BeanMapping owner) {
      this.owner = owner;
    }

    void setGetter(EjbMethodGroup group) {
      getterGroup = group;
    }

    final void setSetter(EjbMethodGroup group) {
      setterGroup = group;
    }

    void setField(SyncableField field) {
      this.field = field;
    }

    /**
     * Complete when the getter's return type equals the setter's parameter type.
     */
    public boolean isComplete() {
      boolean result = false;
      String getterReturnType = null;
      String setterParamType = null;

      // Both groups are needed, and the getter's return type must equal the setter's first
      // parameter type. A getter returning String with a setter taking String completes; a null
      // return type never does.
      if (getterGroup != null && setterGroup != null) {
        NamingHelper namingHelper = NamingHelper.getInstance();
        getterReturnType = namingHelper.getReturnType(getterGroup.getBeanMethod());
        setterParamType = namingHelper.getFirstParamType(setterGroup.getBeanMethod());

        if (getterReturnType != null && getterReturnType.equals(setterParamType)) {
          result = true;

          // Both cached strings come from the getter's operation synch: umlName becomes the type
          // and ideName the name.
          OperationSynch operationSynch = getterGroup.getBeanMethod().getOperationSynch();
          propertyType = operationSynch.getUmlName();
          propertyName = operationSynch.getIdeName();
        }
      }

      if (!result) {
        Logger.debug("getter=" + getterGroup + "; setter=" + setterGroup +
                     "; getterType=" + getterReturnType +
                     "; setterType=" + setterParamType);
      }

      return result;
    }

    public String getPropertyType() {
      return propertyType;
    }

    public String getPropertyName() {
      return propertyName;
    }

    public void destroy() {
      Logger.warn("destroy property method... ");

      // Resets the method type of each group present to CHAR_VOID.
      if (getterGroup != null) getterGroup.setEjbMethodType(CodeMethod.CHAR_VOID);
      if (setterGroup != null) setterGroup.setEjbMethodType(CodeMethod.CHAR_VOID);
    }
  }
