package app.ejb.mapping2;

import app.model11.ItemNode;

/**
 * The forward injections of a field node: its first pair of members (references A and B).
 */
class ItemNodeSettings extends ClassEndAdapter {

    ItemNodeSettings(ItemNode item) {
        super(item);
    }
}
