package app.dock;

/**
 * Menu item that also repaints the palette's button group, so a collapsed group showing this item
 * stays current.
 */
class RepaintAwareButton
extends app.ui.laf.DelegatingMenuItem {
  final ToolPalette palette;

  public RepaintAwareButton(ToolPalette toolPalette, CategoryPane owner) {
    // set before super so repaints during construction can reach the palette
    palette = toolPalette;
    super(owner);
  }

  public void repaint() {
    super.repaint();
    // The group is null while the palette constructor is still building buttons, hence the check.
    java.awt.Component
      cmpt = palette.getButtonGroup()
    ;
    if(cmpt != null) {
      cmpt.repaint();
    }
  }

}
