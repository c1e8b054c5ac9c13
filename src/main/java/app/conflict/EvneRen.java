/*
 * Builds a conflict tree with a single "Diagram" category. buildModel copies the element set and
 * sorts it so that kind 'b' entries come after the others. It then adds each plain-typed entry of
 * kind 'b' or 'c' under path nodes derived from its id, and finally appends a node for the
 * loader's model properties. createCategories must run before buildModel, because it creates the
 * category node that buildModel fills, and dispose clears that node.
 */
package app.conflict;

import java.util.Arrays;

import javax.swing.tree.DefaultMutableTreeNode;

import app.archive.ArchiveWriter;
import app.archive.PathSegment;
import app.util.PathUtil;
import app.diagram4.DiagramOrder;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.model7.ModelContext;
import app.model7.ProjectLoader;

public class EvneRen extends AbstractTreeView {

    private DefaultMutableTreeNode rootNode2;

    public EvneRen(CommitDialog root) {
        super(root);
    }

    @Override
    protected DefaultMutableTreeNode[] createCategories() {

        rootNode2 = new DefaultMutableTreeNode(new TextNode2("Diagram"));
        return new DefaultMutableTreeNode[] { rootNode2 };
    }

    /**
     * Returns the category node that every element and the diagram node are attached to.
     */
    private DefaultMutableTreeNode bindSelectionListener() {
        return rootNode2;
    }

    @Override
    protected void buildModel(DiagramElementSet conflict,
            ArchiveWriter writer2) {

        // A null set gives size 0, so only the diagram node is added.
        ModelElement2[] collection = conflict == null ? null : conflict.getNodes();
        int size = collection == null ? 0 : collection.length;
        // Sorts a copy, so the array returned by getNodes keeps its order; fewer than two entries
        // need no sort.
        if (size > 1) {
            ModelElement2[] newSet = new ModelElement2[size];
            for (int i = 0; i < size; i++) {
                newSet[i] = collection[i];
            }
            collection = newSet;
            ConflictOrderComparator comparator =
                    new ConflictOrderComparator(this);
            Arrays.sort(newSet, comparator);
        }

        // index stays 0, so every ensurePathNode call passes 0.
        int index = 0;
        for (int i = 0; i < size; i++) {
            ModelElement2 element = collection[i];
            PathSegment[] path = PathUtil.toPathSegments(element.getId());
            String nameIndex = element.getTypeNameOrDefault();
            boolean isPlain = isPlainProperty(nameIndex);
            // Example: sorted kinds [a, c, b1, b2] add c, b1 and b2 in that order; the 'a' entry
            // is left out.
            if (isPlain
                    && (element.getKind() == 'b' || element.getKind() == 'c')) {
                DefaultMutableTreeNode node =
                        ensurePathNode(path, index, bindSelectionListener(),
                                false);
                buildObjectNode(element, node);
            }
        }
        // Added after the elements, so the diagram node follows them in the category.
        addDiagramNode(bindSelectionListener(), root);
    }

    private void addDiagramNode(DefaultMutableTreeNode categoryNode, ModelContext root) {
        ProjectLoader modelLoader = root.getProjectLoader();
        DiagramOrder sources = modelLoader.getModelProperties();
        // When the loader has no model properties, no diagram node is added.
        if (sources != null) {
            DefaultMutableTreeNode diagramNode = new DefaultMutableTreeNode();
            diagramNode.setUserObject(new ItemNode(sources, host));
            categoryNode.add(diagramNode);

        }

    }

    @Override
    protected boolean acceptsNode(DefaultMutableTreeNode node) {
        // Only the one category node created above is accepted.
        return node == rootNode2;
    }

    @Override
    public void dispose() {

        super.dispose();
        rootNode2 = null;
    }

}
