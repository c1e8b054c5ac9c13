/*
 * Gives font metrics measured under a fixed transform. With a graphics context it swaps in the
 * stored transform only for the lookup; without one it falls back to the pane's own metrics.
 */
package app.classdiagram;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

class FontMetricsProvider extends RenderState {
    final Graphics2D graphics;
    final AffineTransform transform;
    final CompartmentPane owner;
    
    FontMetricsProvider(CompartmentPane owner, Graphics2D graphics, AffineTransform transform) {
        this.owner = owner;
        this.graphics = graphics;
        this.transform = transform;
    }
    
    @Override  
    FontMetrics metricsFor(Font font) {
        if (graphics != null) {
            AffineTransform oldTransform = graphics.getTransform();
            graphics.setTransform(transform);
            try {
                return graphics.getFontMetrics(font);
            } finally {
                // The finally block restores the caller's transform even if the lookup throws, so
                // later painting on the shared graphics keeps its transform.
                graphics.setTransform(oldTransform);
            }
        } else {
            return owner.getFontMetrics(font);
        }
    }
    
}
