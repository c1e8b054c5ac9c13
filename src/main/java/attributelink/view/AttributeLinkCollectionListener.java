/*
 * Forwards events from an owner's attribute-link collection to the panel. An added link goes to
 * attachLink, a removed link goes to detachLink, and changes to the whole collection are ignored.
 */
package attributelink.view;

import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

class AttributeLinkCollectionListener implements MetaElementCollectionListener {
    final AttributeLinkPanel attrLinkPanel;

    AttributeLinkCollectionListener(AttributeLinkPanel attrLinkPanel) {
        this.attrLinkPanel = attrLinkPanel;
    }

    public void onLinkAdded(ModelElementCollection modelElementCollection, ModelElement3 modelElement3) {
        attrLinkPanel.attachLink(modelElement3);
    }

    public void onLinkRemoved(ModelElementCollection modelElementCollection, ModelElement3 modelElement3) {
        attrLinkPanel.detachLink(modelElement3);
    }

    /**
     * Left empty because single-link additions and removals already update the listeners and
     * redraw the panel.
     */
    public void onCollectionChanged(ModelElementCollection modelElementCollection) {
    }
}
