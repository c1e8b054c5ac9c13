package db.diff;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the top-level changes that the differs find between the reversed database and the
 * model (a table, view, trigger or procedure each), in the order they are found.
 */
public class ChangeSink {

  private final List<ChangeNode> changes = new ArrayList<ChangeNode>();

  public void add(ChangeNode change) {
    changes.add(change);
  }

  public ChangeNode[] getChanges() {
    return changes.toArray(new ChangeNode[changes.size()]);
  }
}
