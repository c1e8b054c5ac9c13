/*
 * Supplies font metrics by asking a wrapped AWT component, so text is measured as that component
 * would render it.
 */
package app.classdiagram;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

class ComponentFontMetricsProvider implements FontMetricsProvider2 {
   private Component component;

   ComponentFontMetricsProvider(Component component) {
      this.component = component;
   }

   public FontMetrics getFontMetrics(Font font) {
      return this.component.getFontMetrics(font);
   }
}
