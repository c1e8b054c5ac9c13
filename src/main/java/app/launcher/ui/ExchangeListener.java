package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Action handler for the exchange button.<br>
 */
class ExchangeListener implements ActionListener {
    /**
     *  The ListEditorPanel to work with.
     */
    final ListEditorPanel owner;


    /**
     *  Construct the listener.
     *
     *@param  owner  The ListEditorPanel to work with.
     */
    ExchangeListener(ListEditorPanel owner) {
        this.owner = owner;
    }


    /**
     *  Move the selected items from the main list into the other list.
     *
     *@param  e  The ActionEvent that activated the handler.
     */
    public void actionPerformed(ActionEvent e) {
        // The button is only shown and enabled when an exchange list was given.
        this.owner.actions.moveSelected(this.owner.list, this.owner.exchangeList);
    }
}
