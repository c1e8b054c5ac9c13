package teamwork.model;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to a partial commit (the chosen models only): whether it succeeded, and its error message where it failed.
 */
public class PartialCommitResult extends app.model8.BaseItem {

}
