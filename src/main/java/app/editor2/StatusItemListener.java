/*
 * Writes a new status combo choice to the story. Nothing happens if the choice equals the stored
 * status. If the choice needs confirmations and any is unconfirmed, a warning is queued instead,
 * and that warning also puts the combo back on the stored status.
 */
package app.editor2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

import app.awt.DisplayWrapper;
import app.model.ReferenceUtils;
import app.command.StoryCommands;
import app.model.Confirmation;
import app.model.Displayable;
import app.usecase.ElementInfo;

class StatusItemListener implements ItemListener {

    final StoryDetailPanel owner;
    
    StatusItemListener(StoryDetailPanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        // Set while refreshStatusOptions rebuilds the combo, so model changes made there are not
        // treated as user choices.
        if (this.owner.updatingStatus) {
            return;
        }
        // Each selection change also fires DESELECTED for the old item; only the newly selected
        // item is handled.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }

        final DisplayWrapper dw = (DisplayWrapper) e.getItem();
        final ElementInfo itemData = this.owner.getStoryData();

        this.owner.controller.getPanes();

        Displayable storyStatus = ReferenceUtils.getStatus(
                itemData, owner.story);

        // Also covers selectCurrentStatus moving the combo back onto the stored status.
        if (ReferenceUtils.isSame(storyStatus.getId(), dw.item.getId())) {
            return; // Do nothing.
        }

        if (dw.item.requiresConfirmation()) {
            Confirmation[] confirmations =
                    this.owner.getConfirmations();
            if (confirmations != null) {
                for (Confirmation confirmationElement : confirmations) {
                    if (!confirmationElement.isConfirmed()) {
                        // Deferred to the event queue, so the dialog and the combo reset run after
                        // this event finishes.
                        SwingUtilities.invokeLater(
                                new ConfirmationWarning(this));
                        return;
                    }
                }
            }
        }

        StoryCommands.updateStatus(itemData, dw.item, owner.story);
    }

    

}
