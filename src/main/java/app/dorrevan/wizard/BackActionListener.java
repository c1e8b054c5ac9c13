/*
 * Forwards a Back button click to the owning WizardPanel, which moves its model back and shows
 * that page.
 */
package app.dorrevan.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackActionListener implements ActionListener
{
    final WizardPanel owner;

    BackActionListener(
        WizardPanel assign)
    {
        owner = assign;
    }

    public void actionPerformed(
        ActionEvent event)
    {
        owner.showPreviousStep();
    }
}
