/*
 * Menu action that, when the owner is configurable, opens the diagram's Show ID option
 * configuration for the owner's element. The configuration runs inside a compound edit that holds
 * a Configure Show ID Options command.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.diagram.BusinessProcessDiagramUI;
import app.undo.CompoundEdit;
import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ConfigureShowIdOptionsAction3 extends ActionBase {

    final BusinessProcessDiagramUI config;
    
    final CalledElementMenuBuilder owner;

    ConfigureShowIdOptionsAction3(CalledElementMenuBuilder owner,
            BusinessProcessDiagramUI config) {
        this.owner = owner;
        this.config = config;
    }

    public void performAction(VPAction action, VPContext context,
            ActionEvent e) {
        // When the owner is not configurable, the click does nothing.
        if (owner.isConfigurable())
        {
            // The edit gets its command and mode before configureShowIdOptions runs, and finish is
            // called after it returns.
            final CompoundEdit ce = new CompoundEdit();
            final CreateCommand command = new CreateCommand(owner.element, "Configure Show ID Options",
                    0);
            ce.add(command);
            ce.setMode(0);
            config.configureShowIdOptions("5CfSoIdOps",
                    owner.element);
            ce.finish();
        }
    }

}
