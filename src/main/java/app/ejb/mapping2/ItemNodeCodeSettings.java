package app.ejb.mapping2;

import app.model11.ItemNode;

/**
 * The inverse injections of a field node: its second pair of members (references C and D).
 */
class ItemNodeCodeSettings extends RelationEndAdapter {

    ItemNodeCodeSettings(ItemNode item) {
        super(item);
    }
}
