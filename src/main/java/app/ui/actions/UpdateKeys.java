/*
 * String keys for values in the pending-update XML. PendingUpdateHelper reads build, complete,
 * tempDir, canDelete, serverXml and newInstallerJar from the root element, and downloaded from
 * each update child. The private constructor keeps this a holder of constants only.
 */
package app.ui.actions;

class UpdateKeys {
	
	public static final String BUILD = "build";
	
	public static final String COMPLETE = "complete";
	
	public static final String TEMP_DIR = "tempDir";
	
	public static final String CAN_DELETE = "canDelete";
	
	public static final String SERVER_XML = "serverXml";

	public static final String SERVERS_URL = "serversUrl";

	public static final String SERVER_ADDRESS = "serverAddress";

	public static final String IS_INTERNAL_UPDATE_SERVER = "isInternalUpdateServer";

	public static final String NEW_INSTALLER_JAR = "newInstallerJar";
	
	public static final String PATH = "path";
	
	public static final String NAME = "name";
	
	public static final String HASH = "hash";
	
	public static final String SIZE = "size";
	
	public static final String DATE = "date";
	
	public static final String EXCLUDED = "excluded";
	
	public static final String NEW = "new";
	
	public static final String DOWNLOADED = "downloaded";
	
	public static final String TARGET = "target";
	
	private UpdateKeys() {}
}
