package app.quality;

/**
 * Holds an enabled and a checked flag for a row.
 */
class RowFlags
{
  final CommandProcessor2 owner;

  RowFlags(CommandProcessor2 outerThis)
  {
    owner = outerThis;
  }

  public boolean enabled;
  public boolean checked;
}
