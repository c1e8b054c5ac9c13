/*
 * Named license filter flag, false until the filter panel's check box sets it; the frame reads it
 * when filtering.
 */
package app.clipart;

public class LicenseOption
{

  private final String name;
  private boolean selected;

  public LicenseOption(String aName)
  {
    name = aName;
  }

  public boolean isSelected()
  {
    return selected;
  }

  public void setSelected(boolean aSelected)
  {
    selected = aSelected;
  }

  public String getName()
  {
    return name;
  }

}
