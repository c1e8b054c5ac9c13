/*
 * Finish page that shows how many evaluation days remain, a number taken from the constructor
 * argument.
 */
package app.license.ui;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class EvaluationPage2 extends AbstractFinishPanel {
    private int remainingDays;

    public EvaluationPage2(LicenseDialog frame, int remainingDays) {
        super(frame, remainingDays);
    }
    
    @Override
    protected void configure(Object... params){
        // Replaces the superclass configure without calling it. params[0] must be the Integer
        // given to the constructor.
        remainingDays = (Integer) params[0];
    }

    @Override
    protected void onSelect(String productKey) {
    }

    @Override
    protected JComponent createOptionalComponent() {
        // With 14 days the label reads "You have 14 days evaluation period."; the text is not
        // passed through translate.
        return SwingUtil.applyColorAndFontSize(new JLabel("You have " + remainingDays + " days evaluation period."), Color.BLACK, 24);
    }

}
