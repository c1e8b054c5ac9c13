/*
 * Button action that asks the owning ExchangeWindow to run selectAll on its list and model with
 * false; SelectAllListener makes the same call with true.
 */
package app.dialog5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

class DeselectAllListener implements ActionListener {
    final JList list;
    final DefaultListModel model;
    final ExchangeWindow owner;

    DeselectAllListener(final ExchangeWindow owner, final JList list,
            final DefaultListModel model) {
        this.owner = owner;
        this.list = list;
        this.model = model;
    }

    public void actionPerformed(final ActionEvent e) {
        owner.selectAll(list, model, false);
    }
}
