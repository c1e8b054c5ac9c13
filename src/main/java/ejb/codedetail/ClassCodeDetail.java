/*
 * Resolves and stores the bean-level settings of a class: generated type names, descriptor
 * strings, interface flags, persistence, session, transaction and acknowledge modes, CMP version
 * and primary-key details. Stored values live in a composite "ejbCodeDetail" element that
 * getCodeDetail finds or creates. Readers of stored values fall back to a default when it is
 * missing, and setters create it only for non-default values. Type names are derived from the
 * class name plus a suffix unless name synchronisation is off and a name is stored. The bean type,
 * read from stereotypes, sets the defaults for the interface flags and limits primary-key
 * attribute collection to entity beans, using AttributeCodeDetail for each attribute's key flag.
 */
package ejb.codedetail;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.ModelElement3;
import app.diagram.Connector;
import app.codegen7.ModelUtil;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ModelWrapper;

public class ClassCodeDetail extends AbstractCodeDetail {

    /**
     * Same lookup as the other code-detail helpers; it creates an "EJBClassCodeDetail" only when
     * asked and only if none is attached yet.
     */
    @Override
    protected ModelElement3 getCodeDetail(ModelElement3 classModel, boolean createIfNecessary) {
        
        final String peEjbCodeDetail = "ejbCodeDetail";
        
        ModelElement3 codeDetail = classModel.getModelPropertyAsCompositeMetaModelElement(peEjbCodeDetail);
        if (codeDetail == null && createIfNecessary) {
            codeDetail = classModel.getModelRepository().createElement("EJBClassCodeDetail", true);
            classModel.setModelPropertyAsCompositeMetaModelElement(peEjbCodeDetail, codeDetail);
        }
        return codeDetail;
    }

    /**
     * Reads true whenever the class has no detail.
     */
    public boolean getSynchronizeNames(ModelElement3 classModel) {
        
        return getBooleanProperty(classModel, "synchronizeNames", true);
    }
    
    /**
     * Returns the stored name only when synchronisation is off and that name is non-blank;
     * otherwise it builds the class's simple or qualified name followed by suffix. For example, a
     * class named Order with synchronisation on gives "OrderBean" for the bean name,
     * "OrderLocalHome" for the local home and just "Order" for the remote name, whose suffix is
     * empty.
     */
    private String resolveName(ModelElement3 classModel, boolean isQualified, String peName, String suffix) {
        
        String name = null;
        if (!getSynchronizeNames(classModel)) {
            // getSynchronizeNames reads true without a detail, so reaching this line means a
            // detail exists.
            name = getCodeDetail(classModel, false).getModelPropertyAsString(peName);
        }
        // A blank stored name, such as "  ", also falls back to the derived name.
        if (name == null || name.trim().length() == 0) {
            name = isQualified?ModelUtil.getQualifiedName(classModel):classModel.getName();
            name += suffix;
        }
        return name;
    }

    /** The class's qualified name in the model. */
    public String getQualifiedName(ModelElement3 classModel) {
        return ModelUtil.getQualifiedName(classModel);
    }

    public String getBeanName(ModelElement3 classModel) {
        
        return getBeanName(classModel, false);
    }
    
    /**
     * isQualified only switches the derived name to the class's qualified name; a stored name is
     * returned unchanged either way.
     */
    public String getBeanName(ModelElement3 classModel, boolean isQualified) { 
        
        return resolveName(classModel, isQualified, "beanName", "Bean");
    }
    
    /**
     * Blank names are turned into null before storage, so a blank name is never requested to
     * create a detail.
     */
    private void setBeanName(ModelElement3 classModel, String beanName) {
        
        if (beanName != null && beanName.trim().length() == 0)
            beanName = null;
        getCodeDetail(classModel, beanName != null).setModelPropertyAsString("beanName", beanName);
    }
    
    public String getRemoteName(ModelElement3 classModel) { 
        
        return getRemoteName(classModel, false);
    }
    
    public String getRemoteName(ModelElement3 classModel, boolean isQualified) { 
        
        return resolveName(classModel, isQualified, "remoteName", "");
    }
    
