/*
 * String constants for the element names and fixed values of the ejb-jar descriptor; the handler
 * implements this interface, so all of them are in scope in its code.
 */
package ejb.descriptor;

/**
 * This class is for all the constant tags that we will use to
 * determine how to create the ejb-jar xml file.
 */
public interface EjbXmlTags {
	/* These are the tags to generate the actual ejb xml files.
	 * i.e. the ejb-jar descriptor themselves
	 */
	// generic stuff
	public static final String EJB_JAR = "ejb-jar";
	/**
	 * Hyphenated names from here on are XML element names of the descriptor, such as the
	 * enterprise-beans section that holds the entity, session and message-driven elements.
	 */
	public static final String ENTERPRISE_BEANS = "enterprise-beans";
	public static final String ENTITY = "entity";
	public static final String EJB_NAME = "ejb-name";
	public static final String ASSEMBLY_DESCRIPTOR = "assembly-descriptor";
	public static final String DESCRIPTION = "description";
	public static final String DISPLAY_NAME = "display-name";
	public static final String SMALL_ICON = "small-icon";
	public static final String LARGE_ICON = "large-icon";
	public static final String HOME = "home";
	public static final String REMOTE = "remote";
	public static final String LOCAL_HOME = "local-home";
	public static final String LOCAL = "local";
	public static final String EJB_CLASS = "ejb-class";
	public static final String PERSISTENCE_TYPE = "persistence-type";
	public static final String PRIM_KEY_CLASS = "prim-key-class";
	public static final String REENTRANT = "reentrant";
	public static final String CMP_VERSION = "cmp-version";
	public static final String ABSTRACT_SCHEMA_NAME = "abstract-schema-name";
	public static final String PRIMKEY_FIELD = "primkey-field";
	/**
	 * Values of persistence-type rather than element names; "Container" also appears as a
	 * transaction-type value below.
	 */
	public static final String PERSISTENCE_CONTAINER = "Container";
	public static final String PERSISTENCE_BEAN = "Bean";
	public static final String CMP_FIELD = "cmp-field";
	public static final String FIELD_NAME = "field-name";
	public static final String QUERY = "query";
	public static final String QUERY_METHOD = "query-method";
	public static final String METHOD_NAME = "method-name";
	public static final String METHOD_PARAMS = "method-params";
	public static final String METHOD_PARAM = "method-param";
	public static final String RESULT_TYPE_MAPPING = "result-type-mapping";
	public static final String EJB_QL = "ejb-ql";
	public static final String RELATIONSHIPS = "relationships";
	public static final String EJB_RELATION = "ejb-relation";
	public static final String EJB_RELATION_NAME = "ejb-relation-name";
	public static final String EJB_RELATIONSHIP_ROLE = "ejb-relationship-role";
	public static final String EJB_RELATIONSHIP_ROLE_NAME = "ejb-relationship-role-name";
	public static final String MULTIPLICITY = "multiplicity";
	/**
	 * The two values the multiplicity element takes.
	 */
	public static final String MULTIPLICITY_ONE = "One";
	public static final String MULTIPLICITY_MANY = "Many";
	public static final String RELATIONSHIP_ROLE_SOURCE = "relationship-role-source";
	public static final String CMR_FIELD = "cmr-field";
	public static final String CMR_FIELD_NAME = "cmr-field-name";
	public static final String CMR_FIELD_TYPE = "cmr-field-type";
	public static final String CASCADE_DELETE = "cascade-delete";
	public static final String SESSION = "session";
	public static final String SESSION_TYPE = "session-type";
	public static final String TRANSACTION_TYPE = "transaction-type";
	/**
	 * Values for transaction-type, matching the persistence-type pair in spelling.
	 */
	public static final String TRANSACTION_CONTAINER = "Container";
	public static final String TRANSACTION_BEAN = "Bean";
	public static final String MESSAGE_DRIVEN = "message-driven";
	public static final String ACKNOWLEDGE_MODE = "acknowledge-mode";
	/**
	 * Values for acknowledge-mode of message-driven beans.
	 */
	public static final String AUTO_ACKNOWLEDGE = "Auto-acknowledge";
	public static final String DUPS_OK_ACKNOWLEDGE = "Dups-ok-acknowledge";
	/**
	 * Unlike the element names above, these are camelCase keys rather than hyphenated tags.
	 */
	public static final String JNDI_NAME = "jndiName";
	public static final String JNDI_LOCAL_NAME = "jndiLocalName";
	public static final String TABLE_NAME = "tableName";
	public static final String DESTINATION_JNDI_NAME = "destinationJndiName";
	public static final String COLUMN_NAME = "columnName";
	/**
	 * Names for the container-transaction entries of the assembly descriptor; the handler passes
	 * "Local" and "Remote" when looking such entries up.
	 */
	public static final String CONTAINER_TRANSACTION = "container-transaction";
	public static final String METHOD = "method";
	public static final String METHOD_INTF = "method-intf";
	public static final String TRANS_ATTRIBUTE = "trans-attribute";
}
