/*
 * Hands each action event to palette.notifySmartEditClicked; ToolPalette.initialize attaches it to
 * the smart-edit button.
 */
package app.dock;

class SmartEditClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  SmartEditClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifySmartEditClicked(event);
  }

}
