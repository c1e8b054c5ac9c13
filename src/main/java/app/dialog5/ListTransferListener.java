/*
 * Moves the selected entries of one list into another when its action fires. The owning
 * ExchangeWindow supplies the selection, removes those entries from the source model, then adds
 * them to the target.
 */
package app.dialog5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;

class ListTransferListener implements ActionListener {
    final JList sourceList;
    final DefaultListModel sourceModel;
    final JList targetList;
    final DefaultListModel targetModel;
    final ExchangeWindow owner;

    ListTransferListener(final ExchangeWindow owner, final JList sourceList,
            final DefaultListModel sourceModel, final JList targetList,
            final DefaultListModel targetModel) {
        this.owner = owner;
        this.sourceList = sourceList;
        this.sourceModel = sourceModel;
        this.targetList = targetList;
        this.targetModel = targetModel;
    }

    public void actionPerformed(final ActionEvent e) {
        // The selection is read before removal, since removing entries from the source model
        // changes what it holds.
        ArrayList files = owner.selectedFiles(sourceList);
        owner.removeFiles(sourceList, sourceModel, files);
        owner.addFiles(targetList, targetModel, files);
    }
}
