/*
 * Holds the EJB settings of one class and copies them between two places: the model class (load,
 * save, matchesModel) and the annotated source type node (readFrom, applyTo, matchesSource,
 * removeFrom). The settings cover the bean kind, the session kind, the bean, remote and local
 * class names, persistence, the primary key class, the ORM config names and the named queries.
 * load and readFrom fill the fields, save and applyTo write those same fields back, and the
 * matches methods compare them against either side without writing any of them. For entities,
 * OrmMapper handles the class-level ORM data, and BeanTransactionMapper handles transaction
 * settings for every bean kind; both get this object as an argument. A three-state flag records
 * whether annotations are generated; it is resolved lazily from the code style or from the
 * settings of the entity's primary key member.
 */
package app.ejb.mapping2;

import model.convert.TextUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import app.association.AssociationMapping;
import app.association.EntityClassMapper;
import app.ejb5.ElementInfo;
import app.util.Logger;
import app.mapping4.ActionKind;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.model.EjbClassCodeDetail;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.NamedQuery;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import app.model.StereotypeSet;
import app.model11.TypeNode;
import app.model12.Annotation2;
import app.model12.AnnotationEntry;
import app.model12.AnnotationSet;
import app.model12.ArrayAnnotation;
import app.model12.AttributeList;
import app.model12.ElementGroup;
import app.model12.Resettable;
import app.model12.ValueExpression;
import app.signature.MemberList;
import codegen.style.CodeStyle;
import app.signature.TypeSpec;

/**
 * The fields start with session type, stateless kind and null names, and change only through
 * setters, load or readFrom. Every sync method reads these shared fields directly, so the outcome
 * of a save, applyTo or matches call depends on which load or readFrom ran last on the same
 * instance.
 */
public class EjbBeanSettings {
    // Predefined Suffixes for the names of the different types of Beans.
    public static final String BEAN_SUFFIX = "Bean";
    /**
     * The default remote interface name is the class name itself. For example, class "Order" gets
     * remote "Order" before any package prefix is added.
     */
    public static final String EMPTY_SUFFIX = "";
    /**
     * Default local interface suffix; class "Order" gets local "OrderLocal".
     */
    public static final String LOCAL_SUFFIX = "Local";


    // --------------------------------------------------------------------
    // Bean Type Settings:
    // --------------------------------------------------------------------
    public static final short TYPE_UNDEFINED = 0;
    /**
     * Bean kind codes. detectBeanType returns TYPE_UNDEFINED (0) when no stereotype it checks
     * applies, and save then leaves all bean stereotypes untouched.
     */
    public static final short TYPE_ENTITY = 1;
    public static final short TYPE_SESSION = 2;
    public static final short TYPE_MESSAGE_DRIVEN = 3;

    /**
     * Starts as a session bean. readFrom keeps whatever value is here when the source carries none
     * of the bean annotations it checks.
     */
    private short beanType = TYPE_SESSION;

    public short getBeanType() {
        return beanType;
    }

    /**
     * No range check; values outside the TYPE_ constants make the sync methods skip every
     * type-specific branch.
     */
    public void setBeanType( short _beantype ) {
        beanType = _beantype;
    }


    // --------------------------------------------------------------------
    // Session Kind Settings:
    // --------------------------------------------------------------------
    public static final short SESSION_STATELESS = 0;
    /**
     * Session kind codes. load, save and matchesModel map them one to one to the model's session
     * type numbers 0 and 1.
     */
    public static final short SESSION_STATEFUL = 1;

    /**
     * Starts as SESSION_STATELESS (0). load copies only the model values 0 and 1, so any other
     * code in the model leaves this field as it was.
     */
    private short sessionType = 0;


    public short getSessionType() {
        return sessionType;
    }

    public void setSessionType( short _sessiontype ) {
        sessionType = _sessiontype;
    }

    // --------------------------------------------------------------------
    // Bean Settings:
    // --------------------------------------------------------------------
    private String ejbName;

    /**
     * None of the model or source sync methods here reads or writes the EJB name. Apart from this
     * setter, only clearDescriptor changes it.
     */
    public String getEjbName() {
        return ejbName;
    }

    public void setEjbName( String _name ) {
        ejbName = _name;
    }

    /**
     * For session beans, load takes this from the "<Class>Bean" default or from the code detail.
     * Entity and message driven beans use the class name itself, and applyTo renames the source
     * type to this value.
     */
    private String beanClassName;

    public String getBeanClassName() {
        return beanClassName;
    }

    public void setBeanClassName( String _classname ) {
        beanClassName = _classname;
    }


    // --------------------------------------------------------------------
    // Local/Remote Interface Settings:
    // --------------------------------------------------------------------
    private String localName;
    /**
     * A null interface name means the bean has no such interface. save then stores
     * hasRemote/hasLocal false, and applyTo removes the matching annotation. Names may be package
     * qualified.
     */
    private String remoteName;

    /**
     * Set to true by readFrom when the source has the mapped superclass annotation. It makes save
     * choose the abstract persistable stereotype and makes applyTo write the mapped superclass
     * marker instead of the entity annotation.
     */
    private boolean abstractPersistable;
    private boolean serializable;
    /**
     * Only kept for stateful beans in transaction mode 0; load forces it to false in every other
     * case.
     */
    private boolean sessionSynchronized;
    /**
     * load stores a blank key class from the model as null, so "no key class" has one form here.
     */
    private String primaryKeyClass;

    /**
     * On/off option codes kept as short values like the other settings.
     */
    public static final short OPTION_OFF = 0;
    public static final short OPTION_ON = 1;

    public String getLocalName() {
        return localName;
    }

    public void setLocalName( String _localname ) {
        localName = _localname;
    }

