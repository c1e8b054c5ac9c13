package teamwork.protocol;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to the synchronization of a project's files with the server: whether it succeeded, and its error message where it failed.
 */
public class FilesSyncResult extends app.model8.BaseItem {

}
