package app.diagram.importer;

/**
 * Builders take three passes: build, create, then finish.
 */
public interface ViewBuilder {
	void build(ImportContext context);
	
	/**
	 * This is for creating an instance of the corresponding model object.
	 * 
	 * @param context
	 *          the import context
	 *		
	 * @return true if it is properly created, otherwise false
	 */
	boolean create(ImportContext context);
	
	/**
	 * Runs after create; links the result to other builders' objects.
	 */
	void finish(ImportContext context);
}
