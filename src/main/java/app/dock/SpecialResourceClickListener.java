/*
 * Hands each action event to palette.notifySpecialResourceClicked; ToolPalette.initialize attaches
 * it to the special-resource button.
 */
package app.dock;

class SpecialResourceClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  SpecialResourceClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifySpecialResourceClicked(event);
  }

}
