package teamwork.ui;

/**
 * SelectionFlags that is always selectable and never visible.
 */
class FlagsDelegate implements SelectionFlags {
  final ProjectViewPanel delegate;

  FlagsDelegate(ProjectViewPanel delegate) {
    this.delegate = delegate;
  }

  /**
   * Always true, whatever the wrapped panel holds; the panel itself is never read.
   */
  @Override
  public boolean isSelectable() {
    return true;
  }

  @Override
  public boolean isVisible() {
    return false;
  }
}
