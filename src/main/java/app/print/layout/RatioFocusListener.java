/*
 * Focus gain stores the ratio field's number as the panel's ratioPercent, or falls back to 100
 * when the text cannot be parsed. Focus loss applies a changed value through setRatio, which
 * clamps it. On a parse failure it writes the stored percent back and applies it again.
 */
package app.print.layout;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Applies the ratio field when it loses focus.
 */
class RatioFocusListener implements FocusListener
{
    /**
     * @param owner_
     */
    RatioFocusListener(ScaleOptionsPanel owner_)
    {
        super();
        this.owner = owner_;
    }

    /* (非 Javadoc)
     *
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    @Override
    public void focusGained(FocusEvent e_)
    {
        try
        {
            this.owner.ratioPercent = new Float(this.owner.ratioField.getText().trim()).floatValue();
        }catch(Exception ex)
        {
            this.owner.ratioPercent = 100f;
            this.owner.ratioField.setText("100");
        }
    }

    /* (非 Javadoc)
     *
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    @Override
    public void focusLost(FocusEvent e_)
    {
        try
        {
            final float newRatio = new Float(this.owner.ratioField.getText().trim()).floatValue();

            if(this.owner.ratioPercent != newRatio)
            {
                this.owner.setRatio(newRatio);
            }

        }catch(Exception ex)
        {
            // The text is first written as a float such as "100.0"; setRatio then replaces it with
            // the whole-number form "100".
            this.owner.ratioField.setText("" + this.owner.ratioPercent);
            this.owner.setRatio(this.owner.ratioPercent);
        }
    }


    final ScaleOptionsPanel owner;

}
