/*
 * Mutable holder pairing a server document model with a user name; both stay null until set.
 */
package teamwork.update;

import app.document.DocumentModel;

public class ServerConfig {
	
	private DocumentModel server;
	private String user;
	
	public DocumentModel getServer() {
		return server;
	}
	public void setServer(DocumentModel server) {
		this.server = server;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	
	
}
