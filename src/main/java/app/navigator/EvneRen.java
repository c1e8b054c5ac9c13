package app.navigator;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * The tree of the diagram hierarchy navigator: the navigator's model, with the navigator that
 * handles its keys, mouse, selection and focus.
 */
class EvneRen extends JTree {

    private static final long serialVersionUID = 1L;

    final DiagramNavigator navigator;

    EvneRen(DiagramNavigator navigator, DefaultTreeModel model) {
        super(model);
        this.navigator = navigator;
    }
}
