/*
 * No-op Runnable that registerToolWindow passes as the activation callback.
 */
package app.diagram.file;

class EmptyActivateCallback implements Runnable {

    final ProjectViews owner;
    EmptyActivateCallback( ProjectViews owner)
    {
        this.owner=owner;
    }
    public void run()
    {
    }
}
