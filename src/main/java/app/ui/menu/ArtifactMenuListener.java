package app.ui.menu;

/**
 * Fills the Show Artifact Option submenu of a menu the first time it opens: the artifact display
 * choices (follow the diagram, box or symbol) of the menu's artifact shapes.
 */
class ArtifactMenuListener extends DisplayOptionMenuListener2 {

    ArtifactMenuListener(MenuBase owner, String contextMenuId) {
        super(new DisplayOptionMenuBuilder(), new ArtifactOptionAdapter(owner), contextMenuId);
    }
}
