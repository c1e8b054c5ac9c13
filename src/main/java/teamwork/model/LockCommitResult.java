package teamwork.model;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to the commit of the models a partial commit locked: whether it succeeded, and its error message where it failed.
 */
public class LockCommitResult extends app.model8.BaseItem {

}
