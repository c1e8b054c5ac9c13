package app.commit;

/**
 * Numeric type codes run from -1 to 4, and server types from 0 to 2. Each has a matching display
 * name.
 */
public interface VcsConstants {
	int NO_TYPE = -1;

	int TYPE_VP_TEAMWORK = 0;

	int TYPE_SUBVERSION = 1;

	int TYPE_CVS = 2;

	int TYPE_PERFORCE = 3;

	int TYPE_CLEARCASE = 4;

	String VP_TEAMWORK_NAME = "VP Teamwork Server";

	String SUBVERSION_NAME = "Subversion";

	String CVS_NAME = "CVS";

	String PERFORCE_NAME = "Perforce";

	String CLEARCASE_NAME = "ClearCase";

	int SERVER_TYPE_LOCAL = 0;

	int SERVER_TYPE_STANDALONE = 1;

	int SERVER_TYPE_WEB = 2;

	String STANDALONE_SERVER_NAME = "Standalone VP Teamwork Server";

	String WEB_SERVER_NAME = "VP Teamwork Server in Web Server";

	String VPOSITORY_NAME = "VPository";
}