    private void setRemoteName(ModelElement3 classModel, String remoteName) {
        
        if (remoteName != null && remoteName.trim().length() == 0)
            remoteName = null;
        getCodeDetail(classModel, remoteName != null).setModelPropertyAsString("remoteName", remoteName);
    }
    
    public String getLocalName(ModelElement3 classModel) { 
        
        return getLocalName(classModel, false);
    }
    
    public String getLocalName(ModelElement3 classModel, boolean isQualified) { 
        
        return resolveName(classModel, isQualified, "localName", "Local");
    }
    
    private void setLocalName(ModelElement3 classModel, String localName) {
        
        if (localName != null && localName.trim().length() == 0)
            localName = null;
        getCodeDetail(classModel, localName != null).setModelPropertyAsString("localName", localName);
    }
    
    public String getHomeName(ModelElement3 classModel) {
        
        return getHomeName(classModel, false);
    }
    
    public String getHomeName(ModelElement3 classModel, boolean isQualified) { 
        
        return resolveName(classModel, isQualified, "homeName", "Home");
    }
    
    private void setHomeName(ModelElement3 classModel, String homeName) {
    
        if (homeName != null && homeName.trim().length() == 0)
            homeName = null;
        getCodeDetail(classModel, homeName != null).setModelPropertyAsString("homeName", homeName);
    }
    
    public String getLocalHomeName(ModelElement3 classModel) {
        
        return getLocalHomeName(classModel, false);
    }
    
    public String getLocalHomeName(ModelElement3 classModel, boolean isQualified) { 
        
        return resolveName(classModel, isQualified, "localHomeName", "LocalHome");
    }
    
    private void setLocalHomeName(ModelElement3 classModel, String localHome) {
        
        if (localHome != null && localHome.trim().length() == 0)
            localHome = null;
        getCodeDetail(classModel, localHome != null).setModelPropertyAsString("localHomeName", localHome);
    }

    /**
     * Descriptor strings read null when unset, and their setters store blank text as null through
     * setStringProperty.
     */
    public String getDisplayName(ModelElement3 classModel) {
       
        return getStringProperty(classModel, "displayName");
    }
    
    public void setDisplayName(ModelElement3 classModel, String displayName) {
        
        setStringProperty(classModel, "displayName", displayName);
    }

    public String getAbstractSchemaName(ModelElement3 classModel) {
       
        return getStringProperty(classModel, "abstractSchemaName");
    }
    
    public void setAbstractSchemaName(ModelElement3 classModel, String abstractSchemaName) {
        
        setStringProperty(classModel, "abstractSchemaName", abstractSchemaName);
    }

    public String getSmallIcon(ModelElement3 classModel) {
       
        return getStringProperty(classModel, "smallIcon");
    }
    
    public void setSmallIcon(ModelElement3 classModel, String smallIcon) {
        
        setStringProperty(classModel, "smallIcon", smallIcon);
    }

    public String getLargeIcon(ModelElement3 classModel) {
       
        return getStringProperty(classModel, "largeIcon");
    }
    
    public void setLargeIcon(ModelElement3 classModel, String largeIcon) {
        
        setStringProperty(classModel, "largeIcon", largeIcon);
    }

    public String getDescription(ModelElement3 classModel) {
       
        return getStringProperty(classModel, "description");
    }
    
    public void setDescription(ModelElement3 classModel, String description) {
        
        setStringProperty(classModel, "description", description);
    }

    public String getJndiName(ModelElement3 classModel) {
       
        return getStringProperty(classModel, "jndiName");
    }
    
    public void setJndiName(ModelElement3 classModel, String jndiName) {
        
        setStringProperty(classModel, "jndiName", jndiName);
    }

    public String getJndiLocalName(ModelElement3 classModel) {
       
        return getStringProperty(classModel, "jndiLocalName");
    }
    
    public void setJndiLocalName(ModelElement3 classModel, String jndiLocalName) {
        
        setStringProperty(classModel, "jndiLocalName", jndiLocalName);
    }

    /**
     * Falls back to the class's own name when the ORM detail links no table model.
     */
    public String getTableName(ModelElement3 classModel) {
          
        ModelElement3 database = getTableModel(classModel);
        if (database != null)
            return database.getName();
        return classModel.getName();
    }

