/*
 * Contract the lookup dialog uses for each tab: bind the entry list, table and default combo
 * first, then load from and save to the project model.
 */
package app.lookup2;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTable;

public abstract interface LookupSection {
   public abstract String getTabTitle();

   public abstract void restoreSelection();

   public abstract void load();

   public abstract void bind(ArrayList entries, JTable table);

   public abstract void save();

   public abstract void bindCombo(JComboBox combo);

   public abstract boolean isDefaultVisible();
}
