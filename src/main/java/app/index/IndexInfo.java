package app.index;

import app.diagram.DiagramModel;

/**
 * A model index read back from a check-in archive's "index/" entry. The archive keeps the index's
 * entries there and its id beside the element, so set gives the index the id (its archive path)
 * it was written under; its index path, model address and full path follow from that id.
 */
public class IndexInfo extends DiagramModel {

    public IndexInfo() {
        super((String) null);
    }

    public void set(String id, String indexPath, String modelAddress, String fullPath) {
        setPath(id);
    }
}
