package app.vcs.nodes;

import app.sync2.ModelProvider;
import app.project.Project2;

/**
 * A changes root: its local and server labels and how it picks its model.
 */
public interface ChangesRoot {
	/**
	 * Returns the label for the local model.
	 */
	public String getLocalLabel();
	/**
	 * Returns the label for the server model.
	 */
	public String getServerLabel();
/**
 * Resolves the model for this root from the given provider.
 */
public Project2 resolveModel(ModelProvider provider);
}
