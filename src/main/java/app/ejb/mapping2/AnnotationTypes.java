/*
 * Holds the fixed set of JPA, EJB and common javax.annotation type descriptors that the mapping
 * code looks for on classes, methods and attributes, each built once from a simple name and a
 * fully qualified name. Next to several descriptors sit String constants naming the constants of
 * the matching enum, such as the generation, fetch, temporal, cascade, transaction and inheritance
 * kinds, so values can be compared as text. Every entry is a shared static instance. The entries
 * at the end are further names for earlier instances, not new ones, so a reference comparison
 * treats an alias and its original as the same.
 */
package app.ejb.mapping2;

import app.signature.TypeSpec;

/**
 * As interface fields these are implicitly public, static and final, and a class that implements
 * the interface can name them without qualification.
 */
public interface AnnotationTypes {
    // JPA
    public final static TypeSpec entityAnnotation = new TypeSpec("Entity", "javax.persistence.Entity");    
    // EJB
    public final static TypeSpec statefulAnnotation = new TypeSpec("Stateful", "javax.ejb.Stateful"); 
    /**
     * Stateful and Stateless mark the two session bean kinds, and MessageDriven marks a
     * message-driven bean.
     */
    public final static TypeSpec statelessAnnotation = new TypeSpec("Stateless", "javax.ejb.Stateless"); 
    public final static TypeSpec messageDrivenAnnotation = new TypeSpec("MessageDriven", "javax.ejb.MessageDriven"); 
    /**
     * Holds the Entity, Stateful, Stateless and MessageDriven descriptors in that order, reusing
     * the instances declared above.
     */
    public final static TypeSpec[] sessionBeanAnnotations = new TypeSpec[] {
        entityAnnotation, statefulAnnotation, statelessAnnotation, messageDrivenAnnotation };
    /**
     * Remote and Local are the EJB markers for a bean's business interfaces.
     */
    public final static TypeSpec remoteAnnotation = new TypeSpec("Remote", "javax.ejb.Remote");
    public final static TypeSpec localAnnotation = new TypeSpec("Local", "javax.ejb.Local");
    
    // JPA
    public final static TypeSpec tableAnnotation = new TypeSpec("Table", "javax.persistence.Table");    
    /**
     * Id marks a simple primary key attribute, and GeneratedValue says its value comes from one of
     * the GenerationType strategies below.
     */
    public final static TypeSpec idAnnotation = new TypeSpec("Id", "javax.persistence.Id");    
    public final static TypeSpec generatedValueAnnotation = new TypeSpec("GeneratedValue", "javax.persistence.GeneratedValue");    

    /**
     * Although named as an annotation, GenerationType is the JPA enum read from the strategy
     * element of GeneratedValue; the four Strings that follow are its constant names.
     */
    public final static TypeSpec generationTypeAnnotation = new TypeSpec("GenerationType", "javax.persistence.GenerationType");    
    public final static String tableGenerationType = "TABLE";
    public final static String sequenceGenerationType = "SEQUENCE";
    public final static String identityGenerationType = "IDENTITY";
    public final static String autoGenerationType = "AUTO";
    
    /**
     * SequenceGenerator and TableGenerator describe the generators that the SEQUENCE and TABLE
     * strategies refer to.
     */
    public final static TypeSpec sequenceGeneratorAnnotation = new TypeSpec("SequenceGenerator", "javax.persistence.SequenceGenerator");    
    public final static TypeSpec tableGeneratorAnnotation = new TypeSpec("TableGenerator", "javax.persistence.TableGenerator");    
    public final static TypeSpec transientAnnotation = new TypeSpec("Transient", "javax.persistence.Transient");    
    public final static TypeSpec columnAnnotation = new TypeSpec("Column", "javax.persistence.Column");
    /**
     * JoinColumn and its plural map a relationship to foreign key columns, and the PrimaryKey
     * variants join a table through its primary key.
     */
    public final static TypeSpec joinColumnAnnotation = new TypeSpec("JoinColumn", "javax.persistence.JoinColumn");
    public final static TypeSpec joinColumnsAnnotation = new TypeSpec("JoinColumns", "javax.persistence.JoinColumns");
    public final static TypeSpec primaryKeyJoinColumnAnnotation = new TypeSpec("PrimaryKeyJoinColumn", "javax.persistence.PrimaryKeyJoinColumn");
    public final static TypeSpec primaryKeyJoinColumnsAnnotation = new TypeSpec("PrimaryKeyJoinColumns", "javax.persistence.PrimaryKeyJoinColumns");
    
    /**
     * These are the four relationship multiplicities; JoinTable names the link table of a
     * relationship mapped through one.
     */
    public final static TypeSpec manyToOneAnnotation = new TypeSpec("ManyToOne", "javax.persistence.ManyToOne");
    public final static TypeSpec oneToOneAnnotation = new TypeSpec("OneToOne", "javax.persistence.OneToOne");
    public final static TypeSpec oneToManyAnnotation = new TypeSpec("OneToMany", "javax.persistence.OneToMany");
    public final static TypeSpec manyToManyAnnotation = new TypeSpec("ManyToMany", "javax.persistence.ManyToMany");
    public final static TypeSpec joinTableAnnotation = new TypeSpec("JoinTable", "javax.persistence.JoinTable");

