package app.dock;

/**
 * Menu item that also repaints the palette's button group, so a collapsed group showing this item
 * stays current.
 */
class RepaintAwareButton
extends app.ui.laf.DelegatingMenuItem {
  final ToolPalette palette;

  public RepaintAwareButton(ToolPalette toolPalette, CategoryPane owner) {
    super(owner);
    palette = toolPalette;
  }

  public void repaint() {
    super.repaint();
    // The palette is not set yet while the superclass constructor runs, and its group is null
    // while the palette constructor is still building buttons; either way there is no group.
    java.awt.Component
      cmpt = palette == null ? null : palette.getButtonGroup()
    ;
    if(cmpt != null) {
      cmpt.repaint();
    }
  }

}
