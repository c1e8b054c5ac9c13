/*
 * Spinner model for one color channel, ranging 0 to 255 with step 1 and starting at 255.
 */
package app.fill;

import javax.swing.SpinnerNumberModel;

class ChannelSpinnerModel extends SpinnerNumberModel {

    final ColorChooserPanel2 panel;

    ChannelSpinnerModel(ColorChooserPanel2 panel) {
        super(255, 0, 255, 1);
        this.panel = panel;
    }

    /**
     * Boxes the int for setValue.
     */
    public void setChannelValue(int v) {
        setValue(new Integer(v));
    }
}
