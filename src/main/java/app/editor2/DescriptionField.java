/*
 * Editable description field whose edit is accepted only when the story command that updates the
 * description reports success.
 */
package app.editor2;

import app.command.StoryCommands;
import app.field.EditableTextField;
import app.project.Project2;

class DescriptionField extends EditableTextField {

    final StoryDetailPanel owner;
    
    DescriptionField(StoryDetailPanel owner, Project2 story) {
        super(story);
        this.owner = owner;
    }

    /**
     * Hands the text straight to the command and returns its boolean result unchanged.
     */
    protected boolean validate(String str) {
        return StoryCommands.updateDescription(this.owner.getStoryData(),
                str, this.owner.story);
    }

    protected void onEdited() {
    }

}
