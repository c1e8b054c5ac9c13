package app.diagram.link2;

import java.awt.Component;

import app.connector.GenericConnector;
import app.diagram7.DiagramNode;
import app.dialog.DialogWindow;

/**
 * Creates a favourite connector: the connector editor over a new favourite with a name not yet in
 * LineEndRegistry; OK adds it to the registry, numbering its name if another favourite has it.
 */
public class CreateFavoriteDialog extends ConnectorEditDialog {

    CreateFavoriteDialog(GenericConnector connector) {
        super(connector, newFavorite());
    }

    private static DiagramNode newFavorite() {
        DiagramNode favorite = new DiagramNode();
        favorite.setName(ConnectorUtils.uniqueName("Connector"));
        return favorite;
    }

    /** A modal window that creates a favourite; 0 from showAndGetResult once it was added. */
    public static DialogWindow create(Component parent, GenericConnector connector) {
        return open(parent, new CreateFavoriteDialog(connector), "Create Favorite Connector");
    }

    /** The favourite this dialog made. */
    public DiagramNode getCreatedConnector() {
        return favorite;
    }

    @Override
    boolean store() {
        if (!super.store()) {
            return false;
        }
        // A name another favourite has gets a number after it, as duplicates do.
        favorite.setName(ConnectorUtils.uniqueName(favorite.getName()));
        LineEndRegistry.INSTANCE.addLineEnd(favorite);
        return true;
    }
}
