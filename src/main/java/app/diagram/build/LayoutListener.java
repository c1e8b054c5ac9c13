package app.diagram.build;

import app.model.ModelElement3;

/**
 * Interface for diagram layout operation.
 */
public interface LayoutListener {
	/**
	 * Called by LayoutTask when work ends, while onFinish is called when it begins.
	 */
	void onStart();

	void onFinish();

	/**
	 * check layout cancellation state.
	 * 
	 * @return true, if layout process has been cancelled
	 */
	boolean isCancelled();

	/**
	 * check if specified element should be ignored during process.
	 * 
	 * @param element element to check
	 * @return true, if element should be ignored during process
	 */
	boolean isIgnored(ModelElement3 element);
}
