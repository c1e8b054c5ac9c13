/*
 * Menu action that runs a simulation through the active project's controller, available only when
 * the diagram currently held by the editor manager supports simulation.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import diagram.component.DiagramTopComponent;
import java.awt.event.ActionEvent;
import app.util.Logger;

public class SimulationAction extends MnemonicAction {

    public SimulationAction() {
        super(LanguageManager.getInstance().translate("Simulation"), IconLoader.loadIcon("icons/JALTATOR/toolbar/Simulacian.png"));
        setMnemonicKey('S');
    }

    @Override
    protected boolean canRun() {
        // Cheap checks come first: a started session, the simulation flag and an editor component
        // must all be present before the diagram is looked up.
        if (ProjectSession.getInstance().isStarted() && PlatformFlags.simulationEnabled &&
            EditorManager.getInstance().hasComponent()) {
            try {
                DiagramTopComponent frame = EditorManager.getInstance().getComponent();
                // hasComponent and getComponent are separate calls, so the component can still be
                // null here; that counts as not runnable.
                if (frame == null) {
                    return false;
                }
                // Enablement depends on activateDiagram(frame).canSimulate(); any exception is
                // logged and the method falls through to false.
                return DiagramOpener.activateDiagram(frame).canSimulate();
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().runSimulation();
    }
}