    /**
     * FetchType is the enum for the fetch element of the relationship annotations; its constant
     * names appear further down, after the EnumType constants.
     */
    public final static TypeSpec fetchTypeAnnotation = new TypeSpec("FetchType", "javax.persistence.FetchType");
    
    /**
     * Temporal takes a TemporalType value; the three Strings that follow are that enum's constant
     * names.
     */
    public final static TypeSpec temporalAnnotation = new TypeSpec("Temporal", "javax.persistence.Temporal");
    public final static TypeSpec temporalTypeAnnotation = new TypeSpec("TemporalType", "javax.persistence.TemporalType");
    public final static String dateTemporalType = "DATE";
    public final static String timeTemporalType = "TIME";
    public final static String timestampTemporalType = "TIMESTAMP";
    /**
     * Enumerated takes an EnumType value, ORDINAL or STRING, which decides whether an enum
     * attribute is stored as its position or its name.
     */
    public final static TypeSpec enumeratedAnnotation = new TypeSpec("Enumerated", "javax.persistence.Enumerated");
    public final static TypeSpec enumTypeAnnotation = new TypeSpec("EnumType", "javax.persistence.EnumType");
    public final static String ordinalEnumType = "ORDINAL";
    public final static String stringEnumType = "STRING";
    /**
     * These two belong to FetchType, not to EnumType above them.
     */
    public final static String lazyFetchType = "LAZY";
    public final static String eagerFetchType = "EAGER";

    /**
     * CascadeType is the enum for the cascade element of the relationship annotations; the six
     * Strings cover its constants.
     */
    public final static TypeSpec cascadeTypeAnnotation = new TypeSpec("CascadeType", "javax.persistence.CascadeType");
    public final static String cascadeAllType = "ALL";
    public final static String cascadeDetachType = "DETACH";
    public final static String cascadeMergeType = "MERGE";
    public final static String cascadePersistType = "PERSIST";
    public final static String cascadeRefreshType = "REFRESH";
    public final static String cascadeRemoveType = "REMOVE";

    // EJB
    public final static TypeSpec transactionManagementAnnotation = new TypeSpec("TransactionManagement", "javax.ejb.TransactionManagement");    
    /**
     * TransactionManagementType takes BEAN or CONTAINER, choosing whether the bean or the
     * container demarcates transactions.
     */
    public final static TypeSpec transactionManagementTypeAnnotation = new TypeSpec("TransactionManagementType", "javax.ejb.TransactionManagementType");
    public final static String beanTransactionType = "BEAN";
    public final static String containerTransactionType = "CONTAINER";
    
    public final static TypeSpec transactionAttributeAnnotation = new TypeSpec("TransactionAttribute", "javax.ejb.TransactionAttribute");
    
    /**
     * TransactionAttributeType is the enum read from TransactionAttribute; the six Strings below
     * are its constant names, with NOT_SUPPORTED and REQUIRES_NEW keeping their underscores.
     */
    public final static TypeSpec transactionAttributeTypeAnnotation = new TypeSpec("TransactionAttributeType", "javax.ejb.TransactionAttributeType");
    
    public final static String requiredTransactionType = "REQUIRED";
    public final static String mandatoryTransactionType = "MANDATORY";
    public final static String neverTransactionType = "NEVER";
    public final static String notSupportedTransactionType = "NOT_SUPPORTED";
    public final static String requiresNewTransactionType = "REQUIRES_NEW";
    public final static String supportsTransactionType = "SUPPORTS";
    
    // JPA
    public final static TypeSpec inheritanceAnnotation = new TypeSpec("Inheritance", "javax.persistence.Inheritance");    
    /**
     * InheritanceType is the strategy enum of Inheritance, and SINGLE_TABLE, JOINED and
     * TABLE_PER_CLASS are its three constants.
     */
    public final static TypeSpec inheritanceTypeAnnotation = new TypeSpec("InheritanceType", "javax.persistence.InheritanceType");
    public final static String singleTableInheritanceType = "SINGLE_TABLE";
    public final static String joinedInheritanceType = "JOINED";
    public final static String tablePerClassInheritanceType = "TABLE_PER_CLASS";

    /**
     * DiscriminatorColumn takes a DiscriminatorType of STRING, CHAR or INTEGER; the STRING text
     * equals stringEnumType, so the String alone does not tell the two enums apart.
     */
    public final static TypeSpec discriminatorColumnAnnotation = new TypeSpec("DiscriminatorColumn", "javax.persistence.DiscriminatorColumn");    
    public final static TypeSpec discriminatorTypeAnnotation = new TypeSpec("DiscriminatorType", "javax.persistence.DiscriminatorType");
    public final static String stringDiscriminatorType = "STRING";
    public final static String charDiscriminatorType = "CHAR";
    public final static String integerDiscriminatorType = "INTEGER";

