/*
 * Swaps the diagram preview whenever the list selection changes. The old view is closed and
 * removed from the panel. For a selected item, a new view is built from the Diagram2 stored in
 * that item.
 */
package v.preview;

import java.awt.BorderLayout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import v.diagramview.DiagramViewFactory;
import app.diagram.Diagram2;
import app.tree.TreeItem;

class PreviewSelectionListener implements ListSelectionListener
{
  final PreviewWindow window;

  PreviewSelectionListener(PreviewWindow window)
  {
    this.window = window;
  }
  
  /**
   * Method valueChanged
   * 
   * @param e ListSelectionEvent
   */
  public void valueChanged(ListSelectionEvent e)
  {
    if (window.preview != null)
    {
      window.preview.close();
      window.previewPanel.remove(window.preview);
      window.preview = null;
    }
    // Null when the selection was cleared, for example by OpenProjectListener before it loads a
    // project; the panel is then left empty.
    Object item = window.list.getSelectedValue();
    if (item != null)
    {
      Diagram2 diagram = (Diagram2) ((TreeItem) item).getUserObject();
      window.preview = DiagramViewFactory.getInstance().createView(diagram);
      window.previewPanel.add(BorderLayout.CENTER, window.preview);
    }
    // Lays the panel out again so that the removal or addition shows.
    window.previewPanel.validate();
  }
}
