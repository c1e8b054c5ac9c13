package app.diagram11;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * Gives access to the ribbon component a holder owns.
 */
public interface RibbonHolder {
  /**
   * Return the ribbon component.
   *
   * @return The ribbon component.
   */
  JRibbon getRibbon();
}
