package app.uml;

/**
 * The EJB settings of a session bean class: the names of its interfaces and bean class, which
 * interfaces it has, and its session and transaction types.
 */
public interface EjbBeanInfo {

	/** True when the names are made from the class name instead of the ones set here. */
	boolean usesDefaultNames();

	boolean hasRemote();

	boolean hasLocal();

	String getRemoteName();

	String getLocalName();

	String getBeanClassName();

	/** 1 for a stateful bean, any other value for a stateless one. */
	int getSessionType();

	/** 1 for bean-managed transactions, any other value for container-managed ones. */
	int getTransactionType();
}
