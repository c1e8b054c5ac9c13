/*
 * Runnable queued by ContentPane that sets its vertical scroll bar to a saved value on the event
 * thread.
 */
package app.ui2;

class ScrollRestorer implements Runnable
{
    final int scrollValue;
    final ContentPane owner;

    ScrollRestorer(ContentPane owner_, int scrollValue_)
    {
        owner = owner_;
        scrollValue = scrollValue_;
    }

    public void run()
    {
        owner.scrollPane.getVerticalScrollBar().setValue(scrollValue);
    }
}
