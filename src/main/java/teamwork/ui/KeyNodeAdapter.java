package teamwork.ui;

import app.change.ModelElementRef;

/**
 * Attaches a ModelElementRef to a NamedNode as its element and titles it by the reference's name;
 * any other item type throws ClassCastException.
 */
class KeyNodeAdapter implements NamedNodeAdapter {
    final ProjectViewPanel controller;

    KeyNodeAdapter(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public void attach(NamedNode node, Object item) {
        node.setElement((ModelElementRef) item);
    }

    public String getTitle(Object item) {
        return ((ModelElementRef) item).getName();
    }
}
