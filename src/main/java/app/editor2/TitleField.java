/*
 * Title field whose edit is written to the story only when the Dispatcher allows editing the title
 * field with that text; otherwise the edit is refused.
 */
package app.editor2;

import app.dispatch.Dispatcher;
import app.command.StoryCommands;
import app.field.EditableTextField;
import app.fields.FieldKind;

class TitleField extends EditableTextField {

    final StoryDetailPanel owner;

    TitleField(StoryDetailPanel owner, FieldKind state) {
          super(state);
          this.owner = owner;
    }

    protected boolean validate(String text) {
        // Both checks must pass; when the Dispatcher refuses, the update command is not called at
        // all.
        if (Dispatcher.canEdit(owner.titleField, text)) {
            return StoryCommands.updateTitle(owner.getStoryData(),
                    text, owner.story);
        }
        return false;
    }

    protected void onEdited() {
    }

}
