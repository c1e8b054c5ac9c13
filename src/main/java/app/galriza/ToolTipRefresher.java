/*
 * Language listener whose onClose resets the owner button's tooltip text; the button must already
 * exist when onClose is called.
 */
package app.galriza;

import app.i18n.LanguageListener;

class ToolTipRefresher implements LanguageListener
{
   final LogicalViewButton owner;

   ToolTipRefresher(LogicalViewButton owner)
   {
	  this.owner = owner;
   }

   public void onClose()
   {
	  owner.button.setToolTipText(MenuLabels.getSetLogicalViewDefaultLabel(null));
   }

}
