package orm.codegen;

/**
 * Superclass for access code generators.
 */
abstract class AccessStrategy {
    /**
     * Managed is the default, and SessionAccessStrategy resets to it after each load.
     */
    public static final int MANAGED_SESSION = 1;

    /**
     * This is used when the generated load sits inside a transaction that already declared a local
     * "session" variable.
     */
    public static final int LOCAL_SESSION = 2;

    final OrmCodeGenerator owner;

    private int mode;

    /**
     * @param owner
     *            the generator that uses this strategy
     */
    AccessStrategy(OrmCodeGenerator owner) {
        this.owner = owner;
        // Only SessionAccessStrategy reads the mode. The other strategies ignore it.
        this.mode = MANAGED_SESSION;
    }

    /**
     * Constructs and returns a text statement that creates an instance of the class.
     * 
     * @param className
     *            the name of the class
     * @return the text statement that creates an instance of the class
     */
    public abstract String createInstance(String className);

    /**
     * Constructs and returns a text statement that loads an object by its identifier values.
     * 
     * @param className
     *            the name of the class
     * @param fieldNames
     *            the name and the ordering of the parameters that identify the object
     * @return the text statement that loads the object by its identifier values
     */
    public abstract String loadByIdentifier(String className, String[] fieldNames);

    /**
     * Constructs and returns a text statement that loads an object based on query criteria.
     * 
     * @param className
     *            the name of the class
     * @param criteriaFields
     *            the fields to match
     * @return the text statement that loads an object based on query criteria
     */
    public abstract String loadByQuery(String className, String[] criteriaFields);

    /**
     * Constructs and returns a text statement that loads an object by a named field.
     * 
     * @param className
     *            the name of the class
     * @param fieldGroupName
     *            the name of the field
     * @param fieldNames
     *            the name and the ordering of the parameters
     * @return the text statement that loads the object, or null if not generated
     */
    public abstract String loadByField(
                    String className, String fieldGroupName, String[] fieldNames);

    /**
     * Returns the text statement that saves the object.
     * 
     * @param variableName
     *            the variable that holds the reference to the object
     * @return the text statement that saves the object
     */
    public abstract String save(String variableName);

    /**
     * Returns the text statement that deletes the object.
     * 
     * @param variableName
     *            the variable that holds the reference to the object
     * @return the text statement that deletes the object
     */
    public abstract String delete(String variableName);

    /**
     * @param mode
     *            the access mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @return access mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * Resets mode to MANAGED_SESSION mode.
     */
    protected void resetMode() {
        this.mode = MANAGED_SESSION;
    }
}
