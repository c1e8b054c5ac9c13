package teamwork.model;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to the checkout of a project's files: whether it succeeded, and its error message where it failed.
 */
public class FilesCheckoutResult extends app.model8.BaseItem {

}
