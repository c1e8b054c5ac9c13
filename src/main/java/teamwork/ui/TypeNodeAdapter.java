package teamwork.ui;

import app.change.ModelLocation;

/**
 * Attaches a ModelLocation to a NamedNode as its kind and titles it by the location's title; any
 * other item type fails the cast.
 */
class TypeNodeAdapter implements NamedNodeAdapter {
    final ProjectViewPanel controller;

    TypeNodeAdapter(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public void attach(NamedNode node, Object kind) {
        node.setKind((ModelLocation) kind);
    }

    public String getTitle(Object kind) {
        return ((ModelLocation) kind).getTitle();
    }
}
