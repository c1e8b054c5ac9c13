/*
 * Orders File objects deepest first by the depth the owning DirectoryStack computes: depth 5
 * against depth 3 returns -1, and equal depths return 0.
 */
package app.dalsavia;

import java.io.File;
import java.util.Comparator;

// begin class DepthComparator
class DepthComparator implements Comparator {

  final DirectoryStack owner;

  DepthComparator(DirectoryStack owner) {
    this.owner = owner;
  }

  @Override
  public boolean equals(Object ob) {
    return false;
  }

  public int compare(Object ob1, Object ob2) {
    int depth1 = owner.depthOf((File) ob1);
    int depth2 = owner.depthOf((File) ob2);
    if (depth1 == depth2) {
      return 0;
    } else if (depth1 > depth2) {
      return -1;
    }
    return 1;
  }

} // end class DepthComparator
