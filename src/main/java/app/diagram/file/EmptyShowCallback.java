/*
 * No-op Runnable that activateView passes, so activation has no follow-up work.
 */
package app.diagram.file;

class EmptyShowCallback implements Runnable {

    final ProjectViews owner;
    EmptyShowCallback( ProjectViews owner)
    {
        this.owner=owner;
    }
    public void run()
    {
    }
}
