/*
 * Contract for a tool item that carries an icon, a visible label, a tooltip and a command id, and
 * lets LabelListener objects register and unregister.
 */
package app.dock;

import javax.swing.Icon;

public interface ToolItem2 {

  public void setIcon(Icon icon);
  public Icon getIcon();
  public void setLabel(String name);
  public String getLabel();
  public void setTooltip(String text);
  public String getTooltip();
  public void setCommand(String id);
  public String getCommand();

    public void addListener(
        app.ui.listeners.LabelListener listener
    );

    public boolean removeListener(
        app.ui.listeners.LabelListener listener
    );



}
