package app.vcs.nodes;

import app2.items.ChangeState;
import teamwork.ui.ChangeRecord;

/**
 * Supplies change items together with their change kind.
 */
public interface ChangeItemsProvider {
public ChangeState[] getChangeItems();

public ChangeRecord getChangeKind();
}
