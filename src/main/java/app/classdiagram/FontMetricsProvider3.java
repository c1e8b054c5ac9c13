package app.classdiagram;

import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Provides font metrics for rendering of compartment.
 */
class FontMetricsProvider3 implements FontMetricsProvider2
{
   /**
    * Constructs provider by passing in outer instance reference.
    * 
    * @param p
    *           reference to outer instance
    */
   FontMetricsProvider3(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Provides font metrics for this compartment.
    * 
    * @param f
    *           font to paint graph
    * @return metrics object
    */
   public FontMetrics getFontMetrics(Font f)
   {
      // Metrics come from the pane, so they follow the font handling of that component.
      return owner.view.getFontMetrics(f);
   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
