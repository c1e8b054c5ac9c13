/*
 * Marker base for branch items; it adds nothing to AbstractItem.
 */
package app.vcs.model;

public abstract class BranchItem extends AbstractItem {
}
