/*
 * Deferred yes/no dialog, parented on the pane's design tree, asking whether to move a story to a
 * given status; on Yes it applies the change through StoryCommands using the pane's project.
 */
package app.editor2;

import javax.swing.JOptionPane;

import app.command.StoryCommands;
import app.dialog.Dialogs;
import app.i18n.Translator;
import app.model.Displayable;
import app.usecase.ElementInfo;

class MoveConfirmation implements Runnable {
    MoveConfirmation(StoryMoveHandler paramStoryMoveHandler, Displayable paramDisplayable, ElementInfo paramElementInfo) {
        this.handler = paramStoryMoveHandler;
        this.status = paramDisplayable;
        this.scenario = paramElementInfo;
    }

    public void run() {
        // Only Yes is treated as acceptance; any other answer leaves the status
        // unchanged.
        if (JOptionPane.YES_OPTION == Dialogs.showConfirm(this.handler.owner.designTree, Translator.format("Do you want to set this user story to {0} status?", this.status.getName()), Translator.format("Move to {0} status", this.status.getName()), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
            StoryCommands.updateStatus(this.scenario, this.status, this.handler.owner.project);
    }

    /**
     * The target status, whose name fills both the dialog message and its title.
     */
    final Displayable status;
    final ElementInfo scenario;
    final StoryMoveHandler handler;
}
