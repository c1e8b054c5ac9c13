package model.codesync;

import app.model3.Namespace;
import app.model3.Namespace2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import java.util.HashSet;

/*
*	Provides a common code model sync interface for all
*	derivatives of CyraVioBase implementations.
*/
public interface SyncHandler
{
	//following methods related to CyraVio matching
	//functionality
	public ModelElement3[] getNestedClasses(ModelElement3 parent);
	/**
	 * Handler contract used for matching: returns the top-level classes of a repository.
	 */
	public ModelElement3[] getProjectClasses(ModelRepository2 repo);
	/**
	 * Returns the filtered "Class" children of element, or null when it has none.
	 */
	public ModelElement3[] collectChildClasses(ModelElement3 element);
	public ModelElement3[] collectClasses(ModelRepository2 repo);
	/**
	 * Returns a new array; non-class elements are kept.
	 */
	public ModelElement3[] filterClassArray(ModelElement3[] input);
	public void reset();
	public void rejectUnhandled(Namespace2 node);
	public void rejectUnhandled(Namespace node);
	/**
	 * A null tagged means no tagged-element exclusion.
	 */
	public boolean shouldInclude(ModelElement3 child, HashSet tagged);

	/** The packages directly inside the element. */
	public default ModelElement3[] getChildPackages(ModelElement3 parent) {
		return parent.toChildrenArray("Package");
	}
}
