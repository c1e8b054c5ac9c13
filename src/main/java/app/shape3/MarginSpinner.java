/*
 * Number spinner for one margin that shows values with two decimals, so 3.5 displays as 3.50.
 */
package app.shape3;

import javax.swing.JSpinner;

class MarginSpinner extends JSpinner {
    public MarginSpinner(MarginPanel panel, RangeSpinnerModel model) {
        super(model);
        this.panel = panel;
        setEditor(new NumberEditor(this, "#0.00"));
    }

    final MarginPanel panel;
}
