/*
 * Base for editor runnables whose progress another thread can poll. done and failed start false
 * and are set by the subclass's run, as ModelAccessRunnable does.
 */
package app.diagram.editor;

abstract class FlaggedRunnable implements Runnable {
	protected boolean done ;

	final FileModelEditor owner;
	protected boolean failed;

	FlaggedRunnable(FileModelEditor editor) {
		this.owner = editor;
		done = false;
		failed = false;
	}

    /** 
     * @return the done
     */
    public boolean isDone() {
        return done;
    }

    /** 
     * @return the failed
     */
    public boolean isFailed() {
        return failed;
    }
}
