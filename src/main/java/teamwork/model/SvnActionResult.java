package teamwork.model;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to a Subversion action on a project (cleanup, unlock): whether it succeeded, and its error message where it failed.
 */
public class SvnActionResult extends app.model8.BaseItem {

}
