/*
 * Hands each action event to palette.notifyQualityCheckerClicked; ToolPalette.initialize attaches
 * it to the quality-checker button.
 */
package app.dock;

class QualityCheckerClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  QualityCheckerClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifyQualityCheckerClicked(event);
  }

}
