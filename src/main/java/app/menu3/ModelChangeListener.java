/*
 * Listens to the active diagram view on behalf of EditorManager and reacts only when a view
 * closes, by refreshing enablement; the other view events are ignored.
 */
package app.menu3;

import app.view.DiagramView;
import app.view.ViewEventListener;

class ModelChangeListener implements ViewEventListener
{
  public void onViewSelected(DiagramView model)
  {
  }
  
  public void onViewAdded(DiagramView model)
  {
  }
  
  public void onViewRemoved(DiagramView model)
  {
  }
  
  public void onViewChanged(DiagramView model)
  {
  }
  
  public void onViewClosed(DiagramView model)
  {
    EnablementManager.getInstance().refreshEnabledState();
  }
}
