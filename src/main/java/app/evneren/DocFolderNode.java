/*
 * Base for tree folder nodes that are never leaves and that fill their children on demand from
 * elements a subclass supplies. loadChildren clears the current children and asks loadElements for
 * container elements. Each element registered with NodeFactory2 becomes a tree node, which is
 * added in sorted position and given this folder's filter and listener. The context's disabled
 * flag is forced off for the duration of the load and restored afterwards, even if loading fails.
 */
package app.evneren;

import javax.swing.Icon;

import app.model.ContainerElement2;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.galriza.DiagramModeSetting2;
import app.altalix.IconLoader;

/**
 * ドキュメントフォルダノードの基底クラス
 *
 */
abstract class DocFolderNode extends BaseTreeNode {

    /**
     * コンストラクタ.
     *
     * @param cache 現在のモデルエレメントキャッシュ
     */
    protected DocFolderNode(ModelRepository2 cache, DiagramModeSetting2 context) {
        super(null, context);
    }

    @Override
    public final boolean isLeaf() {
        return false;
    }

    @Override
    protected synchronized void loadChildren() {
        // The previous state is saved so the finally block can put it back whether loading
        // succeeds or throws.
        boolean oldDisabledState = this.context.isDisabled();
        try {
            this.context.setDisabled(false);
            // Old children are released and a new list is created first, so a reload starts from
            // an empty folder.
            this.releaseChildren();
            this.createChildList();
            ContainerElement2[] elements = this.loadElements();
            // A null or empty array leaves the folder with no children, but it is still marked as
            // loaded.
            if (elements != null && elements.length > 0) {
                NodeFactory2 factory = NodeFactory2.getInstance();
                for (ContainerElement2 node : elements) {
                    // 登録されていない要素はスキップする
                    if (factory.isRegistered(node)) {
                        // The factory may return null for an element; such elements are dropped
                        // without adding a node.
                        BaseTreeNode treeNode =
                            NodeFactory2.getInstance().createNode(node, this.context);
                        if (treeNode != null) {
                            this.addChild(treeNode);
                        }
                    }
                }
            }
            // Set only after every element has been processed, so a load that throws leaves the
            // folder marked unloaded.
            this.childrenLoaded = true;
        } finally {
            this.context.setDisabled(oldDisabledState);
        }
    }

    protected abstract ContainerElement2[] loadElements();

    /**
     * 子ノードの追加.
     *
     * @param child 子ノード
     */
    protected void addChild(BaseTreeNode child) {
        // The filter and listener are copied from this folder before fireNodeAdded, so the
        // added-node event sees a fully configured child.
        child.setParent(this);
        this.addChildSorted(child);
        child.setFilter(this.filter);
        child.setListener(this.getListener());
        this.fireNodeAdded(child);
    }

    @Override
    public final Icon getIcon(boolean isExpand) {
        // Both branches load the same image, so expanded and collapsed folders look identical.
        return IconLoader.load(isExpand ? "icons/JALTATOR/toolbar/UeXceler/UserStories.png" : "icons/JALTATOR/toolbar/UeXceler/UserStories.png");
    }

    /**
     * Children come only from loadChildren, so this hook and the related-child hook below do
     * nothing.
     */
    @Override
    protected final void createChildren() {
    }

    @Override
    protected final void addRelatedChild(ModelRelationship rel) {
    }
}
