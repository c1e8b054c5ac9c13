/*
 * Thin adapter that exposes SelectInDiagramAction as a MnemonicAction. Its name, icon, execution
 * and availability all come from that class's static methods, and each call passes false.
 */
package app.debug2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.modelsync2.SelectInDiagramAction;

public class TeamworkOptionOneAction extends MnemonicAction {

    public TeamworkOptionOneAction() {
        super(SelectInDiagramAction.getName(), SelectInDiagramAction.getIcon());
    }

    @Override
    protected void performAction(ActionEvent e) {
        SelectInDiagramAction.execute(false);
    }

    @Override
    protected boolean canRun() {
        return SelectInDiagramAction.isAvailable(false);
    }
}
