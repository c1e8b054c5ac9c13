/*
 * Runnable queued on the Swing event thread that moves keyboard focus to the help panel's topic
 * tree when it runs.
 */
package help.ui;

class FocusRequestTask implements Runnable
{
    final HelpPanel owner;
    final HelpPanel panel;

    FocusRequestTask(HelpPanel owner, HelpPanel panel)
    {
        this.owner = owner;
        this.panel = panel;
    }

    public void run()
    {
        panel.tocTree.requestFocus();
    }
}
