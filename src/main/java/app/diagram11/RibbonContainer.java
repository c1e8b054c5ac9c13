package app.diagram11;

import java.awt.Dimension;

import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

import app.overlay.TaskOverlay;

/**
 * This class implements a container for a standard swing ribbon with a task overlay.
 */
public class RibbonContainer extends JComponent {
  /**
   * The ribbon bar we are using
   */
  private final JRibbon ribbon;

  /**
   * The task overlay.
   */
  private final TaskOverlay overlay;

  /**
   * Obtain the task overlay component.
   *
   * @return The task overlay.
   */
  public TaskOverlay getOverlay() {
    return overlay;
  }

  /**
   * Create a new container for the given ribbon.
   *
   * @param ribbon The ribbon to wrap.
   */
  public RibbonContainer(JRibbon ribbon) {
    // No layout manager: doLayout positions both children by hand.
    setLayout(null);
    this.ribbon = ribbon;
    overlay = new TaskOverlay();
    overlay.setVisible(false);
    // The overlay is added before the ribbon, giving it a lower index, so it paints over the
    // ribbon.
    add(overlay);
    add(this.ribbon);
  }

  /**
   * Return the ribbon's preferred size.
   *
   * @return The ribbon's preferred size.
   */
  @Override
  public Dimension getPreferredSize() {
    return ribbon.getPreferredSize();
  }

  /**
   * Defer to the super class and then layout the ribbon and overlay contents.
   */
  @Override
  public void doLayout() {
    super.doLayout();
    final int w = getWidth();
    final int h = getHeight();
    ribbon.setBounds(0, 0, w, h);
    // Overlay will be at top right.
    final Dimension overlaySize = overlay.getPreferredSize();
    // Pinned 5 pixels from the right edge and 2 above the top; a 100-wide overlay in a 600-wide
    // container starts at x=495.
    overlay.setBounds(w - overlaySize.width - 5, -2, overlaySize.width, overlaySize.height);
  }
}
