/*
 * BoundsEditor subclass that moves the cell editor's panel to the rectangle the base class passes
 * to applyBounds.
 */
package app.dependents;

import java.awt.Rectangle;

import app.ui.BoundsEditor;

class EditorBoundsUpdater extends BoundsEditor {
  final ItemCellEditor editor;

  protected void applyBounds(Rectangle rect) {
    this.editor.panel.setBounds(rect);
  }

  EditorBoundsUpdater(ItemCellEditor editor) {
    super();
    this.editor = editor;
  }

}
