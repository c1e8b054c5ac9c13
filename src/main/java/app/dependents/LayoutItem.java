/*
 * Tree row data that wraps any value with an expanded flag, which is shown as the row's check box,
 * and an enabled flag, which decides whether the row can be toggled. A new item starts unchecked
 * and enabled.
 */
package app.dependents;

public class LayoutItem {
  void setExpanded(boolean value) {
    this.expanded = value;
  }

  final boolean isExpanded() {
    return this.expanded;
  }

  Object getValue() {
    return this.value;
  }

  void setEnabled(boolean value) {
    this.enabled = value;
  }

  final boolean isEnabled() {
    return this.enabled;
  }

  private Object value;

  private boolean expanded;

  private boolean enabled;

  final LayoutTreePanel owner;

  LayoutItem(LayoutTreePanel owner, Object value) {
    this.owner = owner;
    this.expanded = false;
    this.enabled = true;
    this.value = value;
  }

}
