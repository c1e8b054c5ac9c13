package app.awt;

/**
 * Hands a drop on the table's scroll pane, below its rows, to the drop handler: the dragged use
 * cases go to the end of the list.
 */
class ScrollPaneDropListener extends TableDropListener {

    ScrollPaneDropListener(TableDropHandler owner) {
        super(owner);
    }
}
