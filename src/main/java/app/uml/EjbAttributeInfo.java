package app.uml;

/**
 * The EJB settings of a bean class's attribute: whether it stands for an environment entry or a
 * resource reference of the session bean, and the names and texts that the deployment
 * descriptor gives that entry.
 */
public interface EjbAttributeInfo {

	/** 1 for an environment entry, 2 for a resource reference, any other value for neither. */
	int getKind();

	String getEnvEntryName();

	String getEnvEntryValue();

	String getEnvEntryDescription();

	String getResRefName();

	String getResType();

	String getResDescription();

	/** 1 when the application signs on to the resource, any other value for the container. */
	int getResAuth();
}
