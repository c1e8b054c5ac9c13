/*
 * Plain mutable holder for a name and a description; both start null, and the setters accept any
 * value, including null.
 */
package app.quality;

public class NamedItem
{
  private String name;
  private String description;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }


  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }
}
