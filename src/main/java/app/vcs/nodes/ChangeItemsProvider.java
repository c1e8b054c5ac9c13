/*
 * Contract for nodes that list their change states and report their change kind.
 */
package app.vcs.nodes;

import app.diff.ChangeState;
import teamwork.ui.ChangeRecord;

public interface ChangeItemsProvider {
public ChangeState[] getChangeItems();

public ChangeRecord getChangeKind();
}
