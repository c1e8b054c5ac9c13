/*
 * Handles a click on the Details button by asking the stored Reloadable to reload details for the
 * stored element's target at the stored change index.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.NameUtil;

class DetailsButtonListener implements ActionListener {

    final ElementDetailsPanel panel;
    final Reloadable detailsHandler;
    final ModelElement3 element;
    final int index;

    DetailsButtonListener(ElementDetailsPanel panel, Reloadable detailsHandler, ModelElement3 element, int index) {
        this.panel = panel;
        this.detailsHandler = detailsHandler;
        this.element = element;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The id passed is the one on the element returned by NameUtil.findTarget for this
        // element, paired with the index fixed at construction.
        detailsHandler.reload(NameUtil.findTarget(element).getId(), index);
    }
}
