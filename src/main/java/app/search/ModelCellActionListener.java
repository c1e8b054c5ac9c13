/*
 * Action listener bound to one element and a TableMouseHandler; when fired it hands the handler's
 * panel and that element to RequirementTablePanel.access$2100.
 */
package app.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class ModelCellActionListener implements ActionListener {

    final ModelElement3 element;

    final TableMouseHandler owner;

    ModelCellActionListener(TableMouseHandler owner, ModelElement3 element) {
        this.owner = owner;
        this.element = element;
    }

    public void actionPerformed(ActionEvent evt) {
        RequirementTablePanel.access$2100(owner.panel, element);
    }
}
