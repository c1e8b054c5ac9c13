/*
 * Clears the grid editor's table selection when keyboard focus moves to another component, and
 * repaints the area that selection covered. The selection stays when focus goes to a
 * ContainerPanel or anything inside one, when there is no opposite component, or while
 * setIgnoreFocusLoss(true) is in effect.
 */
package app.grid2;

import app.panel.ContainerPanel;
import app.ui.sequence.PropertyTable2;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class FocusHandler extends FocusAdapter
{
  final GridEditorPanel owner;

  protected FocusHandler(GridEditorPanel visualPane)
  {
    this.owner = visualPane;
  }

  public void setIgnoreFocusLoss(boolean ignore)
  {
    this.ignoreFocusLoss = ignore;
  }

  public boolean getIgnoreFocusLoss()
  {
    return this.ignoreFocusLoss;
  }

  public void focusLost(FocusEvent evt)
  {
    // Walks up the parent chain of the component that gains focus, so a ContainerPanel at any
    // depth above it keeps the selection.
    Component localComponent = evt.getOppositeComponent();
    while (localComponent != null)
    {
      if ((localComponent instanceof ContainerPanel))
        return;
      localComponent = localComponent.getParent();
    }
    if (evt.getOppositeComponent() != null)
    {
      // The selection key handler sets this flag while Enter opens an element window, so focus
      // moving to that window leaves the selection intact.
      if (getIgnoreFocusLoss()) {
        return;
      }
      PropertyTable2 localProperyTable = this.owner.getView3();
      // The bounds are read before clearing so the repaint covers the cells that were highlighted.
      Rectangle localRectangle = localProperyTable.getSelectedBounds();
      localProperyTable.clearSelection3();
      this.owner.repaintRegion(localRectangle);
    }
  }

  private boolean ignoreFocusLoss;
}
