/*
 * Model listener that ProjectNode attaches to its root diagram's model repository. Every element
 * event is ignored; only a property change named nickname acts. That change refreshes the node's
 * label and then notifies the node's listener.
 */
package app.logicalview;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * プロジェクトノードのモデル変更を監視する。
 * nickname 変更時にラベルを更新し通知する。
 *
 * @see       app.logicalview.ProjectNode
 */
class NodeChangeListener implements ModelListener {
    final ProjectNode owner;

    NodeChangeListener(ProjectNode owner) {
        this.owner = owner;
    }

    @Override
    public void elementRemoved(ModelRepository2 source, ModelElement3 element) {}

    @Override
    public void elementMoved(ModelRepository2 source, ModelElement3 element, int oldY, int newValue) {}

    @Override
    public void elementUpdated(ModelRepository2 source, ModelElement3 element) {}

    @Override
    public void elementAdded(ModelRepository2 source, ModelElement3 element) {}

    @Override
    public void elementChanged(ModelRepository2 source, ModelElement3 element) {}

    @Override
    public void propertyChanged(ModelRepository2 source, String name, Object oldValue, Object newValue) {
        // The label is refreshed before notifying, so listeners read the new name.
        if ("nickname".equals(name)) {
            owner.refreshLabel();
            owner.notifyListener();
        }
    }
}
