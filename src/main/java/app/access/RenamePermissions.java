package app.access;

import app.model.ModelElement3;
import app.model.ReferenceUtils;
import app2.userstory.StoryPath;

/**
 * Whether the user may rename a user story: its project must allow changes, and so must the story's
 * model element where it has one.
 */
public final class RenamePermissions {

    private RenamePermissions() {
    }

    public static boolean canRename(StoryPath path) {
        if (path == null || path.getStory() == null || !AccessControl.canEdit(path.getProject())) {
            return false;
        }
        ModelElement3 element = ReferenceUtils.getElement(path.getStory(), path.getProject());
        return element == null || AccessControl.canEdit(element);
    }
}
