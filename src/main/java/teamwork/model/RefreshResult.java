package teamwork.model;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to a refresh of a project's state on the server: whether it succeeded, and its error message where it failed.
 */
public class RefreshResult extends app.model8.BaseItem {

}
