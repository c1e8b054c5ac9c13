/*
 * Runnable that sleeps three seconds and then disposes the node's children unless
 * setEnabled(false) was called first; an interrupt or any exception skips the disposal silently.
 */
package app.diagram.tree;

class DelayedTask
  implements Runnable
{
  volatile boolean enabled;
  public static final long DELAY_MS = 3000L;
  final ModelTreeNode node;

  DelayedTask(ModelTreeNode node)
  {
    this.node = node;
    this.enabled = true;
  }

  // disposes the node's children after the delay unless disabled meanwhile
  public void run()
  {
    try {
      Thread.sleep(3000L);
      if (this.enabled)
        this.node.disposeChildren();
    }
    catch (Exception ignored)
    {
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return this.enabled;
  }
}
