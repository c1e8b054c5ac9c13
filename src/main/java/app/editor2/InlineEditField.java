/*
 * Name label with a second mode for naming a new scenario. startEditing opens an event batch, sets
 * the editing flag and defers beginEdit to EditorFocusTask. While the flag is set, the label shows
 * a translated prompt, rejects empty or prompt text, and sends the commit to the storyboard
 * controller instead of a rename. editingStopped clears the flag, leaves creation mode and closes
 * the batch, so each startEditing needs a matching editingStopped.
 */
package app.editor2;

import javax.swing.SwingUtilities;

import app.events.EventBus;
import app.i18n.Translator;
import app.labels.LabelContext;
import app.labels.NameLabel;

class InlineEditField extends NameLabel {
    public InlineEditField(StoryDetailsPane paramStoryDetailsPane, LabelContext paramLabelContext) {
        super(paramLabelContext);
        this.owner = paramStoryDetailsPane;
    }

    protected void updateText() {
        // Skips normal text updates while naming, so model refreshes cannot replace the prompt
        // mid-edit.
        if (!this.editing)
            super.updateText();
    }

    protected boolean hasValue() {
        return this.editing ? true : super.hasValue();
    }

    protected String getInitialText() {
        return this.editing ? Translator.translate("Enter name...") : super.getInitialText();
    }

    protected String getDisplayText() {
        return this.editing ? Translator.translate("Enter name...") : super.getDisplayText();
    }

    protected void commitText(String paramString) {
        if (this.editing)
            this.owner.storyboardController.createScenario(paramString);
        else
            super.commitText(paramString);
    }

    protected boolean isValidText(String paramString) {
        if (this.editing) {
            // Example: "" and the prompt itself fail, "Checkout" passes; the comparison uses the
            // translated prompt, so it works in any language.
            return (paramString.length() > 0) && (!paramString.equals(Translator.translate("Enter name...")));
        }
        return super.isValidText(paramString);
    }

    protected void editingStopped() {
        // Base handling runs first; creation cleanup follows only if this edit was naming a
        // scenario.
        super.editingStopped();
        if (this.editing) {
            this.editing = false;
            this.owner.setScenarioCreationMode(false, true);
            this.owner.storyboardController.endCreation();
            // Closes the batch opened in startEditing.
            EventBus.getInstance().endBatch();
        }
    }

    public void startEditing() {
        EventBus.getInstance().beginBatch();
        this.editing = true;
        // The label is refreshed first so the editor opens on the prompt; beginEdit is deferred to
        // a later event-thread turn through invokeLater.
        refreshLabel();
        SwingUtilities.invokeLater(new EditorFocusTask(this));
    }

    /** Adds the named scenario to the pane's storyboard. */
    void createScenario(String name) {
        this.owner.storyboardPanel.createScenario(name);
    }

    /** The new scenario was named (or not): the counted tab titles follow the storyboard. */
    void endCreation() {
        this.owner.refreshTabs();
    }

    /** Shows the scenario's name again, as it may have been renamed. */
    void refreshNames() {
        refreshLabel();
    }

    boolean editing;
    final StoryDetailsPane owner;
}
