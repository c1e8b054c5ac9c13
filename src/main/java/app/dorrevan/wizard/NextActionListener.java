/*
 * Forwards a Next button click to the owning WizardPanel, which validates the page and advances.
 */
package app.dorrevan.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextActionListener implements ActionListener
{
    final WizardPanel owner;

    NextActionListener(
        WizardPanel assign)
    {
        owner = assign;
    }

    public void actionPerformed(
        ActionEvent event)
    {
        owner.showNextStep();
    }
}
