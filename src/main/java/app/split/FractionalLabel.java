package app.split;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import app.config2.AppConfig;
import app.controls.BaseLabel;
import app.undo4.FocusUndoAware;

/**
 * Special label that turns off fractional fonts when the setting is enabled.
 */
public class FractionalLabel extends BaseLabel implements FocusUndoAware {
    /**
     * Null when built with the no-argument constructor, which makes undo focus a no-op.
     */
    private FocusUndoAware delegate;

    /** The decimals a font size given to the label keeps; 0 keeps it as given. */
    private int precision;
	
    /**
	 * C'tor for this class
	 * Sets opacity and removes border
	 */
	public FractionalLabel(){
	    configure();
	}

	/**
     * C'tor for this class
     * Sets delegate, opacity and removes border
     * @param text Label's text
	 * @param delegate Undoable element to delegate to
     */
    public FractionalLabel(final String text, final FocusUndoAware delegate){
        super(text);
        this.delegate = delegate;
        configure();
    }

    private void configure() {
        setOpaque(false);
        setBorder(null);
    }

    /**
	 * Method to draw custom component
	 * @param g custom graphics
	 */
	@Override
	protected final void paintComponent(final Graphics g) {
		// Fractional metrics are turned off only for this label's text, then the previous hint is
		// restored so later painting with the same graphics is not left in the off state.
		if (AppConfig.getInstance().getSettings().isFractionalMetricsDisabled()) {
			Graphics2D g2d = (Graphics2D) g;
			Object previousHint = g2d.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS);
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
			super.paintComponent(g);
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
					previousHint != null ? previousHint : RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT);
		} else {
			super.paintComponent(g);
		}
	}

	/** Rounds the font sizes given to the label from now on to that many decimals. */
	public void setPrecision(int precision) {
		this.precision = precision;
		setFont(getFont());
	}

	@Override
	public void setFont(java.awt.Font font) {
		if (font != null && precision > 0) {
			double factor = Math.pow(10, precision);
			font = font.deriveFont((float) (Math.round(font.getSize2D() * factor) / factor));
		}
		super.setFont(font);
	}

	@Override
	public void onUndoFocus() {
	    // Undo focus is passed on only when a delegate was given.
	    if( delegate != null ){
	        delegate.onUndoFocus();
	    }
	}
}
