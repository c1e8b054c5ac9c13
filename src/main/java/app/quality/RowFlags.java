/*
 * Holds an enabled flag and a checked flag tied to a QualityPanel.
 */
package app.quality;

class RowFlags
{
  final QualityPanel owner;

  RowFlags(QualityPanel outerThis)
  {
    owner = outerThis;
  }

  public boolean enabled;
  public boolean checked;
}
