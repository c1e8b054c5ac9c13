/*
 * Thin adapter that exposes SelectInModelAction as a MnemonicAction. Its name, icon, execution and
 * availability all come from that class's static methods, and each call passes false.
 */
package app.debug2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.modelsync2.SelectInModelAction;

public class TeamworkOptionTwoAction extends MnemonicAction {

    public TeamworkOptionTwoAction() {
        super(SelectInModelAction.getName(), SelectInModelAction.getIcon());
    }

    @Override
    protected void performAction(ActionEvent evt) {
        SelectInModelAction.execute(false);
    }

    @Override
    protected boolean canRun() {
        return SelectInModelAction.isAvailable(false);
    }
}
