/*
 * Routes clicks on the stereotype editor's browse button. When AppSettings reports an active host
 * in SDE or IDE mode, it opens the element window on its Stereotypes tab; otherwise it shows the
 * stereotype popup under the button.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.config.AppSettings;

//------------------------------------------------------------------------------
class StereotypeButtonListener implements ActionListener {
    final StereotypeCellEditor owner;

    //------------------------------------------------------------------------------
    StereotypeButtonListener(StereotypeCellEditor owner) {
        this.owner = owner;
    }

    //------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event) {
		final AppSettings settings = AppSettings.getInstance();
		if (settings.isHostActive() && (settings.isSdeMode() || settings.isIdeMode())) {
            owner.openStereotypeDialog();
        }
        else {
            owner.showDialog();
        }
    }
}
