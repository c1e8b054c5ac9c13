package app.buy;

import app.diagram.DiagramElement2;
import app.diff.XmlFileItem;

/**
 * Change items made from the stored rows of a revision's model elements.
 */
class ItemPersistence {

    /** The file item of a row: its id, its definition, its name as label and its model type. */
    static XmlFileItem createFileItem(DiagramElement2 row) {
        XmlFileItem item = new XmlFileItem(row.getId(), row.getDefinition());
        item.setLabel(row.getName());
        item.setType(row.getModelType());
        return item;
    }
}
