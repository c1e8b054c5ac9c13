/*
 * Background task base that adds a ready flag for subclasses to set and read; MelvoBexTask sets it
 * when its export is declined.
 */
package app.xmi.ui;

import app.task.BackgroundTask;

public abstract class XmiBaseDialog extends BackgroundTask
{
  private boolean m_ready;
  
  protected final void setReady(boolean ready)
  {
    m_ready = ready;
  }
  
  protected final boolean isReady()
  {
    return m_ready;
  }
}
