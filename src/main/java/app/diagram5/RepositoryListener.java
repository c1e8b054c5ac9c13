/*
 * Repository listener for an AbstractElementList that ignores added, removed, changed, replaced
 * and moved elements. Only a property change named "nickname" rebuilds the rows, and that rebuild
 * returns at once while the pane is editable or already rebuilding.
 */
package app.diagram5;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

class RepositoryListener implements ModelListener {
    final AbstractElementList owner;

    RepositoryListener(AbstractElementList owner) {
        this.owner = owner;
    }

    @Override
    public void elementAdded(ModelRepository2 r, ModelElement3 e) {}
    @Override
    public void elementRemoved(ModelRepository2 r, ModelElement3 e) {}
    @Override
    public void elementChanged(ModelRepository2 r, ModelElement3 e) {}
    @Override
    public void elementReplaced(ModelRepository2 r, ModelElement3 e) {}
    @Override
    public void elementMoved(ModelRepository2 r, ModelElement3 e, int op, int np) {}
    @Override
    public void propertyChanged(ModelRepository2 r, String cv, Object ce, Object nv) {
        if ("nickname".equals(cv)) { this.owner.rebuild(); }
    }
}
