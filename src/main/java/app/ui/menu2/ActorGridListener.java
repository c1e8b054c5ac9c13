/*
 * Creates an "Actor" element through DiagramSupport in the project of the DiagramModel2 held by
 * the tree's root ProjectNode, adds it to that model, selects its node through the menu, and then
 * sets the fixed config key on it.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.ProjectNode;
import app.support.DiagramSupport;
import app.modeling.ui.Concept;
import app.diagram.DiagramModel2;

class ActorGridListener implements ActionListener {
    final NewDiagramMenu menu;
    
    ActorGridListener(NewDiagramMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        // The tree root must be a ProjectNode holding a DiagramModel2, or these casts throw
        // ClassCastException.
        DiagramModel2 dm = (DiagramModel2) ((ProjectNode) this.menu.tree.getModel().getRoot()).getUserObject();
        Concept actor = DiagramSupport.createElement(dm.getProject(), "Actor");
        dm.addElement(actor);
        NewDiagramMenu.selectNodeOf(this.menu, actor);
        actor.setConfigKey("0PrfCfgForCrt");
    }
}
