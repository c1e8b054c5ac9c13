package teamwork.model;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to the merge of a project's files from another branch: whether it succeeded, and its error message where it failed.
 */
public class FilesMergeResult extends app.model8.BaseItem {

}
