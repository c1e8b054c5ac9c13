/*
 * Common interface of the dispatchers. DisplayDispatcher blocks until the runnable has run, while
 * QueuedDispatcher and SwingDispatcher return at once.
 */
package app.background.jobs;

public interface RunnableDispatcher {

	void dispatch(Runnable runnable);
	
}
