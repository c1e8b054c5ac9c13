package app.evneren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.galriza.ModelElementFinder;
import app.project.Project2;
import app.undo.ChangeEvent2;
import app.ui.menu2.ElementContextMenu;
import app.model.ModelElement3;
import app.undo4.UndoManager2;

/**
 * ElementCreator is a class to help creation of elements on the diagram tree.
 */
public class ElementCreator {

    private Project2 project;
    private BaseTreeView tree;

    /**
     * Creates a element creator.
     * 
     * @param tree
     *            the tree to show
     * @param project
     *            the current container
     */
    public ElementCreator(BaseTreeView tree,
            Project2 project) {
        this.tree = tree;
        this.project = project;
    }

    /**
     * Creates a new element and select its position on the diagram tree.
     * 
     * @param paths
     *            the node paths to select the fold where the element is
     *            created on
     * @param modelType
     *            the model type of the element
     */
    public void createElement(TreePath[] paths, String modelType) {
        createNamedElement(paths, modelType, null);
    }

    /** The creations under the names the explorer's applyToSelected calls them by. */
    public void apply(TreePath[] paths, String modelType) {
        createElement(paths, modelType);
    }

    public void apply(TreePath[] paths, String modelType, String name) {
        createNamedElement(paths, modelType, name);
    }

    /**
     * Creates a new element with the name and select its position on the
     * diagram tree.
     * 
     * @param paths
     *            the node paths to select the fold where the element is
     *            created on
     * @param modelType
     *            the model type of the element
     * @param name
     *            the name of the element
     */
    public void createNamedElement(TreePath[] paths, String modelType,
            String name) {
        // The element is looked up or created by type. It is recorded for undo only when the undo
        // manager is enabled and not already replaying.
        ModelElement3 createdElement = ModelElementFinder.findElement(project
                .getModel(), modelType);
        UndoManager2 undoManager = UndoManager2.getCurrent();

        if (undoManager != null && undoManager.isEnabled()
                && !undoManager.isRunning()) {
            undoManager.remember(new ChangeEvent2(createdElement, true));
        }

        if (name != null) {
            // new model element has been created.
            // set model name as instance name.
            createdElement.setNickname(name);
        }

        // With no selection or a multiple selection, the element is revealed under the root, and
        // no parent is assigned here.
        if (paths == null) {
            selectAndReveal((BaseTreeNode) tree.getModel().getRoot(),
                    createdElement, name == null);
        } else if (paths.length == 1) {
            if (paths[0].getLastPathComponent() instanceof RelationshipContainerNode) {
                selectAndReveal((BaseTreeNode) paths[0].getLastPathComponent(),
                        createdElement, name == null);
            } else {
                BaseTreeNode selectedNode = (BaseTreeNode) paths[0]
                        .getLastPathComponent();

                if (selectedNode.getUserObject() instanceof ModelElement3) {
                    ModelElement3 selectedElement = (ModelElement3) selectedNode
                            .getUserObject();

                    // A selected package receives the element as a child. A selected class passes
                    // it to the class's parent node. Adding a package to itself is skipped, and
                    // then nothing is revealed.
                    if ("Package".equals(selectedElement.getModelType())) {
                        if (selectedElement != createdElement) {
                            selectedElement.addChild(createdElement);
                            selectAndReveal(selectedNode, createdElement,
                                    name == null);
                        }
                    } else if ("Class".equals(selectedElement.getModelType())) {
                        BaseTreeNode parentNode = (BaseTreeNode) selectedNode
                                .getParent();

                        if (parentNode.getUserObject() instanceof ModelElement3) {
                            ((ModelElement3) parentNode.getUserObject())
                                    .addChild(createdElement);
                            selectAndReveal(parentNode, createdElement,
                                    name == null);
                        }
                    } else {
                        selectAndReveal((BaseTreeNode) tree.getModel()
                                .getRoot(), createdElement, name == null);
                    }
                } else {
                    selectAndReveal((BaseTreeNode) tree.getModel().getRoot(),
                            createdElement, name == null);
                }

            }
        } else {
            selectAndReveal((BaseTreeNode) tree.getModel().getRoot(),
                    createdElement, name == null);
        }
    }

    private void selectAndReveal(BaseTreeNode owner, ModelElement3 element,
            boolean nameEdit) {
        // The path is built child-first up to the root and then reversed. For example, [child,
        // owner, p, root] becomes root/p/owner/child.
        BaseTreeNode child = owner.findChildByUserObject(element);

        if (child != null) {
            List nodeList = new ArrayList();
            nodeList.add(child);
            nodeList.add(owner);

            BaseTreeNode parent = owner;

            while (parent.getParent() != null) {
                nodeList.add(parent.getParent());
                parent = (BaseTreeNode) parent.getParent();
            }

            int i = 0;
            int size = nodeList.size();
            Object[] nodeArray = new Object[nodeList.size()];

            for (i = size; i > 0; --i) {
                nodeArray[size - i] = nodeList.get(i - 1);
            }

            TreePath path = new TreePath(nodeArray);

            this.tree.setSelectionPath(path);
            this.tree.scrollPathToVisible(path);
        }

        // Name editing starts only for unnamed creations, and it runs even when no node was found
        // to select.
        if (ElementContextMenu.isRenamable(element
                .getModelType())
                && nameEdit) {
            this.tree.startNameEditing(element, true);
        }
    }

}
