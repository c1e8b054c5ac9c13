/*
 * Choice-list entry for the default branch that displays as "trunk" and is matched by identity.
 */
package app.branch.switcher;

class DefaultBranchLabel {

	final BranchSwitcher controller;

	DefaultBranchLabel(BranchSwitcher defaultBranchAction) {
		this.controller = defaultBranchAction;
	}

	public String toString() {
		return BranchSwitcher.normalizeBranch(null);
	}
}
