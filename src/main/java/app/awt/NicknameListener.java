package app.awt;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * Refreshes rows after nickname changes.
 */
class NicknameListener implements ModelListener {

    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     */
    NicknameListener(UseCasePanel owner) {
        this.owner = owner;
    }

    /**
     * Only property changes matter; structural model events are ignored.
     */
    public void onElementAdded(ModelRepository2 r, ModelElement3 e) {

    }

    public void onElementMoved(ModelRepository2 r, ModelElement3 e, int ofs, int nst){

    }

    public void onElementRemoved(ModelRepository2 r, ModelElement3 e){

    }

    public void onElementRenamed(ModelRepository2 r, ModelElement3 e){

    }

    public void onElementChanged(ModelRepository2 r, ModelElement3 e){

    }

    /**
     * Refreshes the panel when the nickname property changes.
     */
    public void onPropertyChanged(ModelRepository2 r, String name, Object oldV,
                Object newV){
        // Any nickname change rebuilds the whole panel, since nicknames may appear in any row.
        if("nickname".equals(name))
            owner.refreshAll();
    }

}
