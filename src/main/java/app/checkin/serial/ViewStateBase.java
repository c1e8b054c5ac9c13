/*
 * Base state for a view, kept in plain fields with accessors: size, labels, spacing, an AWT
 * component, an enabled flag and a selected index, plus a user name and a revision. Subclasses
 * inherit these accessors, and getFromRevision and getToRevision read the width and height back as
 * revisions.
 */
package app.checkin.serial;

import java.awt.Component;

public abstract class ViewStateBase
{
  private int width;
  private int height;
  private String   caption;
  private int      spacing;
  private String   tooltip;
  private Component component;
  private boolean  enabled;
  /**
   * Starts at -1, not 0, so index 0 is only reported after it has been set.
   */
  private int      selectedIndex = -1;

  /** The user a merge request runs for, and the local revision it starts from. */
  private String userName;
  private int revision;

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public void setRevision(int revision)
  {
    this.revision = revision;
  }

  public boolean isEnabled()
  {
    return enabled;
  }
  public void setEnabled(boolean newVal)
  {
    enabled = newVal;
  }
  
  public int getSelectedIndex()
  {
    return selectedIndex;
  }
  
  public void setSelectedIndex(int selectedIndex)
  {
    this.selectedIndex=selectedIndex;
  }
  
  public int getWidth()
  {
    return width;
  }
  public void setWidth(int newVal)
  {
    width=newVal;
  }

  public String getCaption() 
  {
    return caption;
    }
  public void setCaption(String val) 
  {
    this.caption=val;
  }

  public int getHeight()
  {
    return height;
  }
  public void setHeight(int newVal)
  {
    height=newVal;
  }
  public String getTooltip()
  {
    return tooltip;
  }
  public void setTooltip(String newToolTipText)
  {
    tooltip=newToolTipText;
  }

  public Component getComponent()
  {
    return component;
  }
  public void setComponent(Component newObject)
  {
    component = newObject;
  }
  public int getSpacing()
  {
    return spacing;
  }
  public void setSpacing(int spacing) 
  {
    this.spacing=spacing;
  }

  // Merge options keep the start and end revisions in width and height (see the merge contexts).

  public int getFromRevision()
  {
    // This class has no separate setter for the start revision; setWidth stores it, so setting a
    // width also changes the start revision.
    return getWidth();
  }

  public int getToRevision()
  {
    // Likewise, setHeight stores the end revision.
    return getHeight();
  }
}
