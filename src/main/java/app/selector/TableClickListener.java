package app.selector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a row of the product table starts the selected product, as Enter does.
 */
class TableClickListener extends MouseAdapter {
    final ProductSelector owner;

    TableClickListener(ProductSelector owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            this.owner.launch(false);
        }
    }
}
