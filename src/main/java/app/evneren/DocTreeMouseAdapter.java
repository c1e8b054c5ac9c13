/*
 * Mouse handler for the documentation tree. A double-click resolves the clicked node to a model
 * element or a diagram and acts through the DocPanel. The action depends on the node's type and,
 * for ItemData, on its kind and role. Press and release both check for the popup trigger and show
 * a menu with Refresh, Collapse All and Expand All. Each menu item's listener holds this adapter,
 * so it can reach the adapter's tree and panel.
 */
package app.evneren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.i18n.LanguageManager;
import app.model.tree.ConnectorNode;
import app.model.tree.DiagramModel;
import app.model.tree.ItemData;
import app.model.tree.NamedNode;
import app.link.Relation;
import app.link.RelationSet;
import app.model.ModelElement3;
import app.project.Project2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.altalix.IconLoader;

class DocTreeMouseAdapter extends MouseAdapter {
    /**
     * Both fields are read directly by the refresh, collapse and expand actions.
     */
    final JTree tree;
    final DocPanel panel;

    DocTreeMouseAdapter(DocPanel panel, JTree tree) {
        this.panel = panel;
        this.tree = tree;
    }

    @Override
    public void mouseClicked(MouseEvent me) {
        // Only a click count of exactly 2 acts; single and triple clicks are ignored.
        if (me.getClickCount() == 2) {
            // Returns null when the click lands outside every row, and then nothing happens.
            TreePath path = tree.getPathForLocation(me.getX(), me.getY());
            if (path != null) {
                Object obj = path.getLastPathComponent();
                // Tree nodes carry their data as the user object; for example, a TypeNode yields
                // its NamedNode and a MemberNode its ConnectorNode.
                if (obj instanceof DefaultMutableTreeNode) {
                    obj = ((DefaultMutableTreeNode) obj).getUserObject();
                }
                if (obj instanceof ItemData) {
                    ItemData item = (ItemData) obj;
                    // For kind 1 the element is resolved from the key and target; a missing
                    // element leaves the click without effect.
                    if (item.getKind() == 1) {
                        String id = item.getKey();
                        ModelElement3 element = DocPanel.resolveTarget(item, panel.diagram);
                        if (element != null) {
                            // These two roles open the documentation window directly, even when
                            // the element appears in views.
                            if ("documentation".equals(item.getRole())
                                    || "returnTypeDocumentation".equals(item.getRole())) {
                                panel.showDocumentation(element);
                            } else {
                                panel.openItem(element);
                            }
                        }
                    } else if (item.getKind() == 3) {
                        // For kind 3 the target is a diagram id. The documentation role shows that
                        // diagram's documentation, and any other role opens the diagram.
                        Diagram2 dg = panel.diagram.getDiagramRepository().findDiagram(
                            item.getTarget());
                        if (dg != null) {
                            if ("documentation".equals(item.getRole())) {
                                dg.getDocumentationHandler().show(panel, dg, false);
                            } else {
                                panel.diagram.getDiagramRepository().openDiagram(dg);
                            }
                        }
                    } else if (item.getKind() == 2) {
                        // For kind 2 the key is a diagram id and the target is an element inside
                        // it. The element is selected through the controller if found; otherwise
                        // the diagram is opened. A missing diagram does nothing.
                        Diagram2 dg = panel.diagram.getDiagramRepository().findDiagram(item.getKey());
                        if (dg != null) {
                            DiagramElement element = dg.findElement(item.getTarget());
                            if (element != null) {
                                panel.controller.select(element, panel);
                            } else {
                                panel.diagram.getDiagramRepository().openDiagram(dg);
                            }
                        }
                    }
                } else if (obj instanceof ConnectorNode) {
                    // The connector's name is used as an element id; openItem ignores a null
                    // result.
                    ConnectorNode node = (ConnectorNode) obj;
                    ModelElement3 element = panel.diagram.getModelRepository().findElementById(
                        node.getName());
                    panel.openItem(element);
                } else if (obj instanceof NamedNode) {
                    // A NamedNode acts only when it sits directly under a PackageNode. The
                    // package's name selects a Relation, and the element named by the node is
                    // looked up in the project that relation resolves to.
                    Object parent = path.getParentPath().getLastPathComponent();
                    if (parent instanceof PackageNode) {
                        NamedNode node = (NamedNode) obj;
                        DiagramModel model = (DiagramModel) ((PackageNode) parent)
                            .getUserObject();
                        // A null relation set, or a package name with no matching relation, leaves
                        // the click without effect.
                        RelationSet relations = panel.diagram.getRelationSet(false);
                        if (relations != null) {
                            Relation relation = relations.findRelation(model
                                .getName());
                            if (relation != null) {
                                Project2 project = relation.resolveIn(panel.diagram);
                                ModelElement3 type = project.getModelRepository()
                                    .findElementById(node.getName());
                                panel.openItem(type);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void mousePressed(MouseEvent me) {
        // Checked on both press and release because platforms differ in which event is the popup
        // trigger.
        showPopupMenu(me);
    }

    @Override
    public void mouseReleased(MouseEvent me) {
        showPopupMenu(me);
    }

    private void showPopupMenu(MouseEvent me) {
        if (me.isPopupTrigger()) {
            // A new menu with new listeners is built on every trigger, so nothing builds up
            // between uses.
            JPopupMenu menu = new JPopupMenu();
            LanguageManager lm = LanguageManager.getInstance();
            JMenuItem refresh = new JMenuItem(lm.translate("Refresh"),
                IconLoader.load("icons/toolbar/Refresh.png"));
            menu.add(refresh);
            menu.addSeparator();
            JMenuItem collapse = new JMenuItem(lm.translate("Collapse All"),
                IconLoader.load("icons/toolbar/CollapseTree.png"));
            menu.add(collapse);
            JMenuItem expand = new JMenuItem(lm.translate("Expand All"),
                IconLoader.load("icons/toolbar/ExpandTree.png"));
            menu.add(expand);
            refresh.addActionListener(new RefreshAction(this));
            collapse.addActionListener(new CollapseAction(this));
            expand.addActionListener(new ExpandAction(this));
            // The menu opens at the click point in the tree's own coordinates.
            menu.show(tree, me.getX(), me.getY());
        }
    }
}