    /**
     * Renames the linked table model, if any; nothing is created when the link is missing.
     */
    public void setTableName(ModelElement3 classModel, String name) {
        
        ModelElement3 database = getTableModel(classModel);
        if (database != null)
            database.setName(name);
    }

    /**
     * Follows the composite "ormDetail" property to its "tableModel" reference, giving null if
     * either is missing.
     */
    private ModelElement3 getTableModel(ModelElement3 classModel) {
        
        ModelElement3 database = null;
        final String peOrm_detail = "ormDetail";
        ModelElement3 ormDetail = classModel.getModelPropertyAsCompositeMetaModelElement(peOrm_detail);
        if (ormDetail != null) {
            final String peTableModel = "tableModel";
            database = ormDetail.getModelPropertyAsMetaModelElement(peTableModel);
        }
        return database;
    }
    
    /**
     * Defaults to false, and a detail is created only when it is set to true.
     */
    public boolean getReEntrant(ModelElement3 classModel) {
        
        return getBooleanProperty(classModel, "reEntrant", false);
    }
    
    public void setReEntrant(ModelElement3 classModel, boolean reEntrant) {
        
        setBooleanProperty(classModel, "reEntrant", reEntrant);
    }

    /**
     * The default depends on the bean type. Session beans (2) default to having a home and a
     * remote interface, entity beans (1) to a local interface and a local home, and other types to
     * none. Once the class has a detail, the stored flag is returned instead of that default.
     */
    public boolean getHasHome(ModelElement3 classModel) {
        
        boolean hasX = false;
        if (!hasX)
            hasX = getBooleanProperty(classModel, "hasHome", getBeanType(classModel) == 2);
        return hasX;
    }
    
    public void setHasHome(ModelElement3 classModel, boolean hasHome) {
        
        setBooleanProperty(classModel, "hasHome", hasHome);
    }

    public boolean getHasLocalHome(ModelElement3 classModel) {
        
        boolean hasX = false;
        if (!hasX)
            hasX = getBooleanProperty(classModel, "hasLocalHome", getBeanType(classModel) == 1);
        return hasX;
    }
    
    public void setHasLocalHome(ModelElement3 classModel, boolean hasLocalHome) {
        
        setBooleanProperty(classModel, "hasLocalHome", hasLocalHome);
    }

    public boolean getHasRemote(ModelElement3 classModel) {
        
        boolean hasX = false;
        if (!hasX)
            hasX = getBooleanProperty(classModel, "hasRemote", getBeanType(classModel) == 2);
        return hasX;
    }
    
    public void setHasRemote(ModelElement3 classModel, boolean hasRemote) {
        
        setBooleanProperty(classModel, "hasRemote", hasRemote);
    }

    public boolean getHasLocal(ModelElement3 classModel) {
        
        boolean hasX = false;
        if (!hasX)
            hasX = getBooleanProperty(classModel, "hasLocal", getBeanType(classModel) == 1);
        return hasX;
    }
    
    public void setHasLocal(ModelElement3 classModel, boolean hasLocal) {
        
        setBooleanProperty(classModel, "hasLocal", hasLocal);
    }

    public String getPrimaryKeyName(ModelElement3 classModel) {
        
        return getPrimaryKeyName(classModel, false);
    }
    
