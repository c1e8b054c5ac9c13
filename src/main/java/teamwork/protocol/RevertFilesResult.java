package teamwork.protocol;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to the revert of a project's files to earlier revisions: whether it succeeded, and its error message where it failed.
 */
public class RevertFilesResult extends app.model8.BaseItem {

}
