/*
 * Click handler for NewElementMenuItem. It obtains an element of the item's type from the project
 * repository, records it for undo, attaches it to the owner inside one compound edit, and then
 * queues selection of the element for later on the event thread.
 */
package v.modeltree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.galriza.ModelElementFinder;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.model.ModelElement3;
import app.settings2.ModelTypePreferences;
import app.undo4.UndoManager2;

class NewElementMenuItemListener implements ActionListener {
    final NewElementMenuItem item;

    NewElementMenuItemListener(NewElementMenuItem item) {
        this.item = item;
    }


    public void actionPerformed(ActionEvent e) {
        // An owner that forbids modification while locked stops the click before any edit begins.
        if (item.owner != null && !item.owner.isAllowModifyForLocked()) {
            return;
        }
        CompoundEdit edit = new CompoundEdit();
        edit.begin(0);
        // create an empty element of the desired type
        ModelElement3 element =
                        ModelElementFinder.findElement(item.factory.getProject().getRepository(), item.label);

        // The change is only remembered when an undo manager exists, is enabled and is not already
        // running.
        UndoManager2 undo = UndoManager2.getCurrent();
        if (undo != null && undo.isEnabled() && !undo.isRunning()) {
            undo.remember(new ChangeEvent2(element, true));
        }

        // Add the new element
        if (item.owner != null) {
            item.owner.addChild(element);
            // autoLink is consulted only inside the owner branch.
            if (item.autoLink)
                ModelTypePreferences.addEntry(item.label,
                                item.owner.getModelType());
        }

        // The compound edit is closed before selection is queued, so the selection runs outside
        // it, after this handler returns.
        edit.end();

        // Select and display the new element
        SwingUtilities.invokeLater(new NewElementSelectRunnable(this, element));
    }
}