    public final static TypeSpec discriminatorValueAnnotation = new TypeSpec("DiscriminatorValue", "javax.persistence.DiscriminatorValue");
        
    /**
     * MappedSuperclass marks a class whose mappings are inherited but which has no table of its
     * own.
     */
    public final static TypeSpec mappedSuperclassAnnotation = new TypeSpec("MappedSuperclass", "javax.persistence.MappedSuperclass");

    public final static TypeSpec namedQueriesAnnotation = new TypeSpec("NamedQueries", "javax.persistence.NamedQueries");    
    public final static TypeSpec namedQueryAnnotation = new TypeSpec("NamedQuery", "javax.persistence.NamedQuery");    

    /**
     * IdClass names a separate key class for a composite key, as an alternative to EmbeddedId.
     */
    public final static TypeSpec idClassAnnotation = new TypeSpec("IdClass", "javax.persistence.IdClass");    
    
    /**
     * Embeddable marks a class whose fields are stored in the owner's table; Embedded and
     * EmbeddedId mark attributes of such a type, the latter as the primary key.
     */
    public final static TypeSpec embeddableAnnotation = new TypeSpec("Embeddable", "javax.persistence.Embeddable");    
    
    public final static TypeSpec embeddedAnnotation = new TypeSpec("Embedded", "javax.persistence.Embedded");    
    public final static TypeSpec embeddedIdAnnotation = new TypeSpec("EmbeddedId", "javax.persistence.EmbeddedId");    

    /**
     * Version marks the attribute used for optimistic locking.
     */
    public final static TypeSpec versionAnnotation = new TypeSpec("Version", "javax.persistence.Version");    

    public final static TypeSpec attributeOverridesAnnotation = new TypeSpec("AttributeOverrides", "javax.persistence.AttributeOverrides");    
    public final static TypeSpec attributeOverrideAnnotation = new TypeSpec("AttributeOverride", "javax.persistence.AttributeOverride");    
        
    /**
     * These are the seven JPA entity lifecycle callbacks, which CodeMapper maps to operation codes
     * 1 to 7 in the order declared here.
     */
    public final static TypeSpec prePersistAnnotation = new TypeSpec("PrePersist", "javax.persistence.PrePersist");    
    public final static TypeSpec postPersistAnnotation = new TypeSpec("PostPersist", "javax.persistence.PostPersist");    
    public final static TypeSpec preUpdateAnnotation = new TypeSpec("PreUpdate", "javax.persistence.PreUpdate");    
    public final static TypeSpec postUpdateAnnotation = new TypeSpec("PostUpdate", "javax.persistence.PostUpdate");    
    public final static TypeSpec preRemoveAnnotation = new TypeSpec("PreRemove", "javax.persistence.PreRemove");    
    public final static TypeSpec postRemoveAnnotation = new TypeSpec("PostRemove", "javax.persistence.PostRemove");    
    public final static TypeSpec postLoadAnnotation = new TypeSpec("PostLoad", "javax.persistence.PostLoad");    
        
    // EJB
    public final static TypeSpec postActivateAnnotation = new TypeSpec("PostActivate", "javax.ejb.PostActivate");    
    /**
     * PostActivate and PrePassivate are EJB callbacks, and CodeMapper derives them only for
     * stateful session beans.
     */
    public final static TypeSpec prePassivateAnnotation = new TypeSpec("PrePassivate", "javax.ejb.PrePassivate");    
    // Common
    public final static TypeSpec postConstructAnnotation = new TypeSpec("PostConstruct", "javax.annotation.PostConstruct");    
    public final static TypeSpec preDestroyAnnotation = new TypeSpec("PreDestroy", "javax.annotation.PreDestroy");    
    
    // Common
    public final static TypeSpec resourceAnnotation = new TypeSpec("Resource", "javax.annotation.Resource");       
    /**
     * AuthenticationType is an enum nested in Resource, written here in dotted form; APPLICATION
     * and CONTAINER are its constants.
     */
    public final static TypeSpec authenticationTypeAnnotation = new TypeSpec("AuthenticationType", "javax.annotation.Resource.AuthenticationType");       
    public final static String applicationAuthenticationType = "APPLICATION";
    public final static String containerAuthenticationType = "CONTAINER";

    // EJB
    public final static TypeSpec ejbAnnotation = new TypeSpec("EJB", "javax.ejb.EJB");       

    // the key markers the persistence mapping reads and writes on an attribute
    public final static TypeSpec primaryKeyAnnotation = embeddedIdAnnotation;
    /**
     * Like primaryKeyAnnotation for EmbeddedId, these names and the two after them hold the very
     * same instances as idAnnotation, embeddedIdAnnotation, embeddedAnnotation and
     * primaryKeyJoinColumnAnnotation, so a check against either name gives the same result.
     */
    public final static TypeSpec ID = idAnnotation;
    public final static TypeSpec EMBEDDED_ID = embeddedIdAnnotation;
    public final static TypeSpec derivedKeyAnnotation = embeddedAnnotation;
    public final static TypeSpec primaryKeyColumnAnnotation = primaryKeyJoinColumnAnnotation;
}
