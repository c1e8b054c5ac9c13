/*
 * Cell editor that reuses the renderer panel so that a click on a root's expander toggles it.
 * isCellEditable accepts only mouse events that land within the indent plus the expander-icon
 * width from the cell's left edge. A left-button release on the icon flips selected and stops
 * editing, while a press elsewhere on the panel cancels. getCellEditorValue reports the flipped
 * flag.
 */
package app.quality;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

class ToggleCellEditor extends RowRendererPanel implements TableCellEditor
{
  public ToggleCellEditor( QualityPanel outerThis)
  {
    super( outerThis);
    owner = outerThis;

    ToggleMouseListener l = new ToggleMouseListener( this, owner);
    getIconLabel().addMouseListener( l);

    addMouseListener( new CancelEditMouseListener( this, owner));
  }

  public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column)
  {
    // Configured as focused, whatever the table's own focus state.
    configure(value, table, isSelected, true);

    // open?
    if (value instanceof QualityNode)
    {
      // Starts from the node's current state, so one toggle yields its opposite; other values keep
      // the previous flag.
      selected = (( QualityNode )value).isExpanded();
    }

    return this;
  }

  public void addCellEditorListener( CellEditorListener l)
  {
    m_listeners.add( l);
  }

  public void cancelCellEditing()
  {
    // Copies the listeners to an array first, so a listener that removes itself while being
    // notified does not disturb the loop.
    Object listeners[] = m_listeners.toArray();
    int count = listeners.length;

    ChangeEvent event = new ChangeEvent( this);

    for (int i = 0; i < count; i++)
    {
      (( CellEditorListener )listeners[ i]).editingCanceled( event);
    }
  }

  public Object getCellEditorValue()
  {
    // Autoboxed to a Boolean, which JTable passes to the model's setValueAt once editing stops.
    return selected;
  }

  public boolean isCellEditable(EventObject evt)
  {
    boolean editable = false;

    if (evt instanceof MouseEvent)
    {
      MouseEvent event = ( MouseEvent )evt;

      // menu?
      Point point = event.getPoint();
      JTable table = owner.table;

      int row = table.rowAtPoint( point);

      if (row >= 0)
      {
        // match column
        int col = table.columnAtPoint( point);

        if (col >= 0)
        {
          // control?
          Rectangle rect = table.getCellRect( row, col, false);

          // Example: with INDENT 4 and a 16-pixel collapsed icon, clicks less than 20 pixels into
          // the cell start editing, and clicks further right do not.
          if ((point.x - rect.x) < (INDENT +
            UIManager.getIcon( "Tree.collapsedIcon").getIconWidth()))
          {
            editable = true;
          }
        }
      }
    }

    return editable;
  }

  public void removeCellEditorListener( CellEditorListener l)
  {
    m_listeners.remove( l);
  }

  public boolean shouldSelectCell( EventObject evt)
  {
    return true;
  }

  public boolean stopCellEditing()
  {
    Object listeners[] = m_listeners.toArray();
    int count = listeners.length;

    ChangeEvent event = new ChangeEvent( this);

    for (int i = 0; i < count; i++)
    {
      (( CellEditorListener )listeners[ i]).editingStopped( event);
    }

    return true;
  }

  boolean selected;
  private ArrayList m_listeners = new ArrayList( 10);
  final QualityPanel owner;
}
