/*
 * On the first selection of a SubDiagramMenu, it finds the project's diagram model through
 * whichever tree the menu belongs to. It stores that model in the menu's diagramRef and then has a
 * ModelCommandHandler populate the menu.
 */
package app.ui.menu2;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.diagram.tree.EvneRen;
import app.diagram.tree.EvneRenModel;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;

class MenuSelectionListener implements MenuListener {
   final SubDiagramMenu owner;

    MenuSelectionListener(SubDiagramMenu owner) {
        this.owner = owner;
    }

    public void menuSelected(MenuEvent e) {
        // The listener removes itself first, so the lookup and populate happen once; later
        // selections leave the filled menu as it is.
        owner.removeMenuListener(this);
        // Each tree type reaches its project through a different model class; if diagramPane
        // matches none, diagramRef keeps its earlier value and populate still runs.
        if (owner.diagramPane instanceof ModelExplorerTree) {
            ModelTree tree = (ModelTree) ((ModelExplorerTree) owner.diagramPane).getModel();
            owner.diagramRef = tree.getProject().getDiagramModel();
        } else if (owner.diagramPane instanceof ClassBrowser) {
            BrowserTree tree = (BrowserTree) ((ClassBrowser) owner.diagramPane).getModel();
            owner.diagramRef = tree.getProject().getDiagramModel();
        } else if (owner.diagramPane instanceof EvneRen) {
            EvneRenModel model = (EvneRenModel) ((EvneRen) owner.diagramPane).getModel();
            owner.diagramRef = model.getProject().getDiagramModel();
        }
        new ModelCommandHandler(this).populate(owner);
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
