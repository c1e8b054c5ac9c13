/*
 * Holds one table row's element. The no-argument form is the empty placeholder row. toString gives
 * the element's nickname, a translated "Unnamed" when the nickname is empty, or null for the
 * placeholder.
 */
package app.search;

import app.i18n.LanguageManager;
import app.model.ModelElement3;

final class ElementCell {

   private ModelElement3 element;

   public ElementCell(ModelElement3 modelelement) {
      element = modelelement;
   }

   public ElementCell() {
      element = null;
   }

   final void setElement(ModelElement3 modelelement) {
      element = modelelement;
   }

   public ModelElement3 getElement() {
      return element;
   }

   @Override
   public String toString() {
      if (element == null) {
         return null;
      } else {
         String s = element.getNickname();

         if (s == null || s.length() == 0) {
            LanguageManager languagemanager = LanguageManager.getInstance();

            s = languagemanager.translate("Unnamed");
         }

         return s;
      }
   }
}