    /**
     * For a non-simple key, a class whose master view has an "EntityBeanPrimaryKeyLink" connector
     * takes the name of the first such connector's child element. Without one, the name is
     * resolved like the other type names with a "PK" suffix, for example "OrderPK". For a simple
     * key, the name is the type of the first primary-key attribute.
     */
    public String getPrimaryKeyName(ModelElement3 classModel, boolean isQualified) {
        
        String pkName = null;
        if (!getSimplePrimaryKey(classModel)) {
            // The class's master view among the project's diagrams; a class with none has no link.
            app.diagram.DiagramElement view = classModel.getMasterModelViewDiagramElement(classModel.getModelRepository().getDiagramModel());
            // A missing view or connector array leaves pkName null and leads to the derived name
            // below.
            Connector[] connectors = view == null ? null : view.getConnectors();
            if (connectors != null) {
                
                for (int i = 0; i < connectors.length; i++) {
                    
                    if (connectors[i].getTypeName().equals("EntityBeanPrimaryKeyLink")) {
                        pkName = connectors[i].getChildNode().getModelElement().getName();
                        break;
                    }
                }
            }
            
            if (pkName == null)
                pkName = resolveName(classModel, isQualified, "primaryKeyName", "PK");
            
        } else {
            
            ModelElement3 pkAttribute = null;
            // Attributes are scanned in iterator order, and the loop stops at the first one whose
            // key flag AttributeCodeDetail reports; that flag also depends on the class's
            // persistence management.
            Iterator iter = classModel.childIterator("Attribute");
            if (iter != null) {
                
                AttributeSupport attributeSupport = AttributeSupport.getInstance2();
                AttributeCodeDetail codeDetail = attributeSupport.getAttributeTypes();
                while (iter.hasNext() && pkAttribute == null) {
                    
                    ModelElement3 attribute = (ModelElement3)iter.next();
                    if (codeDetail.getIncludeInPrimaryKey(attribute)) {
                        
                        pkAttribute = attribute;
                    }
                }
                
                if (pkAttribute != null) {
                    
                    // A String type is used as written, and a model element type gives its simple
                    // or qualified name. Any other value, or no key attribute, leaves the result
                    // null.
                    Object pkType = attributeSupport.getModelValue(pkAttribute); 
                    if (pkType instanceof String)
                        pkName = (String)pkType;
                    else if (pkType instanceof ModelElement3) {
                        pkName = isQualified?ModelUtil.getQualifiedName((ModelElement3)pkType):((ModelElement3)pkType).getName();
                    }
                }
            }
        }
        return pkName;
    }
    
    /**
     * Stores the name that resolveName reads when synchronisation is off; setStringProperty turns
     * a blank name into null.
     */
    public void setPrimaryKeyName(ModelElement3 classModel, String primaryKeyName) {
        
        setStringProperty(classModel, "primaryKeyName", primaryKeyName);
    }

    /**
     * Reads 0 when no detail exists. AttributeCodeDetail reads this same property from the class's
     * detail to decide whether attribute key flags apply.
     */
    public int getPersistenceManagement(ModelElement3 classModel) {
        
        int value = 0;
        ModelElement3 codeDetail = getExistingCodeDetail(classModel);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsInt("persistenceManagement");
        return value;
    }
    
    /** Whether the container manages the bean's persistence (0) or the bean does: the persistence management. */
    public int getDeploymentState(ModelElement3 classModel) {
        return getPersistenceManagement(classModel);
    }

    /** How many entity bean relationships the class takes part in. */
    public int getEntityBeanRelationships(app.model.ModelParent classModel) {
        app.model.RelationshipEnd2[] ends = ModelUtil.getEntityBeanRelationships((ModelElement3) classModel);
        // A null array from ModelUtil counts as zero.
        return ends == null ? 0 : ends.length;
    }

    /**
     * Only a non-zero mode creates a detail, matching the 0 read when none exists.
     */
    public void setPersistenceManagement(ModelElement3 classModel, int persistenceManagement) {
        
        ModelElement3 codeDetail = getCodeDetail(classModel, persistenceManagement != 0);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsInt("persistenceManagement", persistenceManagement);
    }

    /**
     * "2.x" applies only when there is no detail; with a detail, the stored selection is returned.
     */
    public String getCmpVersion(ModelElement3 classModel) {
        
        String value = "2.x";
        ModelElement3 codeDetail = getExistingCodeDetail(classModel);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsStringSelection("cmpVersion");
        return value;
    }
    
    /**
     * Blank versions become null and do not create a detail.
     */
    public void setCmpVersion(ModelElement3 classModel, String version) {
        
        if (version != null && version.trim().length() == 0)
            version = null;
        ModelElement3 codeDetail = getCodeDetail(classModel, version != null);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsStringSelection("cmpVersion", version);
    }
    
    public String getEntityName(ModelElement3 classModel) {
    
        // The entity name is the class's model name; no stored value is consulted.
        return classModel.getName();
    }
    
