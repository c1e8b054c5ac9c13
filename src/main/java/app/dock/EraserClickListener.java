/*
 * Hands each action event to palette.notifyEraserClicked; ToolPalette.initialize attaches it to
 * the eraser button.
 */
package app.dock;

class EraserClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  EraserClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifyEraserClicked(event);
  }

}
