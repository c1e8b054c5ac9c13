package app.classifier.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.model.BusinessPool;
import app.model.BusinessProcess;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.project.IconRegistry;
import app.tree.TreeItem;

/**
 * The folder of one model type in a ModelTree: it lists the repository's elements of that type
 * whose names match the filter it was made with, as ModelTree.applyFilter lists them (business
 * processes through their pools, excluded and filtered elements left out, sorted by label).
 */
class FilteredNode extends CategoryNode {

    final ModelTree tree;
    private final Pattern filterPattern;

    FilteredNode(ModelTree tree, TreeItem item, Pattern filterPattern) {
        super(item);
        this.tree = tree;
        this.filterPattern = filterPattern;
    }

    @Override
    protected void fill() {
        String modelType = ((ModelTypeEntry) ((TreeItem) getUserObject()).getValue()).type;
        if (tree.repository == null || (tree.typeFilter != null && !tree.typeFilter.accept(modelType))) {
            return;
        }
        ImageIcon typeIcon = IconRegistry.getInstance().getTypeIcon(modelType);
        ArrayList list = new ArrayList();
        if (!"BPProcess".equals(modelType)) {
            Iterator items = tree.repository.modelElementIterator(modelType);
            while (items.hasNext()) {
                ModelElement3 item = (ModelElement3) items.next();
                if (item != null && ModelTree.matchesFilter(filterPattern, item)) {
                    tree.addIfVisible(typeIcon, list, item);
                }
            }
        } else {
            Iterator pools = tree.repository.modelElementIterator("BPPool");
            while (pools.hasNext()) {
                BusinessProcess process = ((BusinessPool) pools.next()).getProcess();
                if (process != null && ModelTree.matchesFilter(filterPattern, process)) {
                    tree.addIfVisible(typeIcon, list, process);
                }
            }
        }
        Collections.sort(list, new TreeItemSorter(tree));
        for (Object entry : list) {
            TreeItem item = (TreeItem) entry;
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(item);
            tree.addChildNodes(node);
            add(node);
            tree.nodesById.put(((ModelElement4) item.getValue()).getId(), node);
        }
    }
}