    /**
     * Requires a non-null local name. The text after the last dot is returned, so
     * "com.shop.OrderLocal" gives "OrderLocal". A name without a dot, or whose only dot is at
     * index 0, is returned unchanged.
     */
    public String getLocalShortName() {
        int dot_idx = localName.lastIndexOf( "." );
        if ( dot_idx > 0 )
            return localName.substring( dot_idx + 1 );
        return localName;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName( String _remotename ) {
        remoteName = _remotename;
    }

    /**
     * Same rule as getLocalShortName, applied to the remote name; it also requires a non-null
     * remote name.
     */
    public String getRemoteShortName() {
        int dot_idx = remoteName.lastIndexOf( "." );
        if ( dot_idx > 0 )
            return remoteName.substring( dot_idx + 1 );
        return remoteName;
    }

    public boolean isAbstractPersistable() {
        return abstractPersistable;
    }

    public void setAbstractPersistable( boolean _abstractPersistable ) {
        abstractPersistable = _abstractPersistable;
    }

    public boolean isSerializable() {
        return serializable;
    }

    public void setSerializable( boolean _serializable ) {
        serializable = _serializable;
    }

    public boolean isSessionSynchronized() {
        return sessionSynchronized;
    }

    public void setSessionSynchronized( boolean _sessionsync ) {

        sessionSynchronized = _sessionsync;
    }

    public String getPrimaryKeyClass() {
        return primaryKeyClass;
    }

    public void setPrimaryKeyClass( String _keyClass ) {

        primaryKeyClass = _keyClass;
    }


    /**
     * Returns true only when all three names follow the default pattern for _entityName. With
     * "Order", the bean class must be "OrderBean", the remote name "Order" and the local name
     * "OrderLocal". If the bean class differs, the result is false without checking the others.
     */
    private boolean hasMatchingNames( String _entityName ) {
        boolean mismatches = false;
        if ((_entityName + BEAN_SUFFIX).equals( getBeanClassName() )) {
            mismatches = (_entityName + EMPTY_SUFFIX).equals( getRemoteName() );
            mismatches = mismatches && (_entityName + LOCAL_SUFFIX).equals( getLocalName() );
        }

        return mismatches;
    }


    // --------------------------------------------------------------------
    // Persistence Settings:
    // --------------------------------------------------------------------
    private short persistenceKind = 0;

    /**
     * Persistence kind codes. load and save copy only the codes 0 and 1 between the fields and the
     * model, and only for session and message driven beans.
     */
    public static final short PERSIST_NONE = 0;
    public static final short PERSIST_CMP = 1;
    public static final short PERSIST_BMP = 2;
    public static final short PERSIST_CONTAINER = 3;
    

    public short getPersistenceKind() {
        return persistenceKind;
    }

    public void setPersistenceKind( short _kind ) {
        persistenceKind = _kind;
    }


    // --------------------------------------------------------------------
    // Transaction Attributes
    // --------------------------------------------------------------------
    private short transactionType = 0;
    /**
     * Deployment and JNDI values are plain holders set and read through their accessors.
     */
    private ColumnInfo deploymentInfo;
    private String jndiName;


    public void setTransactionType( short _transactionType ) {
        transactionType = _transactionType;
    }

    public short getTransactionType() {
        return transactionType;
    }

    public ColumnInfo getDeploymentInfo() {
        return deploymentInfo;
    }

    public void setDeploymentInfo( ColumnInfo _info ) {
        deploymentInfo = _info;
    }

    public void setJndiName( String _jndiName ) {
        jndiName = _jndiName;
    }

    public String getJndiName() {
        return jndiName;
    }

    /**
     * Names of the ORM config elements in the model's collection order. load sets null rather than
     * an empty array when there are none, and matchesModel relies on that difference.
     */
    private String[] configNames;

    public String[] getConfigNames() {
        return configNames;
    }

    public void setConfigNames( String[] _names ) {
        configNames = _names;
    }


    /**
     * Named queries as name/query pairs; null means none. load and readFrom never store an empty
     * array. save and matchesSource match entries by name, and applyTo writes them by position.
     */
    private QueryDefinition[] queries;

    public QueryDefinition[] getQueries() {
        return queries;
    }

    public void setQueries( QueryDefinition[] _queries ) {
        queries = _queries;
    }


    // --------------------------------------------------------------------
    // Model Synchronization
    // --------------------------------------------------------------------

    // Derives the bean type from the stereotypes of the class. An entity bean
    // only counts when its ORM detail is linked or has persistence mode 0.
    public static short detectBeanType( PackageElement _class ) {
        // Scans the class's meta model elements until one sets a type, so the first stereotype
        // that applies decides. Elements whose model type is not "Stereotype" are skipped.
        StereotypeSet stereotypes = _class.getStereotypes();
        int type = TYPE_UNDEFINED;
        Iterator iterator = stereotypes.metaModelElementIterator();
        while (iterator.hasNext() && type == TYPE_UNDEFINED) {
            ModelElement3 element = (ModelElement3) iterator.next();
            // An "Entity Bean" stereotype whose ORM detail does not qualify leaves the type
            // undefined, so the scan goes on and a later session or message driven stereotype can
            // still decide.
            if ("Stereotype".equals( element.getModelType() )) {
                String name = element.getName();
                if ("Entity Bean".equals( name )) {
                    ORMClassDetail ormDetail = _class.getOrmDetail();
                    if (ormDetail != null) {
                        if (ormDetail.getDetailElement() != null) {
                            type = TYPE_ENTITY;
                            // The type is now set, so the while condition ends the loop on the
                            // next check.
                            continue;
                        }
                        // With no linked detail element, the entity still counts when the ORM
                        // detail's persistence mode is 0.
                        if (ormDetail.getPersistenceMode() == 0) {
                            type = TYPE_ENTITY;
                        }
                    }
                    continue;
                }
                if ("Session Bean".equals( name )) {
                    type = TYPE_SESSION;
                    continue;
                }
                if ("Message Driven Bean".equals( name )) {
                    type = TYPE_MESSAGE_DRIVEN;
                }
            }
        }
        // type only ever holds one of the four short TYPE_ constants, so the narrowing cast keeps
        // its value.
        return (short) type;
    }

    // True for an entity bean that is not recognized by detectBeanType.
    public static boolean isUnmappedEntity( PackageElement _class ) {
        // This is the entity case that detectBeanType rejects. It is true when the "Entity Bean"
        // stereotype is present and either there is no ORM detail, or there is neither a detail
        // element nor persistence mode 0.
        boolean unmapped = false;
        if (_class.getStereotypes().hasStereotype( "Entity Bean" )) {
            ORMClassDetail ormDetail = _class.getOrmDetail();
            if (ormDetail == null) {
                unmapped = true;
            } else if (ormDetail.getDetailElement() == null && ormDetail.getPersistenceMode() != 0) {
                unmapped = true;
            }
        }
        return unmapped;
    }

    /**
     * Fills the fields from the model class, reading the bean-specific values from its EJB code
     * detail. An entity also loads its ORM class mapping into _mapping, which must then be an
     * EntityClassMapper because of the cast below. Fields of other bean kinds keep their earlier
     * values.
     */
    public void load( PackageElement _class, ClassMapping _mapping ) {
        beanType = detectBeanType( _class );
        EjbClassCodeDetail codeDetail = _class.getEjbCodeDetail();
        // A missing code detail is created and attached here, so even a load changes the model
        // when the class had none.
        if (codeDetail == null) {
            codeDetail = (EjbClassCodeDetail) _class.getModelRepository().createModelElement( "EJBClassCodeDetail" );
            _class.setEjbCodeDetail( codeDetail );
        }
        if (beanType == TYPE_SESSION) {
            // Model codes other than 0 and 1 leave sessionType as it was.
            switch (codeDetail.getSessionType()) {
                case 0:
                    sessionType = SESSION_STATELESS;
                    break;
                case 1:
                    sessionType = SESSION_STATEFUL;
                    break;
                default:
                    break;
            }
            boolean sessionSync = false;
            // Synchronization is honoured only for a stateful bean with transaction mode 0;
            // otherwise it is stored as false even when the code detail has it set.
            if (getSessionType() == SESSION_STATEFUL && codeDetail.getTransactionMode() == 0) {
                sessionSync = codeDetail.isImplSessionSyncIntf();
            }
            setSessionSynchronized( sessionSync );
            if (sessionSync) {
                // Adds the interface both to the realizations string and to the mapping's imports,
                // and adds the import only once so repeated loads do not duplicate it.
                addImplementedInterface( _class, _mapping, "javax.ejb.SessionSynchronization" );
                if (!_mapping.getImports().contains( StandardTypes.SESSION_SYNCHRONIZATION )) {
                    _mapping.getImports().add( StandardTypes.SESSION_SYNCHRONIZATION );
                }
            }
            // Unqualified interface names get the mapping's package as prefix. A null or blank
            // package gives an empty prefix, so for package "com.shop" the prefix is "com.shop.".
            String packageName = _mapping.getPackageName();
            String prefix;
            if (packageName != null && packageName.trim().length() > 0) {
                prefix = packageName + ".";
            } else {
                prefix = "";
            }
            boolean useDefaultNames = codeDetail.isUseDefaultNames();
            // With default names, class "Order" gives "OrderBean"; without them, the name stored
            // in the code detail is used as is.
            String beanClass = useDefaultNames ? _class.getName() + BEAN_SUFFIX : codeDetail.getBeanClassName();
            String remote = null;
            String local = null;
            if (codeDetail.hasRemote()) {
                if (useDefaultNames) {
                    remote = _class.getName() + EMPTY_SUFFIX;
                } else {
                    remote = codeDetail.getRemoteName();
                }
                // Only names without any dot are qualified: "Order" becomes "com.shop.Order",
                // while "api.Order" is kept.
                if (remote.indexOf( "." ) < 0) {
                    remote = prefix + remote;
                }
            }
            if (codeDetail.hasLocal()) {
                if (useDefaultNames) {
                    local = _class.getName() + LOCAL_SUFFIX;
                } else {
                    local = codeDetail.getLocalName();
                }
                if (local.indexOf( "." ) < 0) {
                    local = prefix + local;
                }
            }
            // A missing remote or local interface is stored as null, which save and applyTo read
            // as "no such interface".
            setBeanClassName( beanClass );
            setRemoteName( remote );
            setLocalName( local );
        } else if (beanType == TYPE_ENTITY) {
            String keyClass = codeDetail.getPrimaryKeyClass();
            // A whitespace-only key class is turned into null so it is stored the same way as an
            // absent one.
            if (keyClass != null && keyClass.trim().length() == 0) {
                keyClass = null;
            }
            setPrimaryKeyClass( keyClass );
            boolean serial = codeDetail.isSerializable();
            setSerializable( serial );
            if (serial) {
                addImplementedInterface( _class, _mapping, "java.io.Serializable" );
                if (!_mapping.getImports().contains( StandardTypes.SERIALIZABLE )) {
                    _mapping.getImports().add( StandardTypes.SERIALIZABLE );
                }
            }
            setBeanClassName( _class.getName() );
            // ORM class settings are loaded into the mapping, which this cast requires to be an
            // EntityClassMapper.
            OrmMapper.loadClassMapping( _class, (EntityClassMapper) _mapping );
            setConfigNames( readConfigNames( _class ) );
            ORMClassDetail ormDetail = _class.getOrmDetail();
            // Builds one QueryDefinition per named query in collection order. A missing or empty
            // collection gives null, not an empty array.
            ModelElementCollection namedQueries = null;
            if (ormDetail != null) {
                namedQueries = ormDetail.getNamedQueries( false );
            }
            if (namedQueries != null && namedQueries.metaModelElementCount() != 0) {
                QueryDefinition[] definitions = new QueryDefinition[namedQueries.metaModelElementCount()];
                for (int i = 0; i < definitions.length; i++) {
                    NamedQuery namedQuery = (NamedQuery) namedQueries.getMetaModelElementAt( i );
                    definitions[i] = new QueryDefinition( namedQuery.getName(), namedQuery.getQuery() );
                }
                setQueries( definitions );
            } else {
                setQueries( null );
            }
        } else if (beanType == TYPE_MESSAGE_DRIVEN) {
            // Message driven beans only take their class name; interface and session fields keep
            // their earlier values.
            setBeanClassName( _class.getName() );
        }
        // Only the codes 0 and 1 are copied; any other model value leaves persistenceKind
        // unchanged.
        if (beanType == TYPE_SESSION || beanType == TYPE_MESSAGE_DRIVEN) {
            switch (codeDetail.getPersistenceKind()) {
                case 0:
                    setPersistenceKind( (short) 0 );
                    break;
                case 1:
                    setPersistenceKind( (short) 1 );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the names of the ORM config elements in collection order. It returns null when there
     * is no ORM detail or the collection is missing or empty, never an empty array.
     */
    private String[] readConfigNames( PackageElement _class ) {
        ORMClassDetail ormDetail = _class.getOrmDetail();
        String[] names = null;
        if (ormDetail != null) {
            ModelElementCollection elements = ormDetail.getConfigElements( false );
            if (elements != null && !elements.isMetaModelElementEmpty()) {
                ModelElement3[] array = elements.toMetaModelElementArray();
                names = new String[array.length];
                for (int i = 0; i < array.length; i++) {
                    names[i] = array[i].getName();
                }
            }
        }
        return names;
    }

    /**
     * Writes the fields back into the model class. First it sets the stereotypes so exactly one
     * bean stereotype of the current type remains, then it writes the code detail, and then it
     * either reconciles the named queries (entities) or deletes the ORM detail (other kinds). An
     * undefined bean type changes no stereotypes.
     */
    public void save( ClassMapping _mapping, PackageElement _class ) {
        StereotypeSet stereotypes = _class.getStereotypes();
        switch (beanType) {
            case TYPE_ENTITY:
                {
                    stereotypes.ensureHasStereotype( "Entity Bean", _class.getModelRepository() );
                    stereotypes.removeStereotype( "Session Bean" );
                    stereotypes.removeStereotype( "Message Driven Bean" );
                    // An abstract persistable entity swaps "ORM Persistable" for "ORM Abstract
                    // Persistable"; the break skips the non-abstract branch below.
                    if (isAbstractPersistable()) {
                        stereotypes.ensureHasStereotype( "ORM Abstract Persistable", _class.getModelRepository() );
                        stereotypes.removeStereotype( "ORM Persistable" );
                        break;
                    }
                    stereotypes.ensureHasStereotype( "ORM Persistable", _class.getModelRepository() );
                    stereotypes.removeStereotype( "ORM Abstract Persistable" );
                    break;
                }
            case TYPE_SESSION:
                {
                    stereotypes.ensureHasStereotype( "Session Bean", _class.getModelRepository() );
                    stereotypes.removeStereotype( "Entity Bean" );
                    stereotypes.removeStereotype( "ORM Persistable" );
                    stereotypes.removeStereotype( "Message Driven Bean" );
                    break;
                }
            case TYPE_MESSAGE_DRIVEN:
                {
                    stereotypes.ensureHasStereotype( "Message Driven Bean", _class.getModelRepository() );
                    stereotypes.removeStereotype( "Session Bean" );
                    stereotypes.removeStereotype( "Entity Bean" );
                    stereotypes.removeStereotype( "ORM Persistable" );
                    break;
                }
            default:
                break;
        }
        // Creates the code detail when missing, as load does, so the writes below always have a
        // target.
        EjbClassCodeDetail codeDetail = _class.getEjbCodeDetail();
        if (codeDetail == null) {
            codeDetail = (EjbClassCodeDetail) _class.getModelRepository().createModelElement( "EJBClassCodeDetail" );
            _class.setEjbCodeDetail( codeDetail );
        }
        if (beanType == TYPE_SESSION) {
            // Session kinds other than the two constants leave the model's session type unchanged.
            switch (sessionType) {
                case SESSION_STATELESS:
                    codeDetail.setSessionType( 0 );
                    break;
                case SESSION_STATEFUL:
                    codeDetail.setSessionType( 1 );
                    break;
                default:
                    break;
            }
            codeDetail.setBeanClassName( getBeanClassName() );
            // A null remote name only clears hasRemote; the remote name stored in the code detail
            // is left as it was.
            if (getRemoteName() == null) {
                codeDetail.setHasRemote( false );
            } else {
                codeDetail.setHasRemote( true );
                codeDetail.setRemoteName( getRemoteName() );
            }
            if (getLocalName() == null) {
                codeDetail.setHasLocal( false );
            } else {
                codeDetail.setHasLocal( true );
                codeDetail.setLocalName( getLocalName() );
            }
            // The code detail is marked as using default names only when all three names follow
            // the pattern for the mapping name. For mapping "Order", that means "OrderBean",
            // "Order" and "OrderLocal".
            codeDetail.setUseDefaultNames( hasMatchingNames( _mapping.getName() ) );
        }
        if (beanType == TYPE_SESSION || beanType == TYPE_MESSAGE_DRIVEN) {
            // Only codes 0 and 1 are written; other values leave the model's persistence kind
            // unchanged.
            switch (persistenceKind) {
                case 0:
                    codeDetail.setPersistenceKind( 0 );
                    break;
                case 1:
                    codeDetail.setPersistenceKind( 1 );
                    break;
                default:
                    break;
            }
        }
        if (beanType == TYPE_ENTITY) {
            // Entity values are written directly. The named queries are then reconciled by name,
            // so existing model elements are reused rather than recreated.
            codeDetail.setPrimaryKeyClass( getPrimaryKeyClass() );
            codeDetail.setSerializable( isSerializable() );
            ORMClassDetail ormDetail = _class.getOrmDetail();
            ModelElementCollection namedQueries = null;
            NamedQuery[] existing = null;
            if (ormDetail != null) {
                namedQueries = ormDetail.getNamedQueries( false );
                if (namedQueries != null) {
                    // Copies the current named query elements into a typed array before the map
                    // below indexes them by name.
                    existing = java.util.Arrays.asList( namedQueries.toMetaModelElementArray() ).toArray( new NamedQuery[0] );
                }
            }
            QueryDefinition[] definitions = getQueries();
            // A query name seen twice in the model keeps only its last element in this map.
            Map<String, NamedQuery> existingByName = new HashMap<>();
            if (existing != null) {
                for (NamedQuery namedQuery : existing) {
                    existingByName.put( namedQuery.getName(), namedQuery );
                }
            }
            if (definitions != null) {
                for (QueryDefinition definition : definitions) {
                    // Removing a query from the map marks it as still defined. Anything left in
                    // the map after the loop is deleted. If two definitions share a name, the
                    // second finds nothing and gets a newly created element.
                    NamedQuery namedQuery = existingByName.remove( definition.getName() );
                    if (namedQuery == null) {
                        namedQuery = (NamedQuery) _class.getModelRepository().createElement( "ORMNamedQuery", definition.getName() );
                        // The ORM detail and its named query collection are created only when a
                        // new query needs a place. Passing true to getNamedQueries is the variant
                        // used when the collection must exist.
                        if (namedQueries == null) {
                            if (ormDetail == null) {
                                ormDetail = (ORMClassDetail) _class.getModelRepository().createModelElement( "ORMClassDetail" );
                                _class.setOrmDetail( ormDetail );
                            }
                            namedQueries = ormDetail.getNamedQueries( true );
                        }
                        namedQueries.addMetaModelElement( namedQuery );
                    }
                    // Sets the query text on both reused and newly created elements.
                    namedQuery.setQuery( definition.getQuery() );
                }
            }
            // queries that are no longer defined are dropped from the model
            for (NamedQuery namedQuery : existingByName.values()) {
                // namedQueries is non-null here whenever the map has entries, because the map was
                // filled only from that collection.
                namedQueries.removeMetaModelElement( namedQuery );
            }
        } else {
            // Non-entity beans store the synchronization flag and lose their ORM detail entirely.
            if (beanType == TYPE_SESSION) {
                codeDetail.setModelPropertyAsBoolean( "implSessionSyncIntf", isSessionSynchronized() );
            }
            ORMClassDetail ormDetail = _class.getOrmDetail();
            if (ormDetail != null) {
                _class.getModelRepository();
                // The linked detail element is deleted before the ORM detail itself. The class
                // reference is then cleared so getOrmDetail returns null afterwards.
                ModelElement3 detail = ormDetail.getDetailElement();
                if (detail != null) {
                    detail.delete( null );
                }
                ormDetail.delete( null );
                _class.setOrmDetail( null );
            }
        }
    }

    /**
     * Returns true only when every stored setting equals the model class; the first difference
     * returns false. Like load, it creates and attaches a code detail when none exists. A class
     * with none of the three bean stereotypes never matches.
     */
    public boolean matchesModel( PackageElement _class ) {
        StereotypeSet stereotypes = _class.getStereotypes();
        if (stereotypes.hasStereotype( "Entity Bean" )) {
            if (beanType != TYPE_ENTITY) {
                return false;
            }
        } else if (stereotypes.hasStereotype( "Session Bean" )) {
            if (beanType != TYPE_SESSION) {
                return false;
            }
        } else {
            // Reached only when neither entity nor session stereotype is present; then the message
            // driven stereotype must be present and match beanType.
            if (!stereotypes.hasStereotype( "Message Driven Bean" )) {
                return false;
            }
            if (beanType != TYPE_MESSAGE_DRIVEN) {
                return false;
            }
        }
        EjbClassCodeDetail codeDetail = _class.getEjbCodeDetail();
        if (codeDetail == null) {
            codeDetail = (EjbClassCodeDetail) _class.getModelRepository().createModelElement( "EJBClassCodeDetail" );
            _class.setEjbCodeDetail( codeDetail );
        }
        if (beanType == TYPE_SESSION) {
            // Only model session types 0 and 1 are compared; other values pass this check.
            if (codeDetail.getSessionType() == 1 && sessionType != SESSION_STATEFUL) {
                return false;
            }
            if (codeDetail.getSessionType() == 0 && sessionType != SESSION_STATELESS) {
                return false;
            }
            // hasRemote must agree with having a non-blank remote name. The names themselves are
            // then compared with TextUtil.isEqual, and the local interface is checked the same way
            // below.
            if (codeDetail.hasRemote() != (getRemoteName() != null && getRemoteName().trim().length() > 0)) {
                return false;
            }
            if (!TextUtil.isEqual( codeDetail.getRemoteName(), getRemoteName() )) {
                return false;
            }
            if (codeDetail.hasLocal() != (getLocalName() != null && getLocalName().trim().length() > 0)) {
                return false;
            }
            if (!TextUtil.isEqual( codeDetail.getLocalName(), getLocalName() )) {
                return false;
            }
            boolean sessionSync = false;
            // Computes the expected synchronization flag with the same rule as load: stateful and
            // transaction mode 0.
            if (codeDetail.getSessionType() == 1 && codeDetail.getTransactionMode() == 0) {
                sessionSync = codeDetail.isImplSessionSyncIntf();
            }
            if (sessionSync != isSessionSynchronized()) {
                return false;
            }
        }
        // Transaction compatibility is checked for every bean type, not only sessions.
        if (!BeanTransactionMapper.getInstance().checkCompatibility( this, codeDetail )) {
            return false;
        }
        if (beanType == TYPE_ENTITY) {
            if (!TextUtil.isEqual( getPrimaryKeyClass(), codeDetail.getPrimaryKeyClass() )) {
                return false;
            }
            if (codeDetail.isSerializable() != isSerializable()) {
                return false;
            }
            if (!OrmMapper.mappingMatches( this, _class )) {
                return false;
            }
            // Config names must match in count and position, so ["a","b"] against ["b","a"] fails.
            // Null on one side and non-null on the other also fails.
            String[] modelNames = readConfigNames( _class );
            String[] names = getConfigNames();
            if (modelNames != null) {
                if (names == null) {
                    return false;
                }
                if (names.length != modelNames.length) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    if (!modelNames[i].equals( names[i] )) {
                        return false;
                    }
                }
            } else if (names != null) {
                return false;
            }
            ORMClassDetail ormDetail = _class.getOrmDetail();
            ModelElementCollection namedQueries = null;
            if (ormDetail != null) {
                namedQueries = ormDetail.getNamedQueries( false );
            }
            QueryDefinition[] definitions = getQueries();
            // Without a named query collection, any stored query is a difference. With one, the
            // count must match and each stored name must resolve to an element with equal query
            // text.
            if (namedQueries == null) {
                if (definitions != null && definitions.length > 0) {
                    return false;
                }
            } else {
                if (definitions == null || definitions.length == 0) {
                    return false;
                }
                if (namedQueries.metaModelElementCount() != definitions.length) {
                    return false;
                }
                for (QueryDefinition definition : definitions) {
                    NamedQuery namedQuery = (NamedQuery) namedQueries.getMetaModelElementByName( definition.getName() );
                    if (namedQuery == null || !namedQuery.getQuery().equals( definition.getQuery() )) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    // --------------------------------------------------------------------
    // Source Synchronization
    // --------------------------------------------------------------------

    public void applyTo( TypeNode _source, ClassMapping _mapping ) {
        // Writes the settings into the source node: the bean-type annotation, entity ORM and named
        // query annotations, interfaces, the type name, the remote and local annotations, and last
        // the transaction annotations. beanAnnotation stays null for an undefined type or for a
        // session kind other than the two constants.
        TypeSpec beanAnnotation = null;
        switch (beanType) {
            case TYPE_ENTITY:
                beanAnnotation = AnnotationTypes.entityAnnotation;
                break;
            case TYPE_SESSION:
                if (sessionType == SESSION_STATEFUL) {
                    beanAnnotation = AnnotationTypes.statefulAnnotation;
                    break;
                }
                if (sessionType == SESSION_STATELESS) {
                    beanAnnotation = AnnotationTypes.statelessAnnotation;
                }
                break;
            case TYPE_MESSAGE_DRIVEN:
                beanAnnotation = AnnotationTypes.messageDrivenAnnotation;
                break;
            default:
                break;
        }
        // Decides once, only for entities, whether annotations are generated, while the state is
        // unknown and the code style asks for detection.
        if (generateAnnotationsState == STATE_UNKNOWN && CodeStyle.getInstance().isDetectAnnotations() && AnnotationTypes.entityAnnotation.equals( beanAnnotation )) {
            // A class that was just added takes the code convention's default.
            if (_mapping.getOwner() == ActionKind.ADDED) {
                generateAnnotationsState = CodeStyle.getInstance().getGenerateAnnotationInCodeConvention() ? STATE_YES : STATE_NO;
            } else {
                Logger.debug( "scanning2 for generate annotation in entity bean..." + hashCode() );
                boolean found = false;
                AttributeMapping keyMember = null;
                AttributeMapping[] members = _mapping.getAttributes();
                int count = members != null ? members.length : 0;
                // Looks for the primary key member. The scan stops at the first key that is not
                // transient; a transient key is remembered as keyMember but scanning goes on.
                for (int i = 0; i < count && !found; i++) {
                    AttributeMapping member = members[i];
                    PersistenceMapping settings = ejbSettings(member);
                    if (settings != null && settings.isPrimaryKey()) {
                        if (!settings.isTransientValue()) {
                            found = true;
                        }
                        keyMember = member;
                    }
                }
                // No non-transient key, or a newly added key member, falls back to the code
                // convention. Otherwise the key member's own settings decide.
                if (!found) {
                    generateAnnotationsState = CodeStyle.getInstance().getGenerateAnnotationInCodeConvention() ? STATE_YES : STATE_NO;
                } else if (keyMember.getOwner() == ActionKind.ADDED) {
                    generateAnnotationsState = CodeStyle.getInstance().getGenerateAnnotationInCodeConvention() ? STATE_YES : STATE_NO;
                } else {
                    generateAnnotationsState = ejbSettings(keyMember).isGenerateAnnotations() ? STATE_YES : STATE_NO;
                }
            }
            // Stores the resolved state through the setter, so later calls skip this detection.
            setGenerateAnnotations( generateAnnotationsState == STATE_YES );
        }
        // A source without annotations gets a new, attached set so the code below can add to it.
        AnnotationSet annotations = _source.getAnnotations();
        if (annotations == null) {
            annotations = new AnnotationSet();
            _source.setAnnotations( annotations );
        }
        try {
            // keep the annotation of the current bean type, remove those of the other types
            Annotation2 typeAnnotation = annotations.find( beanAnnotation );
            // Walks the session bean annotation types from last to first. Every listed type other
            // than beanAnnotation is removed, so at most the current type's annotation stays.
            for (int length = AnnotationTypes.sessionBeanAnnotations.length; length > 0; length--) {
                if (AnnotationTypes.sessionBeanAnnotations[length - 1].equals( beanAnnotation )) {
                    String name = null;
                    // A name attribute is wanted only for stateful or stateless beans whose
                    // mapping name differs from the bean class. Mapping "Order" with bean class
                    // "OrderBean" gives the attribute name "Order".
                    if (AnnotationTypes.statefulAnnotation.equals( beanAnnotation ) || AnnotationTypes.statelessAnnotation.equals( beanAnnotation )) {
                        name = _mapping.getName();
                        if (name.equals( getBeanClassName() )) {
                            name = null;
                        }
                    }
                    // An existing annotation that is not an attribute list cannot hold the name,
                    // so it is dropped and rebuilt below.
                    if (name != null && typeAnnotation != null && !(typeAnnotation instanceof AttributeList)) {
                        annotations.remove( typeAnnotation );
                        typeAnnotation = null;
                    }
                    // With no annotation present, a bare marker is added when no name is needed,
                    // and an attribute list with the name otherwise.
                    if (typeAnnotation == null) {
                        if (name == null) {
                            typeAnnotation = new AnnotationEntry( beanAnnotation, null );
                        } else {
                            AttributeList normal = new AttributeList( beanAnnotation, null );
                            normal.setValue( "name", name, true );
                            typeAnnotation = normal;
                        }
                        annotations.add( typeAnnotation );
                    } else if (name != null) {
                        AttributeList normal;
                        if (typeAnnotation instanceof AttributeList) {
                            normal = (AttributeList) typeAnnotation;
                        } else {
                            annotations.remove( typeAnnotation );
                            normal = new AttributeList( beanAnnotation, null );
                            typeAnnotation = normal;
                            annotations.add( typeAnnotation );
                        }
                        normal.setValue( "name", name, true );
                    } else if (typeAnnotation instanceof AttributeList) {
                        AttributeList normal = (AttributeList) typeAnnotation;
                        normal.removeValue( "name" );
                        if (normal.getValueCount() == 0) {
                            annotations.remove( typeAnnotation );
                            typeAnnotation = new AnnotationEntry( beanAnnotation, null );
                            annotations.add( typeAnnotation );
                        }
                    }
                } else {
                    annotations.removeByType( AnnotationTypes.sessionBeanAnnotations[length - 1] );
                }
            }
        } catch (Throwable e) {
            Logger.error( e );
        }
        annotations.findNormal( AnnotationTypes.transactionManagementAnnotation );
        if (beanType == TYPE_ENTITY) {
            // An abstract persistable entity gets the mapped superclass marker and loses the
            // entity marker; no ORM class annotations or named queries are written for it.
            if (isAbstractPersistable()) {
                if (annotations.findMarker( AnnotationTypes.mappedSuperclassAnnotation ) == null) {
                    annotations.add( new AnnotationEntry( AnnotationTypes.mappedSuperclassAnnotation, null ) );
                }
                AnnotationEntry entityAnnotation = annotations.findMarker( AnnotationTypes.entityAnnotation );
                if (entityAnnotation != null) {
                    annotations.remove( entityAnnotation );
                }
            } else {
                // Writes the ORM class annotations and the primary key class, which needs the
                // mapping to be an EntityClassMapper.
                OrmMapper.writeClassAnnotations( (EntityClassMapper) _mapping, annotations );
                _source.setPrimaryKeyClass( getPrimaryKeyClass() );
                // The mapping keeps its own annotation set next to the source's. Every named query
                // annotation added or removed below is changed in both sets so they stay in step.
                AnnotationSet classAnnotations = ((EntityClassMapper) _mapping).getMetaModel2();
                if (classAnnotations == null) {
                    classAnnotations = new AnnotationSet();
                    ((EntityClassMapper) _mapping).setMetaModel( classAnnotations );
                }
                QueryDefinition[] definitions = getQueries();
                int count = definitions == null ? 0 : definitions.length;
                // Zero queries removes both the single and the plural annotation. One query uses
                // the single named query annotation. Two or more use the plural annotation holding
                // an array.
                if (count == 0) {
                    Annotation2 queriesAnnotation = annotations.find( AnnotationTypes.namedQueriesAnnotation );
                    if (queriesAnnotation != null) {
                        annotations.remove( queriesAnnotation );
                        classAnnotations.remove( queriesAnnotation );
                    }
                    Annotation2 queryAnnotation = annotations.find( AnnotationTypes.namedQueryAnnotation );
                    if (queryAnnotation != null) {
                        annotations.remove( queryAnnotation );
                        classAnnotations.remove( queryAnnotation );
                    }
                } else if (count == 1) {
                    Annotation2 queriesAnnotation = annotations.find( AnnotationTypes.namedQueriesAnnotation );
                    if (queriesAnnotation != null) {
                        annotations.remove( queriesAnnotation );
                        classAnnotations.remove( queriesAnnotation );
                    }
                    AttributeList queryAnnotation = annotations.findNormal( AnnotationTypes.namedQueryAnnotation );
                    if (queryAnnotation == null) {
                        queryAnnotation = new AttributeList( AnnotationTypes.namedQueryAnnotation, null );
                        annotations.add( queryAnnotation );
                        classAnnotations.add( queryAnnotation );
                    }
                    queryAnnotation.setValue( "name", definitions[0].getName(), true );
                    queryAnnotation.setValue( "query", definitions[0].getQuery(), true );
                } else {
                    Annotation2 queryAnnotation = annotations.find( AnnotationTypes.namedQueryAnnotation );
                    if (queryAnnotation != null) {
                        annotations.remove( queryAnnotation );
                        classAnnotations.remove( queryAnnotation );
                    }
                    ArrayAnnotation queriesAnnotation = annotations.findSingleValue( AnnotationTypes.namedQueriesAnnotation );
                    if (queriesAnnotation == null) {
                        queriesAnnotation = new ArrayAnnotation( AnnotationTypes.namedQueriesAnnotation, null );
                        annotations.add( queriesAnnotation );
                        classAnnotations.add( queriesAnnotation );
                    }
                    ElementGroup array;
                    if (queriesAnnotation.getValue() instanceof ElementGroup) {
                        array = (ElementGroup) queriesAnnotation.getValue();
                    } else {
                        array = new ElementGroup();
                        queriesAnnotation.setValue( array );
                    }
                    // Existing array entries are reused by position. For example, 3 definitions
                    // and 2 existing entries rewrite the first two and append one new entry.
                    AttributeList[] existing = array.getAnnotations( AnnotationTypes.namedQueryAnnotation, true );
                    for (int i = 0; i < definitions.length; i++) {
                        QueryDefinition definition = definitions[i];
                        AttributeList entry;
                        if (i < existing.length) {
                            entry = existing[i];
                        } else {
                            entry = new AttributeList( AnnotationTypes.namedQueryAnnotation, null );
                            array.add( entry );
                        }
                        entry.setValue( "name", definition.getName(), true );
                        entry.setValue( "query", definition.getQuery(), true );
                    }
                }
            }
            // The serializable interface is added when missing; this code never removes it.
            if (isSerializable()) {
                boolean missing = true;
                MemberList interfaces = _source.getInterfaces();
                if (interfaces != null) {
                    missing = !interfaces.contains( InterfaceTypes.serializableInterface );
                }
                if (missing) {
                    if (interfaces == null) {
                        interfaces = new MemberList();
                        _source.setInterfaces( interfaces );
                    }
                    interfaces.add( InterfaceTypes.serializableInterface );
                }
            }
        } else {
            // Non-entity beans lose all ORM class annotations.
            OrmMapper.clearClassAnnotations( annotations );
            // A synchronized session bean gets the session synchronization interface added when
            // missing.
            if (beanType == TYPE_SESSION && isSessionSynchronized()) {
                boolean missing = true;
                MemberList interfaces = _source.getInterfaces();
                if (interfaces != null) {
                    missing = !interfaces.contains( InterfaceTypes.sessionSynchronizationInterface );
                }
                if (missing) {
                    if (interfaces == null) {
                        interfaces = new MemberList();
                        _source.setInterfaces( interfaces );
                    }
                    interfaces.add( InterfaceTypes.sessionSynchronizationInterface );
                }
            }
        }
        // The source type is renamed to the bean class name for every bean kind.
        _source.setName( getBeanClassName() );
        // The remote annotation's value is made a class literal for the remote interface, or the
        // annotation is removed when there is no remote name.
        ArrayAnnotation remoteAnnotation = annotations.findSingleValue( AnnotationTypes.remoteAnnotation );
        if (getRemoteName() != null) {
            if (remoteAnnotation == null) {
                remoteAnnotation = new ArrayAnnotation( AnnotationTypes.remoteAnnotation, null );
                annotations.add( remoteAnnotation );
            }
            Resettable value = remoteAnnotation.getValue();
            // Any value that is not a class expression is replaced by a fresh one, so the class
            // name can be set below.
            if (value == null || !(value instanceof ValueExpression)) {
                value = new ValueExpression( null );
                remoteAnnotation.setValue( value );
            }
            ValueExpression classValue = (ValueExpression) value;
            boolean upToDate = false;
            // With the import style, either the short or the qualified literal counts as current,
            // so a qualified literal already in the code is left alone. For "com.shop.Order", both
            // "Order.class" and "com.shop.Order.class" pass. Without the import style, only the
            // qualified literal passes.
            if (classValue.getClassName() != null) {
                if (CodeStyle.getInstance().getAddImportInsteadOfQualifiedName()) {
                    upToDate = classValue.getClassName().equals( getRemoteShortName() + ".class" ) || classValue.getClassName().equals( getRemoteName() + ".class" );
                } else {
                    upToDate = classValue.getClassName().equals( getRemoteName() + ".class" );
                }
            }
            if (!upToDate) {
                if (CodeStyle.getInstance().getAddImportInsteadOfQualifiedName()) {
                    classValue.setClassName( getRemoteShortName() + ".class" );
                } else {
                    classValue.setClassName( getRemoteName() + ".class" );
                }
            }
            // The source's remote interface element is created when missing, and then given the
            // full remote name.
            ElementInfo remoteInterface = _source.getRemoteInterface();
            if (remoteInterface == null) {
                remoteInterface = new ElementInfo();
                _source.setRemoteInterface( remoteInterface );
            }
            remoteInterface.setFullName( getRemoteName() );
        } else if (remoteAnnotation != null) {
            annotations.remove( remoteAnnotation );
        }
        // The local annotation and the local interface element follow the same rules as the remote
        // ones above.
        ArrayAnnotation localAnnotation = annotations.findSingleValue( AnnotationTypes.localAnnotation );
        if (getLocalName() != null) {
            if (localAnnotation == null) {
                localAnnotation = new ArrayAnnotation( AnnotationTypes.localAnnotation, null );
                annotations.add( localAnnotation );
            }
            Resettable value = localAnnotation.getValue();
            if (value == null || !(value instanceof ValueExpression)) {
                value = new ValueExpression( null );
                localAnnotation.setValue( value );
            }
            ValueExpression classValue = (ValueExpression) value;
            boolean upToDate = false;
            if (classValue.getClassName() != null) {
                if (CodeStyle.getInstance().getAddImportInsteadOfQualifiedName()) {
                    upToDate = classValue.getClassName().equals( getLocalShortName() + ".class" ) || classValue.getClassName().equals( getLocalName() + ".class" );
                } else {
                    upToDate = classValue.getClassName().equals( getLocalName() + ".class" );
                }
            }
            if (!upToDate) {
                if (CodeStyle.getInstance().getAddImportInsteadOfQualifiedName()) {
                    classValue.setClassName( getLocalShortName() + ".class" );
                } else {
                    classValue.setClassName( getLocalName() + ".class" );
                }
            }
            ElementInfo localInterface = _source.getLocalInterface();
            if (localInterface == null) {
                localInterface = new ElementInfo();
                _source.setLocalInterface( localInterface );
            }
            localInterface.setFullName( getLocalName() );
        } else if (localAnnotation != null) {
            annotations.remove( localAnnotation );
        }
        // Transaction annotations are written last, onto the same annotation set.
        BeanTransactionMapper.getInstance().applyTo( this, annotations );
    }

    /**
     * Fills the fields from the source node. The annotation set must be non-null because it is
     * used without a check. Fields not covered by the found annotations keep their earlier values.
     */
    public void readFrom( TypeNode _source, ClassMapping _mapping ) {
        // The generate-annotations state comes straight from whether the source is annotated, so
        // it is never unknown afterwards.
        setGenerateAnnotations( _source.isAnnotated() );
        boolean mappedSuperclass = false;
        AnnotationSet annotations = _source.getAnnotations();
        // The bean type is decided in this order: entity, stateful, stateless, message driven,
        // then mapped superclass. The first annotation present wins.
        if (!annotations.contains( AnnotationTypes.entityAnnotation )) {
            if (annotations.contains( AnnotationTypes.statefulAnnotation )) {
                beanType = TYPE_SESSION;
                sessionType = SESSION_STATEFUL;
            } else if (annotations.contains( AnnotationTypes.statelessAnnotation )) {
                beanType = TYPE_SESSION;
                sessionType = SESSION_STATELESS;
            } else if (annotations.contains( AnnotationTypes.messageDrivenAnnotation )) {
                beanType = TYPE_MESSAGE_DRIVEN;
            } else if (annotations.contains( AnnotationTypes.mappedSuperclassAnnotation )) {
                beanType = TYPE_ENTITY;
                mappedSuperclass = true;
            } else {
                // With none of these annotations, beanType and sessionType stay as they were; only
                // a warning is logged.
                Logger.warn( "don't specific which of EJB..." );
            }
        } else {
            beanType = TYPE_ENTITY;
        }
        // Interface names are qualified only when their package differs from the bean's package.
        // For a bean in "com.shop" and remote "Order" in "com.api", the stored name is
        // "com.api.Order".
        setBeanClassName( _source.getName() );
        if (_source.getRemoteInterface() != null) {
            String name = _source.getRemoteInterface().getName();
            if (_source.getRemoteInterface().getPackageName() != null && !TextUtil.isEqual( _source.getRemoteInterface().getPackageName(), _source.getPackageName() )) {
                name = _source.getRemoteInterface().getPackageName() + "." + name;
            }
            setRemoteName( name );
        } else {
            setRemoteName( null );
        }
        if (_source.getLocalInterface() != null) {
            String name = _source.getLocalInterface().getName();
            if (_source.getLocalInterface().getPackageName() != null && !TextUtil.isEqual( _source.getLocalInterface().getPackageName(), _source.getPackageName() )) {
                name = _source.getLocalInterface().getPackageName() + "." + name;
            }
            setLocalName( name );
        } else {
            setLocalName( null );
        }
        if (beanType == TYPE_ENTITY) {
            // A mapped superclass only sets the abstract flag. Its ORM annotations, key class and
            // queries are not read, so those fields keep earlier values.
            if (mappedSuperclass) {
                setAbstractPersistable( true );
            } else {
                OrmMapper.readClassAnnotations( _source, (EntityClassMapper) _mapping );
                setPrimaryKeyClass( _source.getPrimaryKeyClass() );
                // A single named query annotation takes precedence, and the plural form is then
                // not read.
                Annotation2 queryAnnotation = annotations.find( AnnotationTypes.namedQueryAnnotation );
                if (queryAnnotation instanceof AttributeList) {
                    AttributeList normal = (AttributeList) queryAnnotation;
                    QueryDefinition definition = new QueryDefinition( normal.getValue( "name", true ), normal.getValue( "query", true ) );
                    setQueries( new QueryDefinition[]{definition} );
                } else {
                    List<QueryDefinition> list = new ArrayList<>();
                    Annotation2 queriesAnnotation = annotations.find( AnnotationTypes.namedQueriesAnnotation );
                    // The plural form is read only when it is an array annotation holding an
                    // element group. Elements that are not named query attribute lists are
                    // skipped.
                    Resettable value = queriesAnnotation instanceof ArrayAnnotation ? ((ArrayAnnotation) queriesAnnotation).getValue() : null;
                    if (value instanceof ElementGroup) {
                        Iterator iterator = ((ElementGroup) value).iterator();
                        while (iterator.hasNext()) {
                            Annotation2 element = (Annotation2) iterator.next();
                            if (element.isOfType( AnnotationTypes.namedQueryAnnotation ) && element instanceof AttributeList) {
                                AttributeList normal = (AttributeList) element;
                                list.add( new QueryDefinition( normal.getValue( "name", true ), normal.getValue( "query", true ) ) );
                            }
                        }
                    }
                    // An empty result is stored as null, the same convention load uses.
                    if (list.isEmpty()) {
                        setQueries( null );
                    } else {
                        setQueries( list.toArray( new QueryDefinition[list.size()] ) );
                    }
                }
            }
            // The serializable flag is only set to true here and never reset, so a true from an
            // earlier load survives a source without the interface.
            MemberList interfaces = _source.getInterfaces();
            if (interfaces != null && interfaces.contains( InterfaceTypes.serializableInterface )) {
                setSerializable( true );
            }
        } else if (beanType == TYPE_SESSION) {
            MemberList interfaces = _source.getInterfaces();
            if (interfaces != null && interfaces.contains( InterfaceTypes.sessionSynchronizationInterface )) {
                setSessionSynchronized( true );
            }
        }
        // Transaction settings are read last from the same annotation set.
        BeanTransactionMapper.getInstance().readFrom( annotations, this );
    }

    /**
     * Returns true only when the fields agree with the source; the first difference returns false.
     * The annotation set must be non-null. If the source has none of the bean annotations, the
     * bean type is not compared at all.
     */
    public boolean matchesSource( TypeNode _source ) {
        AnnotationSet annotations = _source.getAnnotations();
        if (annotations.contains( AnnotationTypes.entityAnnotation )) {
            if (getBeanType() != TYPE_ENTITY) {
                return false;
            }
        } else if (annotations.contains( AnnotationTypes.statefulAnnotation )) {
            if (getBeanType() != TYPE_SESSION) {
                return false;
            }
            if (getSessionType() != SESSION_STATEFUL) {
                return false;
            }
        } else if (annotations.contains( AnnotationTypes.statelessAnnotation )) {
            if (getBeanType() != TYPE_SESSION) {
                return false;
            }
            if (getSessionType() != SESSION_STATELESS) {
                return false;
            }
        } else if (annotations.contains( AnnotationTypes.messageDrivenAnnotation )) {
            if (getBeanType() != TYPE_MESSAGE_DRIVEN) {
                return false;
            }
        } else if (annotations.contains( AnnotationTypes.mappedSuperclassAnnotation )) {
            if (getBeanType() != TYPE_ENTITY) {
                return false;
            }
            if (!isAbstractPersistable()) {
                return false;
            }
        }
        // The bean class must equal the source type's name. The remote and local names are
        // compared with the interfaces' getName values, and a missing interface compares as null.
        String name = _source.getName();
        if (!TextUtil.isEqual( getBeanClassName(), name )) {
            return false;
        }
        String remote = _source.getRemoteInterface() != null ? _source.getRemoteInterface().getName() : null;
        if (!TextUtil.isEqual( getRemoteName(), remote )) {
            return false;
        }
        String local = _source.getLocalInterface() != null ? _source.getLocalInterface().getName() : null;
        if (!TextUtil.isEqual( getLocalName(), local )) {
            return false;
        }
        if (getBeanType() == TYPE_ENTITY) {
            if (!isAbstractPersistable()) {
                if (!OrmMapper.annotationsMatch( this, annotations )) {
                    return false;
                }
                if (!TextUtil.isEqual( _source.getPrimaryKeyClass(), getPrimaryKeyClass() )) {
                    return false;
                }
                // Stored queries are indexed by name and removed as source annotations match them.
                // A source query with an unknown name, or a name seen twice, fails. Any stored
                // query left over also fails.
                QueryDefinition[] definitions = getQueries();
                Map<String, QueryDefinition> remaining = new HashMap<>();
                if (definitions != null) {
                    for (QueryDefinition definition : definitions) {
                        remaining.put( definition.getName(), definition );
                    }
                }
                // As in readFrom, the single named query annotation is checked first, and the
                // plural form only when it is absent.
                Annotation2 queryAnnotation = annotations.find( AnnotationTypes.namedQueryAnnotation );
                if (queryAnnotation != null) {
                    if (!(queryAnnotation instanceof AttributeList)) {
                        return false;
                    }
                    QueryDefinition definition = remaining.remove( ((AttributeList) queryAnnotation).getValue( "name", true ) );
                    if (definition == null) {
                        return false;
                    }
                    if (!definition.getQuery().equals( ((AttributeList) queryAnnotation).getValue( "query", true ) )) {
                        return false;
                    }
                } else {
                    Annotation2 queriesAnnotation = annotations.find( AnnotationTypes.namedQueriesAnnotation );
                    Resettable value = queriesAnnotation instanceof ArrayAnnotation ? ((ArrayAnnotation) queriesAnnotation).getValue() : null;
                    if (value instanceof ElementGroup) {
                        Iterator iterator = ((ElementGroup) value).iterator();
                        while (iterator.hasNext()) {
                            Annotation2 element = (Annotation2) iterator.next();
                            if (element.isOfType( AnnotationTypes.namedQueryAnnotation ) && element instanceof AttributeList) {
                                QueryDefinition definition = remaining.remove( ((AttributeList) element).getValue( "name", true ) );
                                if (definition == null) {
                                    return false;
                                }
                                if (!definition.getQuery().equals( ((AttributeList) element).getValue( "query", true ) )) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                if (!remaining.isEmpty()) {
                    return false;
                }
            }
            MemberList interfaces = _source.getInterfaces();
            // Having the serializable interface must equal the serializable flag in both
            // directions.
            if ((interfaces != null && interfaces.contains( InterfaceTypes.serializableInterface )) != isSerializable()) {
                return false;
            }
        } else if (beanType == TYPE_SESSION) {
            MemberList interfaces = _source.getInterfaces();
            // For sessions, having the synchronization interface must equal the synchronized flag.
            if ((interfaces != null && interfaces.contains( InterfaceTypes.sessionSynchronizationInterface )) != isSessionSynchronized()) {
                return false;
            }
        }
        // Transaction consistency is checked last for every bean type.
        if (!BeanTransactionMapper.getInstance().checkBeanConsistency( annotations, this )) {
            return false;
        }
        return true;
    }

    /**
     * Removes this bean's annotations from the source. The remote and local annotations are
     * removed only when the matching name is set. Entities also lose their ORM class annotations.
     * A session kind other than the two constants removes no type annotation.
     */
    public void removeFrom( TypeNode _source ) {
        AnnotationSet annotations = _source.getAnnotations();
        if (annotations != null) {
            if (getRemoteName() != null) {
                ArrayAnnotation remoteAnnotation = annotations.findSingleValue( AnnotationTypes.remoteAnnotation );
                if (remoteAnnotation != null) {
                    annotations.remove( remoteAnnotation );
                }
            }
            if (getLocalName() != null) {
                ArrayAnnotation localAnnotation = annotations.findSingleValue( AnnotationTypes.localAnnotation );
                if (localAnnotation != null) {
                    annotations.remove( localAnnotation );
                }
            }
            if (beanType == TYPE_ENTITY) {
                annotations.removeByType( AnnotationTypes.entityAnnotation );
                OrmMapper.clearClassAnnotations( annotations );
            } else if (beanType == TYPE_MESSAGE_DRIVEN) {
                annotations.removeByType( AnnotationTypes.messageDrivenAnnotation );
            } else if (beanType == TYPE_SESSION) {
                if (sessionType == SESSION_STATEFUL) {
                    annotations.removeByType( AnnotationTypes.statefulAnnotation );
                } else if (sessionType == SESSION_STATELESS) {
                    annotations.removeByType( AnnotationTypes.statelessAnnotation );
                }
            }
        }
    }


    // --------------------------------------------------------------------
    // Generation Flags (for Annotations)
    // --------------------------------------------------------------------
    private static short STATE_UNKNOWN = 0;
    /**
     * Three-state generate flag: STATE_UNKNOWN defers to the code convention, while yes and no are
     * fixed answers set by detection or setGenerateAnnotations.
     */
    private static short STATE_YES = 1;
    private static short STATE_NO = 2;
    private short generateAnnotationsState = STATE_UNKNOWN;

    // Determines once whether an existing entity uses annotations, by looking
    // at the EJB settings of its members.
    public boolean resolveGenerateAnnotations( ClassMapping _mapping ) {
        // Runs only for an existing entity, with detection enabled and an unknown state. It first
        // looks at members with EJB settings: a non-transient primary key member decides as in
        // applyTo. Without such a key, the state comes from the last non-key member with settings,
        // or stays STATE_YES when there is none. For example, members A (generate true) then B
        // (generate false) and no key give STATE_NO.
        if (CodeStyle.getInstance().isDetectAnnotations() && _mapping != null && generateAnnotationsState == STATE_UNKNOWN && beanType == TYPE_ENTITY && _mapping.getOwner() != ActionKind.ADDED) {
            Logger.debug( "scanning for generate annotation in entity bean..." + hashCode() );
            boolean found = false;
            AttributeMapping keyMember = null;
            AttributeMapping[] members = _mapping.getAttributes();
            int count = members != null ? members.length : 0;
            short state = STATE_YES;
            for (int i = 0; i < count && !found; i++) {
                AttributeMapping member = members[i];
                PersistenceMapping settings = ejbSettings(member);
                if (settings != null && settings.isPrimaryKey()) {
                    if (!settings.isTransientValue()) {
                        found = true;
                    }
                    keyMember = member;
                } else if (settings != null) {
                    state = settings.isGenerateAnnotations() ? STATE_YES : STATE_NO;
                }
            }
            if (!found) {
                generateAnnotationsState = state;
            } else if (keyMember.getOwner() == ActionKind.ADDED) {
                generateAnnotationsState = CodeStyle.getInstance().getGenerateAnnotationInCodeConvention() ? STATE_YES : STATE_NO;
            } else {
                generateAnnotationsState = ejbSettings(keyMember).isGenerateAnnotations() ? STATE_YES : STATE_NO;
            }
        }
        // When the guard above fails, this returns the stored state, or the code convention while
        // the state is still unknown.
        return isGenerateAnnotations();
    }

    /** The EJB settings of an attribute mapping: the persistence options an EJB attribute mapping holds. */
    private static PersistenceMapping ejbSettings(AttributeMapping member) {
        // Only association mappings carry these settings; any other member yields null, which both
        // scans skip.
        return member instanceof AssociationMapping ? ((AssociationMapping) member).getElementMapper() : null;
    }

    public boolean isGenerateAnnotations() {
        // While unknown, the answer follows the current code style, so it can change if the style
        // changes.
        if (generateAnnotationsState == STATE_UNKNOWN) {
            return CodeStyle.getInstance().getGenerateAnnotationInCodeConvention();
        }
        return generateAnnotationsState == STATE_YES;
    }

    public void setGenerateAnnotations( boolean _generate ) {
        // Any call fixes the state, and resolveGenerateAnnotations and applyTo then skip their
        // detection.
        generateAnnotationsState = _generate ? STATE_YES : STATE_NO;
    }

    // Appends the interface to the comma separated list of implemented interfaces
    // unless it is already listed.
    private static void addImplementedInterface( PackageElement _class, ClassMapping _mapping, String _interface ) {
        // Checks the comma-separated realizations string token by token, trimming each token. A
        // null or blank list becomes just the interface.
        String interfaces = _mapping.getUnresolvedRealizations( _class );
        if (interfaces != null && interfaces.trim().length() != 0) {
            boolean found = false;
            StringTokenizer tokenizer = new StringTokenizer( interfaces, "," );
            while (tokenizer.hasMoreTokens() && !found) {
                if (tokenizer.nextToken().trim().equals( _interface )) {
                    found = true;
                }
            }
            if (!found) {
                // For example, "Foo" becomes "Foo, java.io.Serializable", while a list that
                // already contains it stays unchanged.
                interfaces = interfaces + ", " + _interface;
            }
        } else {
            interfaces = _interface;
        }
        _mapping.setUnresolvedRealizations( _class, interfaces );
    }

    /**
     * Which annotation set of a field the bean's mappings are written to: the one ItemNode.isSpecial
     * picks for the style's access type, so they are read back from the set they were written to.
     */
    public boolean usesFieldAccess(EntityClassMapper mapper) {
        // The result depends only on the global code style: true exactly when its access type is
        // PROPERTY_BASED.
        return codegen.style.AccessType.PROPERTY_BASED.equals(CodeStyle.getInstance().getAccessType());
    }

    /**
     * Clears the deployment descriptor names the settings hold (EJB name, bean class, remote and
     * local interfaces, primary key class), as the bean's class no longer carries a descriptor.
     */
    public void clearDescriptor( app.model11.TypeNode bean ) {
        // Nulls the five descriptor names in place; type, session kind, flags and queries are
        // kept.
        ejbName = null;
        beanClassName = null;
        localName = null;
        remoteName = null;
        primaryKeyClass = null;
        if (bean != null) {
            // A given source node also has its EJB name cleared; a null node is allowed.
            bean.setEjbName( null );
        }
    }
}
