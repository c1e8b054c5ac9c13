/*
 * Keeps an attribute's bean-generation settings: getters and setters exposed or excluded in local
 * and remote interfaces, transaction attributes, primary-key and container-managed-field flags,
 * and bean-class property methods. Most settings live in a composite "ejbCodeDetail" element that
 * getCodeDetail finds or creates, and most reads go through helpers that return a per-setting
 * default when that detail is missing. Primary-key membership also depends on the owning class's
 * persistence management and on the container-managed flag, and it in turn switches off the
 * exposed setters. Column name, type and length are read from and written to a column model
 * reached through the attribute's "ormDetail", which is never created here.
 */
package ejb.codedetail;

import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.wrapper.ClassWrapper;

public class AttributeCodeDetail extends AbstractCodeDetail {

    /**
     * Reads the composite "ejbCodeDetail" property. Only when it is missing and creation is
     * requested does it build an "EJBAttributeCodeDetail" in the attribute's repository and attach
     * it, so a repeated call returns that same element.
     */
    @Override
    protected ModelElement3 getCodeDetail(ModelElement3 attribute, boolean createIfNecessary) {
        
        final String peEjbCodeDetail = "ejbCodeDetail";
        
        ModelElement3 codeDetail = attribute.getModelPropertyAsCompositeMetaModelElement(peEjbCodeDetail);
        if (codeDetail == null && createIfNecessary) {
            codeDetail = attribute.getModelRepository().createElement("EJBAttributeCodeDetail", true);
            attribute.setModelPropertyAsCompositeMetaModelElement(peEjbCodeDetail, codeDetail);
        }
        return codeDetail;
    }
    
    /**
     * Returns defaultValue only when the attribute is null or has no detail; once a detail exists,
     * the stored value is returned as is.
     */
    private boolean readBooleanDetail(ModelElement3 attribute, String name, boolean defaultValue) {
        
        boolean value = defaultValue;
        ModelElement3 codeDetail = getExistingCodeDetail(attribute);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsBoolean(name);
        return value;
    }
    
    /**
     * A detail is created only when the value differs from the default. Storing the default on a
     * bare attribute therefore changes nothing, yet it still overwrites an earlier non-default
     * value in an existing detail. For example, setting exposeGetterMethodInLocalInterface to
     * true, its default, on an attribute without a detail creates none, and the getter still reads
     * true.
     */
    private void writeBooleanDetail(ModelElement3 attribute, boolean value, String name, boolean defaultValue) {
        
        ModelElement3 codeDetail = getCodeDetail(attribute, value != defaultValue);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsBoolean(name, value);
    }
    
    /**
     * Same rule as readBooleanDetail for int settings: defaultValue is returned only without a
     * detail.
     */
    private int readIntDetail(ModelElement3 attribute, String name, int defaultValue) {
        
        int value = defaultValue;
        ModelElement3 codeDetail = getExistingCodeDetail(attribute);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsInt(name);
        return value;
    }

    /**
     * Creates a detail only for a value other than defaultValue, so with a default of 0, writing 0
     * leaves a bare attribute untouched.
     */
    private void writeIntDetail(ModelElement3 attribute, int value, String name, int defaultValue) {
        
        ModelElement3 codeDetail = getCodeDetail(attribute, value != defaultValue);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsInt(name, value);
    }
    
    /**
     * Interface exposure flags default to true, so both getter and setter count as exposed until a
     * false value is stored.
     */
    public boolean getExposeGetterMethodInLocalInterface(ModelElement3 attribute) {
        
        return readBooleanDetail(attribute, "exposeGetterMethodInLocalInterface", true);
    }
    
