/*
 * Builds a submenu for one diagram kind under an owner element, and builds it once in the
 * constructor. The label and icon come from IconProvider for kind.getType(). A "New ..." item,
 * handled by CreateSubDiagramListener, is added when ElementFilter allows creating that type. Then
 * each sub-diagram of the owner whose type matches the kind is listed as a ModelElementMenuItem.
 */
package app.ui.menu2;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.galriza.BaseTreeView;
import app.model.ModelElement3;
import app.project.IconProvider;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.filter.ElementFilter;
import app.project.IconProvider;
import app.i18n.LanguageManager;

public class DiagramTypeMenu extends JMenu {

    ModelElement3 owner;
    Diagram3 kind;
    BaseTreeView treeView;

    public DiagramTypeMenu(ModelElement3 owner, Diagram3 kind, BaseTreeView treeView) {
        this.owner = owner;
        this.kind = kind;
        this.treeView = treeView;
        // populate reads owner, kind and treeView, so it must run after they are assigned.
        populate();
    }

    private void populate() {
        LanguageManager bundle = LanguageManager.getInstance();

        setText(bundle.translate(
                IconProvider.getInstance().getDisplayName(kind.getType())));
        setIcon(IconProvider.getInstance().getIcon(kind.getType(), false));

        if (ElementFilter.canCreate(kind.getType(), true)) {
            JMenuItem item = new JMenuItem();

            // The whole string "New " plus the display name is translated as one key; the display
            // name is not translated alone.
            item.setText(bundle.translate(
                    "New " + IconProvider.getInstance().getDisplayName(kind.getType())));
            // The icon is looked up in the static NewDiagramMenu.iconsByType map under the same
            // type key.
            item.setIcon(NewDiagramMenu.iconsByType.
                    get(kind.getType()));
            item.addActionListener(
                    new CreateSubDiagramListener(this));
            add(item);
        }

        // A null array from toSubDiagramArrayForUI means the menu gets no diagram entries.
        Diagram2[] children = owner.toSubDiagramArrayForUI();

        if (children != null) {
            for (Diagram2 cd : children) {
                // The kind's type is the receiver of equals, so a child whose diagram type is null
                // just fails to match instead of throwing.
                if (kind.getType().equals(cd.getDiagramType())) {
                    add(new ModelElementMenuItem(cd));
                }
            }
        }
    }
}
