package teamwork.model;

import app.vcs.model.BaseItem;

/**
 * The reply of the teamwork provider to the replacement of a project on the server: whether it succeeded, and its error message where it failed.
 */
public class ReplaceProjectResult extends BaseItem {

}
