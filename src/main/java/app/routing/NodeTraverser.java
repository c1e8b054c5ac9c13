package app.routing;

import app.graph.Cursor2;
import app.graph.LinkedCollection;
import app.graph.Node2;

//follows chains of successor nodes and records their entries in a list.
class NodeTraverser {
  private LinkedCollection visited;
  private final CollectionGenerator owner;

  public NodeTraverser(final CollectionGenerator owner) {
    this.owner = owner;
    visited = new LinkedCollection();
  }

  public void visit(final Node2 node) {
    DescriptionPane nodeInfo = CollectionGenerator.nodeInfos(owner).get(node);

    // Nodes with owner set are skipped by visit but are the only nodes relaxAndVerify accepts.
    if (nodeInfo.owner) {
      return;
    }

    // follow the chain of successor nodes.
    boolean hasNext = false;

    // The walk follows nextNode until it returns null, so a cycle of successors never ends.
    while (!hasNext) {
      final Node2 nextNode = (Node2) nodeInfo.nextNode();

      if (nextNode != null) {
        nodeInfo = CollectionGenerator.nodeInfos(owner).get(nextNode);

        if (!CollectionGenerator.markedNodes(owner).contains(nextNode)) {
          CollectionGenerator.addEntry(owner, visited, DescriptionPane.entryOf(nodeInfo));
        }
      } else {
        hasNext = true;
      }
    }
  }

  public boolean relaxAndVerify(final Node2 node) {
    DescriptionPane nodeInfo = CollectionGenerator.nodeInfos(owner).get(node);

    if (!nodeInfo.owner) {
      return false;
    }

    // follow the chain of successor nodes.
    boolean hasNext = false;

    while (!hasNext) {
      final Node2 nextNode = (Node2) nodeInfo.nextNode();

      if (nextNode != null) {
        nodeInfo = CollectionGenerator.nodeInfos(owner).get(nextNode);

        if (!CollectionGenerator.markedNodes(owner).contains(nextNode)) {
          CollectionGenerator.removeEntry(owner, visited, DescriptionPane.entryOf(nodeInfo));
        }
      } else {
        hasNext = true;
      }
    }

    return checkConstraints();
  }

  //checks the recorded entries: the running sum of the amounts must not exceed
  //the limit of a positive entry, and no amount may exceed its own limit.
  private boolean checkConstraints() {
    Persistence persistence;
    Cursor2 c;

    boolean success = true;
    int sum = 0;

    // Entries are checked from the last to the first, summing amounts along the way.
    for (c = visited.cursor(), c.resetBackward();
            c.hasCurrent() && success; c.retreat()) {
      persistence = (Persistence) c.get();
      sum += persistence.amount;

      if ((persistence.amount > 0) && (persistence.limit < sum)) {
        success = false;
      }

      if (persistence.limit < persistence.amount) {
        success = false;
      }
    }

    return success;
  }
}
