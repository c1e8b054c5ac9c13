package teamwork.model;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to the synchronization of a project's files with the working folder: whether it succeeded, and its error message where it failed.
 */
public class FileSyncOutcome extends app.model8.BaseItem {

}
