/*
 * Passes bounds worked out by the BoundsEditor base class to the cell editor's shared panel.
 */
package app.diagram.view;

import java.awt.Rectangle;

import app.ui.BoundsEditor;

class BoundsAdapter extends BoundsEditor {
  final TreeCellRenderEditor editor;

  BoundsAdapter(TreeCellRenderEditor editor) {
    this.editor = editor;
  }

  protected void applyBounds(Rectangle rect) {
    editor.panel.setBounds(rect);
  }
}
