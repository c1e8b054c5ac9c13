/*
 * Holds the icon and single-line text for one changed element, shown stacked in the Elements
 * column of a revision row.
 */
package app.branch;

import javax.swing.Icon;

class ElementLabel {
   private Icon icon;
   private String text;
   final RevisionComparePanel2 owner;

   ElementLabel(RevisionComparePanel2 owner) {
      this.owner = owner;
   }

   public Icon getIcon() {
      return icon;
   }

   public void setIcon(Icon icon) {
      this.icon = icon;
   }

   public String getText() {
      return text;
   }

   public void setText(String text) {
      this.text = text;
   }

}
