/*
 * Zoom dropdown with four entries: zoom to region, fit page, fit width and fit height. The label
 * is the translated "Zoom", and the first entry's icon is the dropdown's starting toolbar icon.
 */
package app.diagram.menu;

import java.util.Collection;

import javax.swing.JPopupMenu;

import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.view2.ZoomFitHeightAction;
import app.view2.ZoomFitPageAction;
import app.view2.ZoomFitWidthAction;
import app.view2.ZoomToRegionAction;

class ZoomActionGroup extends MenuActionGroup
{
	public ZoomActionGroup()
	{
		super( LanguageManager.getInstance().translate("Zoom"));
	}

	@Override
	protected void populate(Collection<ActionMenuItem> collection, JPopupMenu menu)
	{
		// Each item goes into the popup through addItem and into the collection, so the group can
		// refresh it with update before showing.
		collection.add( addItem( new ZoomToRegionAction(), IconLoader.load("icons/JALTATOR/toolbar/ZoomToRegion.png"), menu ) );
		collection.add( addItem( new ZoomFitPageAction(), IconLoader.load("icons/JALTATOR/toolbar/ZoomFitWindow.png"), menu ) );
		collection.add( addItem( new ZoomFitWidthAction(), IconLoader.load("icons/JALTATOR/toolbar/ZoomFitWidth.png"), menu ) );
		collection.add( addItem( new ZoomFitHeightAction(), IconLoader.load("icons/JALTATOR/toolbar/ZoomFitHeight.png"), menu ) );
	}
}
