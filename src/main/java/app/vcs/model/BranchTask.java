/*
 * A BaseItem subtype that adds no members of its own.
 */
package app.vcs.model;

public class BranchTask extends BaseItem {
}
