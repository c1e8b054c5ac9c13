/*
 * Starts drags from the model explorer tree. On a left-button gesture that begins over an element
 * node, it collects an id for each selectable selected node. It also collects, for each one, the
 * id of that element's mirror in the tree's active repository. When every element has a mirror,
 * the mirror ids are dragged; otherwise the ordinary ids are dragged as a project-bound id list.
 * findMirrorId resolves the element's ancestor chain by type and name first, then falls back to
 * the links of its meta element.
 */
package app.evneren;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.project.ElementLink;
import app.project.LinkUtil;
import app.project.Project2;
import app.dnd.ElementListTransferable;
import app.dnd.TransferIds;
import app.model.ModelElement4;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.transfer.ElementIdTransferable;

class EvneRenDragSource implements DragGestureListener {

    final DiagramPanel owner;
    final ModelExplorerTree tree;
    final Project2 model;

    EvneRenDragSource(final DiagramPanel owner, final ModelExplorerTree tree, final Project2 model) {
        this.owner = owner;
        this.tree = tree;
        this.model = model;
    }

    @Override
    public void dragGestureRecognized(DragGestureEvent event) {
        InputEvent triggerEvent = event.getTriggerEvent();
        // Gestures that a mouse event did not trigger are ignored entirely.
        if (triggerEvent instanceof MouseEvent) {
            MouseEvent mouseEvent = (MouseEvent) triggerEvent;
            if (!SwingUtilities.isLeftMouseButton(mouseEvent)) {
                return;
            }

            Point point = mouseEvent.getPoint();
            TreePath path = this.tree.getPathForLocation(point.x, point.y);
            // The pointer only has to start on an element node; the nodes dragged come from the
            // whole selection.
            if (path == null || !(path.getLastPathComponent() instanceof ElementTreeNode)) {
                return;
            }

            mouseEvent.consume();
            TreePath[] selectionPaths = this.tree.getSelectionPaths();
            int count = selectionPaths.length;
            ArrayList ids = new ArrayList(count);
            ArrayList mirrorIds = new ArrayList(count);

            for (int i = 0; i < count; ++i) {
                Object node = selectionPaths[i].getLastPathComponent();
                if (node instanceof ElementTreeNode && ((ElementTreeNode) node).isSelectable()) {
                    ModelElement4 element = ((ElementTreeNode) node).getModelElement();
                    // ModelElement3 instances get an id built by ElementIdTransferable, and any
                    // other element uses its plain id.
                    ids.add(element instanceof ModelElement3 ? ElementIdTransferable.buildElementId((ModelElement3) element) : element.getId());
                    String mirrorId = this.findMirrorId(element);
                    if (mirrorId != null) {
                        mirrorIds.add(mirrorId);
                    }
                }
            }

            int size = ids.size();
            // Nothing is dragged when no selected node is a selectable element node.
            if (size > 0) {
                // Mirror ids are only dragged when every selected element has one
                if (mirrorIds.size() == size) {
                    event.startDrag(null, new ElementIdTransferable((String[]) mirrorIds.toArray(new String[mirrorIds.size()])));
                } else {
                    // For example, with three elements selected and two mirrors found, the sizes 2
                    // and 3 differ, so the ordinary ids are dragged.
                    event.startDrag(null, new ElementListTransferable(TransferIds.buildIdList((String[]) ids.toArray(new String[size]), this.model)));
                }
            }
        }

    }

    /**
     * Returns the id of the mirror of the given element in the tree's active repository, or null if there is none.
     */
    private String findMirrorId(ModelElement4 element) {
        ModelRepository2 repository = this.tree.getActiveRepository().getRepository();
        Stack types = new Stack();
        Stack names = new Stack();

        ModelElement3 resolved;
        ModelElement4 current = element;

        ModelElement3 metaElement;
        // The chain is pushed from the element up to its root. For element C in package B under
        // root A, this pushes C, B, A, and popping returns A first.
        while (current != null) {
            types.push(current.getModelType());
            names.push(current.getName());
            current = current.getParentProxy();
        }

        resolved = null;

        // Walk down from the root, resolving each ancestor by type and name
        while (types.size() > 0) {
            // The root is looked up in the repository itself, and each deeper level is looked up
            // among the children of the element found so far.
            if (resolved == null) {
                resolved = repository.findElement((String) types.pop(), (String) names.pop());
            } else {
                resolved = resolved.getChildByName((String) types.pop(), (String) names.pop());
            }

            // The walk stops at the first level that cannot be found, which leaves entries on the
            // stacks.
            if (resolved == null) {
                break;
            }
        }

        // A match needs the whole chain resolved, a mirror-mode result, and a mirror source
        // identical to the element's meta element.
        if (types.isEmpty() && resolved != null && resolved.isMirrorModeElement() && resolved.getMirrorSource() == element.getMetaModelElement()) {
            return resolved.getId();
        } else {
            metaElement = element.getMetaModelElement();
            // The fallback runs only when the meta element belongs to a different repository than
            // the active one.
            if (metaElement != null && metaElement.getModelRepository() != repository) {
                ElementLink[] links = LinkUtil.getLinks(metaElement);
                if (links != null) {
                    ElementLink[] linkArray = links;
                    int linkCount = links.length;

                    // The first linked element that mirrors the meta element inside the active
                    // repository wins.
                    for (int i = 0; i < linkCount; ++i) {
                        ElementLink link = linkArray[i];
                        ModelElement3 linked = link.getModelElement();
                        if (linked != null) {
                            if (linked.isMirrorModeElement() && linked.getMirrorSource() == metaElement && linked.getModelRepository() == repository) {
                                return linked.getId();
                            }

                        }
                    }
                }
            }
            return null;
        }
    }
}
