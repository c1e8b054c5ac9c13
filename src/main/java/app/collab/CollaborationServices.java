package app.collab;

/**
 * The collaboration service of the server the program is connected to: set when a connection
 * is made, cleared when it is closed; null while the program works alone.
 */
public final class CollaborationServices {

	private static CollaborationService service;

	private CollaborationServices() {
	}

	public static CollaborationService getService() {
		return service;
	}

	public static void setService(CollaborationService connected) {
		service = connected;
	}
}
