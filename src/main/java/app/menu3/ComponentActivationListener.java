/*
 * Reacts to window-registry property changes only while a project session is opening, sending each
 * event down one of four paths. An excluded designer window only sets the tracker's reactivate
 * flag. A window whose class name contains javaeditor has its selection handled by
 * EditorTracker.onActivated under the shared BusyFlag, and it clears the current diagram. A
 * DiagramTopComponent with a non-empty title commits the pending selection and becomes the current
 * diagram. Any other event clears the current diagram if one is set.
 */
package app.menu3;

import app.mitatec.ProjectState;
import app.core.BusyFlag;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import diagram.component.DiagramTopComponent;

/**
 * a listener that catches editor or diagram activation events
 */
class ComponentActivationListener
  implements PropertyChangeListener
{
  /**
   * Shared tracker whose reactivate flag, onActivated and commitSelection are driven from here.
   */
  final EditorTracker tracker;

  ComponentActivationListener(EditorTracker tracker)
  {
    this.tracker = tracker;
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    Object value = event.getNewValue();

    // Events before ProjectSession.openFile sets the opening flag, or after closeSession clears
    // it, are ignored entirely.
    if (ProjectSession.getInstance().isOpening())
    {
      // Excluded designer windows do not start tracking; the flag makes the next onActivated that
      // finds a changed revision queue NodeRefreshTask instead of SelectionRefreshTask.
      if ((value != null) && (this.tracker.isExcluded(value)) && (event.getPropertyName().equals("activated")) && (!BusyFlag.getInstance().isBusy()))
      {
        this.tracker.reactivate = true;
      }
      else if ((value != null) && (value.getClass().getName().toLowerCase().indexOf("javaeditor") >= 0) && (event.getPropertyName().equals("activated")) && (!BusyFlag.getInstance().isBusy()))
      {
        // The busy mark brackets onActivated, so activation events seen while it is set skip the
        // excluded and editor paths. It is cleared even when saving is disabled.
        BusyFlag.getInstance().markBusy();
        if (ProjectState.getInstance().isSaveEnabled())
          this.tracker.onActivated(value);
        BusyFlag.getInstance().markIdle();
        // Activating a source editor leaves no diagram current, so the enablement refresh below
        // sees none.
        EditorManager.getInstance().setComponent((DiagramTopComponent)null);
        EnablementManager.getInstance().refreshEnabledState();
      }
      else
      {
        // Reached also when busy blocked the two branches above, or for non-activated events,
        // which fall through to the final else.
        if ((value != null) && ((value instanceof DiagramTopComponent)) && (event.getPropertyName().equals("activated")))
        {
          DiagramTopComponent component = (DiagramTopComponent)value;
          // special processing for diagrams
          // diagrams with an empty title are ignored
          if (component.getTitle().equals(""))
            return;
          // Committing is skipped while busy, but the diagram still becomes current below.
          if (!BusyFlag.getInstance().isBusy())
          {
            BusyFlag.getInstance().markBusy();
            if (ProjectState.getInstance().isSaveEnabled())
              this.tracker.commitSelection();
            BusyFlag.getInstance().markIdle();
          }
          EditorManager.getInstance().setComponent((DiagramTopComponent)value);
          EnablementManager.getInstance().refreshEnabledState();
        }
        else
        {
          // With no current diagram there is nothing to clear, so the enablement refresh is
          // skipped too.
          if (EditorManager.getInstance().getComponent() == null) {
            return;
          }
          EditorManager.getInstance().setComponent((DiagramTopComponent)null);
          EnablementManager.getInstance().refreshEnabledState();
        }
      }
    }
  }
}