    /**
     * Reads false without a detail, and setSimplePrimaryKey creates one only for true.
     */
    public boolean getSimplePrimaryKey(ModelElement3 classModel) {
        
        boolean value = false;
        ModelElement3 codeDetail = getExistingCodeDetail(classModel);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsBoolean("simplePrimaryKey");
        return value;
    }
    
    public void setSimplePrimaryKey(ModelElement3 classModel, boolean simplePrimaryKey) {
        
        ModelElement3 codeDetail = getCodeDetail(classModel, simplePrimaryKey);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsBoolean("simplePrimaryKey", simplePrimaryKey);
    }
    
    /**
     * Session, transaction and acknowledge modes all read 0 without a detail, and their setters
     * create one only for a non-zero value.
     */
    public int getSessionType(ModelElement3 classModel) {
        
        int value = 0;
        ModelElement3 codeDetail = getExistingCodeDetail(classModel);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsInt("sessionType");
        return value;
    }
    
    public void setSessionType(ModelElement3 classModel, int sessionType) {
        
        ModelElement3 codeDetail = getCodeDetail(classModel, sessionType != 0);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsInt("sessionType", sessionType);
    }
    
    public int getTransactionType(ModelElement3 classModel) {

        int value = 0;
        ModelElement3 codeDetail = getExistingCodeDetail(classModel);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsInt("transactionType");
        return value;
    }
    
    public void setTransactionType(ModelElement3 classModel, int transactionType) {
        
        ModelElement3 codeDetail = getCodeDetail(classModel, transactionType != 0);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsInt("transactionType", transactionType);
    }
    
    public int getAcknowledgeMode(ModelElement3 classModel) {
        
        int value = 0;
        ModelElement3 codeDetail = getExistingCodeDetail(classModel);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsInt("acknowledgeMode");
        return value;
    }
    
    public void setAcknowledgeMode(ModelElement3 classModel, int acknowledgeMode) {
    
        ModelElement3 codeDetail = getCodeDetail(classModel, acknowledgeMode != 0);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsInt("acknowledgeMode", acknowledgeMode);
    }
    
    // 1 = entity bean, 2 = session bean, 3 = message driven bean, 0 = none
    public short getBeanType(ModelElement3 classModel) {
        
        // Stereotypes are tested in a fixed order, so a class carrying more than one takes the
        // first match: entity before session before message driven.
        int value = 0;
        
        ModelWrapper modelWrapper = ModelWrapper.getInstance();
        if (modelWrapper.hasStereotype(classModel, "Entity Bean"))
            value = 1;
        else if (modelWrapper.hasStereotype(classModel, "Session Bean"))
            value = 2;
        else if (modelWrapper.hasStereotype(classModel, "Message Driven Bean"))
            value = 3;
            
        return (short)value;
    }

    /** The fields of an entity bean's primary key: its primary key attributes. */
    public ModelElement3[] collectFields(ModelElement3 classModel, AttributeSupport attributeSupport) {
        return getPrimaryKeyAttributes(classModel, attributeSupport);
    }

    /**
     * Returns null for a class that is not an entity bean or has no attribute iterator. An entity
     * bean without key attributes yields an empty array, and otherwise the order follows the
     * attribute iterator.
     */
    public ModelElement3[] getPrimaryKeyAttributes(ModelElement3 classModel, AttributeSupport attributeSupport) {
        
        ModelElement3[] attributes = null;
        if (getBeanType(classModel) == 1) {
            Iterator iter = classModel.childIterator("Attribute");
            if (iter != null) {
                
                AttributeCodeDetail codeDetail = attributeSupport.getAttributeTypes();
                ArrayList list = new ArrayList();
                while (iter.hasNext()) {
                    ModelElement3 attribute = (ModelElement3)iter.next();
                    // The key flag comes from the given support's AttributeCodeDetail, so it also
                    // depends on the class's persistence management.
                    if (codeDetail.getIncludeInPrimaryKey(attribute))
                        list.add(attribute);
                }
                attributes = (ModelElement3[]) list.toArray(new ModelElement3[list.size()]);
            }
        }
        return attributes;
    }
}
