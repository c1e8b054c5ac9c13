package vcs.sync;

/**
 * This interface includes various constant defines information about the type of repository.
 */
public interface RepositoryTypes {

	/**
	 * These type codes are distinct integers, and -1 marks an unknown type.
	 */
	public static final int UNKNOWN_TYPE = -1;

	public static final int VP_TEAMWORK_TYPE = 0;

	public static final int SUBVERSION_TYPE = 1;
	
	public static final int CVS_TYPE = 2;
	
	public static final int PERFORCE_TYPE = 3;
	
	
	

	public static final String VP_TEAMWORK_NAME = "VP Teamwork Server"; //$NON-NLS-1$

	public static final String SUBVERSION_NAME = "Subversion"; //$NON-NLS-1$
	
	public static final String CVS_NAME = "CVS"; //$NON-NLS-1$
	
	public static final String PERFORCE_NAME = "Perforce"; //$NON-NLS-1$
	

	/**
	 * These mode values appear to match the server names below, standalone first and web second.
	 */
	public static final int STANDALONE_MODE = 0;

	public static final int WEB_MODE = 1;

	/**
	 * Both server names are built from VP_TEAMWORK_NAME, so renaming that constant renames both.
	 */
	public static final String STANDALONE_SERVER_NAME = "Standalone "
	    + VP_TEAMWORK_NAME; //$NON-NLS-1$

	public static final String WEB_SERVER_NAME = VP_TEAMWORK_NAME
	    + " in Web Server"; //$NON-NLS-1$

}
