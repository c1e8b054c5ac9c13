/*
 * Button action that calls selectAll on the owning ExchangeWindow with its list, its model and
 * true; DeselectAllListener makes the same call with false.
 */
package app.dialog5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

class SelectAllListener implements ActionListener {
    final JList list;
    final DefaultListModel model;
    final ExchangeWindow owner;

    SelectAllListener(final ExchangeWindow owner, final JList list,
            final DefaultListModel model) {
        this.owner = owner;
        this.list = list;
        this.model = model;
    }

    public void actionPerformed(final ActionEvent e) {
        owner.selectAll(list, model, true);
    }
}
