/*
 * Shows the dialog's stored English options in the current dialog's wording, translated. The combo
 * items themselves stay unchanged.
 */
package app.lanralia;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

class OptionRenderer extends DefaultListCellRenderer
{
  final BranchDialog owner;
  OptionRenderer(BranchDialog owner_)
  {
    owner = owner_;
  }
  
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean cellHasFocus)
  {
    // Example: in tag mode "Check out branch" is displayed as the translation of "Check out tag".
    // Values other than these three strings are shown as they are.
    if("Start working in branch".equals(value))
    {
      value = LanguageManager.getInstance().translate(owner.texts.getStartText());
    }
    else
      if("Check out branch".equals(value))
      {
        value = LanguageManager.getInstance().translate(owner.texts.getCheckoutText());
      }
      else
        if("Do nothing".equals(value))
        {
          value = LanguageManager.getInstance().translate(owner.texts.getStayText());
        }
        
    return super.getListCellRendererComponent(list, value, index, selected, cellHasFocus);
  }
}
