package v.tools;

/**
 * The callback that a start hands to ContextSetup before it opens a project; no file of the tree
 * gives it more to do than to be held there.
 */
public class ApplyCallback {
}
