package app.shapestyle;

import app.model.ModelRepository2;

/** Watches a model repository for a style panel; setRepository moves it to another, or none. */
public interface ProjectListener {

	/** @param refresh whether the panel is told at once, as a change of its styles */
	void setRepository(ModelRepository2 repository, boolean refresh);
}
