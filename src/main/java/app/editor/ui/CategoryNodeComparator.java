/*
 * Orders tree nodes whose user objects are category labels by a fixed rank rather than
 * alphabetically.
 */
package app.editor.ui;

import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>Compares model elements by category. See how categories are prioritized
 * in the <code>rankOf(String)</code> method. </p>
 */
class CategoryNodeComparator implements Comparator {

  /**
   * Each user object must be a String. Ranks lie in 1 to 5, so the difference cannot overflow; for
   * example, General against Others gives 1 - 4 = -3. Two labels with the same rank, such as two
   * unknown ones, compare as equal.
   */
  public int compareNodes(DefaultMutableTreeNode node1, DefaultMutableTreeNode node2) {
    String key1 = (String)node1.getUserObject();
    String key2 = (String)node2.getUserObject();

    int rank1 = this.rankOf(key1);
    int rank2 = this.rankOf(key2);
    return rank1 - rank2;
  }

  /**
   * The order is General, Details, Project Management, Others, and then any other label.
   */
  int rankOf(String key1) {
    if (CategoryNames.generalCategory.equals(key1))
      return 1;
    else if (CategoryNames.detailsCategory.equals(key1))
      return 2;
    else if (CategoryNames.projectManagementCategory.equals(key1))
      return 3;
    else if (CategoryNames.othersCategory.equals(key1))
      return 4;
    else
      return 5;
  }

  public int compare(Object first, Object second) {
    return this.compareNodes((DefaultMutableTreeNode)first, (DefaultMutableTreeNode)second);
  }

}
