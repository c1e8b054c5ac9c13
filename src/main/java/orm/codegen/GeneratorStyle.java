package orm.codegen;

/**
 * Base for the C++ styles that render persistence calls as source text; mode starts as
 * MODE_INSTANCE and reset() restores it.
 */
abstract class GeneratorStyle {

	/** When using this mode, calls to the persistent manager will be made. */
	public static final int MODE_INSTANCE = 1;    

	/** When using this mode, only the session will be referenced,
	 * i.e., there the session variable must be in the scope.
	 * */
	public static final int MODE_SESSION = 2; 

	private int mode;
	
	final PersistenceCodeGenerator context;
	
	GeneratorStyle(PersistenceCodeGenerator ctx) {
		context = ctx;
		// The default is instance mode, so a style that reads getMode() produces a
		// persistent-manager call unless setMode switches it first.
		this.mode = MODE_INSTANCE;
	}
	
	public abstract String createObject(String type);
	
	/**
	 * @param type
	 * @param parameter
	 * @return Returns the call satement used to load the attribute defineed as ORM_ID.
	 */
	public abstract String loadByOrmId(String type, String[] parameter);
	
	public abstract String loadByQuery(String typeName, String[] parameter);
	public abstract String loadBy(String type, String fieldName, String[] parameter);
	public abstract String save(String varName);
	public abstract String delete(String varName);
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	public int getMode() {
		return mode;
	}
    /**
     * Called by a style after it reads the mode, so a MODE_SESSION setting applies to one
     * generated statement only.
     */
    protected void reset() {
    	mode = MODE_INSTANCE;
    }
}
