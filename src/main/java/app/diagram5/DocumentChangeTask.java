package app.diagram5;

/**
 * Adjusts the editor size after document change events
 */
class DocumentChangeTask implements Runnable
{
    /**
     * Runs on the event thread after a document change and refits the inline field to its text.
     */
    final DocumentChangeListener listener;

    DocumentChangeTask(DocumentChangeListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        listener.owner.resize();
    }
}
