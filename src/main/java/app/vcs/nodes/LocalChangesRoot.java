package app.vcs.nodes;

import app.sync2.ModelProvider;
import app.project.Project2;

/**
 * Singleton local changes root, with fixed labels; its model is the provider's base model.
 */
public class LocalChangesRoot implements ChangesRoot {

private static LocalChangesRoot instance;

public static LocalChangesRoot getInstance() {
	// Lazy creation is not synchronized, so concurrent first calls may create separate instances.
	if(instance==null)
		instance = new LocalChangesRoot();
	return instance;
}
/**
 * Prevents instance creation from client.
 */
private LocalChangesRoot() {
	//do nothing
}

/**
 * @see ChangesRoot#getLocalLabel()
 */
public String getLocalLabel() {
	return "Local Change";
}
/**
 * @see ChangesRoot#getServerLabel()
 */
public String getServerLabel() {
	return "Server";
}
/**
 * Returns the base model of the provider.
 * @see ModelProvider
 */
public Project2 resolveModel(ModelProvider provider) {
	// Always the base model, never the server's.
	return provider.getBaseModel();
}
}
