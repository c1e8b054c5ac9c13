package app.base3;

import app.model3.DefaultRoot;
import app.model3.ModelElement2;

/**
 * What the code model update tasks ask of the synchronizer that runs them: the model root they
 * update, whether a model element they found is to be left alone, and the removal of an element.
 * CyraVio, the IDE synchronizer, is the one the program hands in.
 */
public interface CompositeBuilder {

	DefaultRoot getRoot();

	/** True when the update is to leave the element alone rather than bind it to code. */
	boolean isSkipped(ModelElement2 element);

	default boolean isExcluded(ModelElement2 element) {
		return isSkipped(element);
	}

	void remove(ModelElement2 element);

	/** Drops the work that is queued and not yet done. */
	void cancelPending();

	/** Saves and loads the code model that the synchronizer keeps. */
	codemodel.persistence.CodeModelPersistence getPersistence();
}
