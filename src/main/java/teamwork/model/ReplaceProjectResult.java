package teamwork.model;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to the replacement of a project on the server: whether it succeeded, and its error message where it failed.
 */
public class ReplaceProjectResult extends app.model8.BaseItem {

}
