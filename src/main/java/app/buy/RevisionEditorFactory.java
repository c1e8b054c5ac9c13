/*
 * Supplies the grid with a new RowActionCellEditor on each create call; RevisionTable registers it
 * for RevisionItem cells.
 */
package app.buy;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class RevisionEditorFactory implements CellEditorFactory {
  @Override
  public CellEditor create() {
    return new RowActionCellEditor();
  }
}
