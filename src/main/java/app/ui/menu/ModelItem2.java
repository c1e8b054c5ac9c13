package app.ui.menu;

/**
 * A named row of a TableHost table: the name it shows and that the Name column edits.
 */
class ModelItem2 {

    private String name;

    ModelItem2(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    /** Renames the item; ItemTableModel calls it once it has checked the name is unique. */
    static void setName(ModelItem2 item, String name) {
        item.name = name;
    }
}
