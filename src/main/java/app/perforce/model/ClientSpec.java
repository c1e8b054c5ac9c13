/*
 * Plain holder for a client record of five strings (user, client, description, root and view) and
 * a submitted flag, read and written only through getters and setters. No setter checks its input.
 */
package app.perforce.model;

public class ClientSpec {
	private String user;
	
	private String client;
	private String description;
	private String root;
	private String view;
    /**
     * Neither constructor sets this, so it stays false until setSubmitted is called.
     */
    private boolean submitted;
	
	public ClientSpec() {
	}
		
	/**
	 * Stores the five strings exactly as given, nulls included. The no-argument constructor leaves
	 * all of them null.
	 */
	public ClientSpec(String user, String client, String description,
			String root, String view) {
		this.user = user;
		this.client = client;
		this.description = description;
		this.root = root;
		this.view = view;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setRoot(String root) {
		this.root = root;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public void setView(String view) {
		this.view = view;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getDescription() {
		return description;
	}
	public String getRoot() {
		return root;
	}
	public String getClient() {
		return client;
	}
	public String getView() {
		return view;
	}
	public String getUser() {
		return user;
	}

	public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
