package app.model8;

/**
 * The reply of the teamwork provider to the revert of a project to earlier revisions: whether it succeeded, and its error message where it failed.
 */
public class RevertResult extends app.model8.BaseItem {

}
