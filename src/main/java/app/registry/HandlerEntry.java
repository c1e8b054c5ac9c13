package app.registry;

/**
 * A handler/shape entry for a specific model element type, including implementation class name and enabled flag
 */
class HandlerEntry
{
  /**
   * Fully qualified name that createHandler loads reflectively; it may be null or empty.
   */
  public final String className;
  /**
   * Read by isEnabled only.
   */
  public final boolean enabled;

  public HandlerEntry(final String className, final boolean enabled) {
    this.className = className;
    this.enabled = enabled;
  }
}
