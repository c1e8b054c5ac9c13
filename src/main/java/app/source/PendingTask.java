/*
 * Deferred unit of work that ResourceChangeWatcher queues and runs.
 */
package app.source;

interface PendingTask {
	void execute();
}