    public void setExposeGetterMethodInLocalInterface(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "exposeGetterMethodInLocalInterface", true);
    }

    public boolean getExposeSetterMethodInLocalInterface(ModelElement3 attribute) {

        // A primary-key attribute never exposes a setter, whatever flag is stored; the
        // remote-interface setter getter applies the same rule.
        if (getIncludeInPrimaryKey(attribute))
            return false;
        return readBooleanDetail(attribute, "exposeSetterMethodInLocalInterface", true);
    }
    
    public void setExposeSetterMethodInLocalInterface(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "exposeSetterMethodInLocalInterface", true);
    }

    public boolean getExposeGetterMethodInRemoteInterface(ModelElement3 attribute) {
        
        return readBooleanDetail(attribute, "exposeGetterMethodInRemoteInterface", true);
    }
    
    public void setExposeGetterMethodInRemoteInterface(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "exposeGetterMethodInRemoteInterface", true);
    }

    public boolean getExposeSetterMethodInRemoteInterface(ModelElement3 attribute) {

        if (getIncludeInPrimaryKey(attribute))
            return false;
        return readBooleanDetail(attribute, "exposeSetterMethodInRemoteInterface", true);
    }
    
    public void setExposeSetterMethodInRemoteInterface(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "exposeSetterMethodInRemoteInterface", true);
    }

    /**
     * Reads the stored flag only when the owning class's persistence management is 1, or it is 0
     * and the attribute is a container-managed field; every other case gives false. For example,
     * an attribute of a class with no code detail (management 0) that is not a container-managed
     * field returns false even if includeInPrimaryKey is stored as true.
     */
    public boolean getIncludeInPrimaryKey(ModelElement3 attribute) {
        
        boolean value = false;
        // Without an attribute detail the result is false without consulting the class.
        ModelElement3 codeDetail = getExistingCodeDetail(attribute);
        if (codeDetail != null) {
            // A parent that is not a "Class" element yields -1, which matches neither branch
            // below, so such an attribute is never in the key.
            int persistenceManagement = getParentPersistenceManagement(attribute.getParent());
            if (persistenceManagement == 1 || (persistenceManagement == 0 && getContainerManagedPersistenceField(attribute)))
                value = codeDetail.getModelPropertyAsBoolean("includeInPrimaryKey");
        }
        return value;
    }
    
    public void setIncludeInPrimaryKey(ModelElement3 attribute, boolean value) {
        
        // A detail is created only for true. Setting true also marks the attribute as a
        // container-managed field, which the management-0 branch of getIncludeInPrimaryKey needs
        // before it reads the flag back. Clearing the key leaves that mark as it was.
        ModelElement3 codeDetail = getCodeDetail(attribute, value);
        if (codeDetail != null) {
            codeDetail.setModelPropertyAsBoolean("includeInPrimaryKey", value);
            if (value)
                setContainerManagedPersistenceField(attribute, true);
        }
    }
    
    // -1 when the parent is not a class, 0 when the class has no code detail yet
    private int getParentPersistenceManagement(ModelElement3 parent) {
        
        int value = -1;
        // Reads the same "persistenceManagement" property that ClassCodeDetail stores on the
        // class's "ejbCodeDetail". Treating a missing class detail as 0 agrees with
        // ClassCodeDetail.getPersistenceManagement.
        if (parent != null && "Class".equals(parent.getModelType())) {
            final String ejbCodeDetail = "ejbCodeDetail";
            ModelElement3 parentCodeDetail = parent.getModelPropertyAsCompositeMetaModelElement(ejbCodeDetail);
            if (parentCodeDetail != null)
                value = parentCodeDetail.getModelPropertyAsInt("persistenceManagement");
            else
                value = 0;
        }
        return value;
    }
    
    /**
     * Exclude flags default to false and, through writeBooleanDetail, create a detail only when
     * set to true.
     */
    public boolean getExcludeGetterMethodFromModuleInLocalInterface(ModelElement3 attribute) {
       
        return readBooleanDetail(attribute, "excludeGetterMethodFromModuleInLocalInterface", false);
    }
    
    public void setExcludeGetterMethodFromModuleInLocalInterface(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "excludeGetterMethodFromModuleInLocalInterface", false);
    }
    
    public boolean getExcludeSetterMethodFromModuleInLocalInterface(ModelElement3 attribute) {

        return readBooleanDetail(attribute, "excludeSetterMethodFromModuleInLocalInterface", false);
    }
    
    public void setExcludeSetterMethodFromModuleInLocalInterface(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "excludeSetterMethodFromModuleInLocalInterface", false);
    }

    public boolean getExcludeGetterMethodFromModuleInRemoteInterface(ModelElement3 attribute) {
        
        return readBooleanDetail(attribute, "excludeGetterMethodFromModuleInRemoteInterface", false);
    }
    
    public void setExcludeGetterMethodFromModuleInRemoteInterface(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "excludeGetterMethodFromModuleInRemoteInterface", false);
    }
    
    public boolean getExcludeSetterMethodFromModuleInRemoteInterface(ModelElement3 attribute) {

        return readBooleanDetail(attribute, "excludeSetterMethodFromModuleInRemoteInterface", false);
    }
    
    public void setExcludeSetterMethodFromModuleInRemoteInterface(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "excludeSetterMethodFromModuleInRemoteInterface", false);
    }

    /**
     * Transaction attributes default to 0 and create a detail only for a non-zero value.
     */
    public int getGetterMethodTransactionAttributeInLocalInterface(ModelElement3 attribute) {
        
        return readIntDetail(attribute, "getterMethodTransactionAttributeInLocalInterface", 0);
    }
    
    public void setGetterMethodTransactionAttributeInLocalInterface(ModelElement3 attribute, int transactionAttribute) {
        
        writeIntDetail(attribute, transactionAttribute, "getterMethodTransactionAttributeInLocalInterface", 0);
    }
    
    public int getSetterMethodTransactionAttributeInLocalInterface(ModelElement3 attribute) {
        
        return readIntDetail(attribute, "setterMethodTransactionAttributeInLocalInterface", 0);
    }
    
    public void setSetterMethodTransactionAttributeInLocalInterface(ModelElement3 attribute, int transactionAttribute) {
        
        writeIntDetail(attribute, transactionAttribute, "setterMethodTransactionAttributeInLocalInterface", 0);
    }

    public int getGetterMethodTransactionAttributeInRemoteInterface(ModelElement3 attribute) {
        
        return readIntDetail(attribute, "getterMethodTransactionAttributeInRemoteInterface", 0);
    }
    
    public void setGetterMethodTransactionAttributeInRemoteInterface(ModelElement3 attribute, int transactionAttribute) {
        
        writeIntDetail(attribute, transactionAttribute, "getterMethodTransactionAttributeInRemoteInterface", 0);
    }
    
    public int getSetterMethodTransactionAttributeInRemoteInterface(ModelElement3 attribute) {
        
        return readIntDetail(attribute, "setterMethodTransactionAttributeInRemoteInterface", 0);
    }
    
    public void setSetterMethodTransactionAttributeInRemoteInterface(ModelElement3 attribute, int transactionAttribute) {
        
        writeIntDetail(attribute, transactionAttribute, "setterMethodTransactionAttributeInRemoteInterface", 0);
    }

    /**
     * Association ends always count as container-managed fields. Any other attribute counts only
     * when three things hold: its parent carries the "Entity Bean" stereotype, the wrapper's
     * helper reports zero entity bean relationships for that parent, and the stored flag, false by
     * default, is true.
     */
    public boolean getContainerManagedPersistenceField(ModelElement3 attribute) {
        
        boolean value = false;
        if ("AssociationEnd".equals(attribute.getModelType()))
            value = true;
        else {
            ModelParent classModel = attribute.getParent();
            ClassWrapper classWrapper = ClassWrapper.getDefault();
            if (classWrapper.hasStereotype(classModel, "Entity Bean")) {
                boolean noRelationships = (classWrapper.getHelper().getEntityBeanRelationships(classModel) == 0);
                // With any relationship count other than zero, the stored flag is not consulted
                // and a plain attribute reads false.
                if (noRelationships)
                    value = readBooleanDetail(attribute, "containerManagedPersistenceField", false);
            }
        }
        return value;
    }
    
    public void setContainerManagedPersistenceField(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "containerManagedPersistenceField", false);
    }

    /**
     * Bean-class property methods default to true, like the interface exposure flags.
     */
    public boolean getProvidePropertyGetterMethodInBeanClass(ModelElement3 attribute) {
        
        return readBooleanDetail(attribute, "providePropertyGetterMethodInBeanClass", true);
    }
    
    public void setProvidePropertyGetterMethodInBeanClass(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "providePropertyGetterMethodInBeanClass", true);
    }
    
    public boolean getProvidePropertySetterMethodInBeanClass(ModelElement3 attribute) {

        return readBooleanDetail(attribute, "providePropertySetterMethodInBeanClass", true);
    }
    
    public void setProvidePropertySetterMethodInBeanClass(ModelElement3 attribute, boolean value) {
        
        writeBooleanDetail(attribute, value, "providePropertySetterMethodInBeanClass", true);
    }

    /**
     * Falls back to the attribute's own name when no column model is linked.
     */
    public String getColumnName(ModelElement3 attribute) {
        
        ModelElement3 database = getColumnModel(attribute);
        if (database != null)
            return database.getName();
        return attribute.getName();
    }

    /**
     * Does nothing when no column model is linked; neither the ORM detail nor the column is
     * created here.
     */
    public void setColumnName(ModelElement3 attribute, String name) {
        
        ModelElement3 database = getColumnModel(attribute);
        if (database != null)
            database.setName(name);
    }
    
    /**
     * Returns -1 when no column model is linked, while getColumnLength returns 0 in that case.
     */
    public int getColumnType(ModelElement3 attribute) {
        
        ModelElement3 database = getColumnModel(attribute);
        if (database != null)
            return database.getModelPropertyAsInt("type");
        return -1;
    }
    
    public void setColumnType(ModelElement3 attribute, int type) {
        
        ModelElement3 database = getColumnModel(attribute);
        if (database != null)
            database.setModelPropertyAsInt("type", type);
    }
    
    public int getColumnLength(ModelElement3 attribute) {
        
        ModelElement3 database = getColumnModel(attribute);
        if (database != null)
            return database.getModelPropertyAsInt("length");
        return 0;
    }
    
    public void setColumnLength(ModelElement3 attribute, int length) {
        
        ModelElement3 database = getColumnModel(attribute);
        if (database != null)
            database.setModelPropertyAsInt("length", length);
    }

    /**
     * Follows the composite "ormDetail" property to its "columnModel" reference, giving null if
     * either link is missing.
     */
    private ModelElement3 getColumnModel(ModelElement3 attribute) {
        
        ModelElement3 database = null;
        final String peOrm_detail = "ormDetail";
        ModelElement3 ormDetail = attribute.getModelPropertyAsCompositeMetaModelElement(peOrm_detail);
        if (ormDetail != null) {
            final String peColumnModel = "columnModel";
            database = ormDetail.getModelPropertyAsMetaModelElement(peColumnModel);
        }
        return database;
    }
}
