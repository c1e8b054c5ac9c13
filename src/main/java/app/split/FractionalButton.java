/*
 * Text field based on BaseTextField that, while the application setting asks, paints its text with
 * fractional font metrics off, and forwards undo-focus calls to an optional delegate.
 */
package app.split;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import app.config2.AppConfig;
import app.widgets.BaseTextField;
import app.undo4.FocusUndoAware;

public class FractionalButton extends BaseTextField implements FocusUndoAware {
    private FocusUndoAware delegate;
	
    public FractionalButton(final String text, final FocusUndoAware delegate) {
		super(text);
		this.delegate = delegate;
    }

    /**
     * Leaves the delegate null, so onUndoFocus does nothing until setDelegate is called.
     */
    public FractionalButton() {
    	super();
    }
    
    /** Places the button, cut so that it ends at the right limit at the latest. */
    public void setBoundsLimited(int x, int y, int width, int height, int rightLimit) {
        // Clips the width so the right edge never passes rightLimit, never below zero: x 100,
        // width 80, limit 150 gives 50; x 160 gives 0.
        setBounds(x, y, Math.max(0, Math.min(width, rightLimit - x)), height);
    }

    public void setDelegate(final FocusUndoAware delegate) {
    	this.delegate = delegate;
    }
    
	@Override
	protected final void paintComponent(final Graphics g) {
		if (AppConfig.getInstance().getSettings().isFractionalMetricsDisabled()) {
			Graphics2D g2d = (Graphics2D) g;
			// The previous hint is put back after painting so the shared Graphics is not left with
			// metrics off; a null previous hint becomes the default value.
			Object oldFractionalMetrics = g2d.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS);
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
			super.paintComponent(g);
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
					oldFractionalMetrics != null ? oldFractionalMetrics : RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT);
		} else {
			super.paintComponent(g);
		}
	}

    public void onUndoFocus() {
        if( delegate != null ){
            delegate.onUndoFocus();
        }
    }
}
