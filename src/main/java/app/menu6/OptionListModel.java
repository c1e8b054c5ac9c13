package app.menu6;

import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import app.preferences.UserPreferences;
import app.settings2.OptionsRegistry;
import app.util.FontFamilies;

/**
 * Font combo model: user fonts first, then a "==" separator row, then system fonts.
 */
public class OptionListModel extends AbstractListModel implements Observer , ComboBoxModel {

  private String[] userFonts;
  
  private String[] systemFonts;
  
  private Object selected;
  
  private UserPreferences preferences;
    
  public OptionListModel() {
    preferences = OptionsRegistry.getInstance().getApplicationPersist();
    systemFonts= FontFamilies.getFamilyNames();
    userFonts = preferences.getFontNames();
  }

  /**
   * @see javax.swing.ComboBoxModel#getSelectedItem()
   */
  public Object getSelectedItem() {
    return selected;
  }

  /**
   * @see javax.swing.ComboBoxModel#setSelectedItem(java.lang.Object)
   */
  public void setSelectedItem(Object anItem) {
    // The "==" separator and names that are not system fonts are never selectable.
    if ( anItem !=null && !"==".equals(anItem) 
        && containsOption((String) anItem)) {
      selected = anItem;
      // A chosen font is recorded in the user list, and update reloads that list at once.
      preferences.addFontName((String) anItem);
      update(null,null);
    } else if ( anItem == null ) {
      selected = null;
    }
  }

  /**
   * @see javax.swing.ListModel#getSize()
   */
  public int getSize() {
    if (userFonts.length >0 ) {
      // Two user fonts and ten system fonts give 13 rows; with no user fonts there is no separator
      // row.
      return userFonts.length + 1 + systemFonts.length;
    } else {
      return systemFonts.length;
    }
  }

  /**
   * @see javax.swing.ListModel#getElementAt(int)
   */
  public Object getElementAt(int index) {
    if (userFonts.length >0 ) {
      if (index < userFonts.length) {
        return userFonts[index];
      } else if (index == userFonts.length) {
        return "==";
      } else {
        // Skips the user rows and the separator, e.g. with two user fonts index 3 maps to
        // systemFonts[0].
        return systemFonts[index-userFonts.length-1];
      }
    } else {
      return systemFonts[index];
    }
  }

  /**
   * Return <code>true</code> if the specified string is one of the system font names.
   */
  public boolean containsOption(String value) {
    for (int i = 0; i < systemFonts.length; i++) {
      if (systemFonts[i].equals(value)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Receive notification of a change in observed objects.
   * Reloads the user font names and fires a content changed event to the view.
   * @see java.util.Observer#update(Observable, Object)
   */
  public void update(Observable observable, Object arg) {
    userFonts = preferences.getFontNames();
    // Reports only index 0 as changed even though the whole list may have been reloaded.
    fireContentsChanged(this, 0, 0);
  }

}
