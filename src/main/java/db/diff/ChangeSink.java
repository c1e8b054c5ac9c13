package db.diff;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelRepository2;

/**
 * Collects the top-level changes that the differs find between the reversed database and the
 * model (a table, view, trigger or procedure each), in the order they are found.
 */
public class ChangeSink {

  private final List<ChangeNode> changes = new ArrayList<ChangeNode>();
  private final ModelRepository2 repository;

  public ChangeSink() {
    this(null);
  }

  /** A sink for the changes against the model of this repository. */
  public ChangeSink(ModelRepository2 repository) {
    this.repository = repository;
  }

  public ModelRepository2 getRepository() {
    return repository;
  }

  public void add(ChangeNode change) {
    changes.add(change);
  }

  public ChangeNode[] getChanges() {
    return changes.toArray(new ChangeNode[changes.size()]);
  }
}
