/*
 * Hands each action event to palette.notifyGestureClicked; ToolPalette.initialize attaches it to
 * the gesture button.
 */
package app.dock;

class GestureClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  GestureClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifyGestureClicked(event);
  }

}
