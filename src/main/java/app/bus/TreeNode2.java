/*
 * Contract for tree nodes that carry primary and secondary children, a payload, a kind code and a
 * label.
 */
package app.bus;

public interface TreeNode2
{

  int KIND_NONE = 0;
  int KIND_SINGLE = 1;
  int KIND_MULTI = 2;

  Object getSecondaryChildren();

  Object getPrimaryChildren();

  boolean isExpandable();

  Object getPayload();

  int getKind();

  void refresh();

  void close();

  String getLabel();
}
