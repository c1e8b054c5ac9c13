package app.exec;

/**
 * Singleton that stores miscellaneous settings.
 */
public class ProjectSettings {
	/**
	 * Singleton instance.
	 */
	private static ProjectSettings instance = null;

	/**
	 * Private so that getInstance is the only way to obtain settings.
	 */
	private ProjectSettings() {
	}

	/**
	 * Gets the singleton instance.
	 * 
	 * @return Singleton.
	 */
	public static synchronized ProjectSettings getInstance() {
		if (instance == null) {
			instance = new ProjectSettings();
		}
		return instance;
	}

	/**
	 * Whether autocommit is enabled.
	 */
	private boolean autoCommit = true;

	/**
	 * Maximum number of rows to return from query.
	 */
	private int maxRows = 0;

	/**
	 * Maximum number of rows/items to display per page.
	 */
	private int pageSize = 10;

	/**
	 * Connection label prefix.
	 */
	private String connectionPrefix = "conn";

	/**
	 * String inserted between statements.
	 */
	private String statementSeparator = ";";

	/**
	 * Command used to run PHP.
	 */
	private String scriptExtension = "php";

	/**
	 * Labels for isolation levels; isolationLevel holds one of these, starting at
	 * DEFAULT_ISOLATION.
	 */
	public static final String DEFAULT_ISOLATION = "Default";
	public static final String READ_UNCOMMITTED = "Read Uncommitted";
	public static final String READ_COMMITTED = "Read Committed";
	public static final String REPEATABLE_READ = "Repeatable Read";
	public static final String SERIALIZABLE = "Serializable";

	/**
	 * Default transaction isolation mode.
	 */
	private String isolationLevel = DEFAULT_ISOLATION;

	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	/**
	 * Gets whether autocommit is enabled.
	 * 
	 * @return True for autocommit.
	 */
	public boolean isAutoCommit() {
		return autoCommit;
	}

	/**
	 * Sets the maximum number of rows to return from query.
	 * 
	 * @param maxRows Maximum number of rows.
	 */
	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	/**
	 * Gets the maximum number of rows to return from query.
	 * 
	 * @return Maximum number of rows.
	 */
	public int getMaxRows() {
		return maxRows;
	}

	/**
	 * Sets the number of items to display on one page.
	 * 
	 * @param pageSize Page size in entities.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Gets the number of items to display on one page.
	 * 
	 * @return Page size in entities.
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Sets the connection label prefix.
	 * 
	 * @param connectionPrefix Prefix added before connection numbers.
	 */
	public void setConnectionPrefix(String connectionPrefix) {
		this.connectionPrefix = connectionPrefix;
	}

	/**
	 * Gets the connection label prefix.
	 * 
	 * @return Connection number prefix.
	 */
	public String getConnectionPrefix() {
		return connectionPrefix;
	}

	public String getStatementSeparator() {
		return statementSeparator;
	}

	/**
	 * Sets the string inserted between statements.
	 * 
	 * @param sep Separator string.
	 */
	public void setStatementSeparator(String sep) {
		statementSeparator = sep;
	}

	/**
	 * Gets the command used to run PHP.
	 * 
	 * @return Command used to run PHP.
	 */
	public String getScriptExtension() {
		return scriptExtension;
	}

	/**
	 * Sets the command used to run PHP.
	 * 
	 * @param ext Command used to run PHP.
	 */
	public void setScriptExtension(String ext) {
		scriptExtension = ext;
	}

	/**
	 * Gets the default transaction isolation mode.
	 */
	public String getIsolationLevel() {
		return isolationLevel;
	}

	/**
	 * Sets the default transaction isolation mode.
	 */
	public void setIsolationLevel(String sel) {
		isolationLevel = sel;
	}
}
