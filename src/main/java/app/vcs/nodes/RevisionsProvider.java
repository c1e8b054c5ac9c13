/*
 * Contract for nodes that list item bindings as revisions and report their change kind.
 */
package app.vcs.nodes;

import app.model.ItemBinding;
import teamwork.ui.ChangeRecord;

public interface RevisionsProvider {
public ItemBinding[] getRevisions();

public ChangeRecord getChangeKind();
}
