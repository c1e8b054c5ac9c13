/*
 * Adds show ID items to a pool's popup menu by the diagram's show ID mode, then appends what the
 * inherited fillMenu adds. Inline options go to ShowIdPoolAction and the configure item to
 * ConfigurePoolShowIdAction, both acting on this menu's element.
 */
package app.ui.menu;

import javax.swing.JMenu;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.icons.MenuIcons;
import app.model.ShowIdHelper;
import app.shapes.PoolFigure;
import app.dropdown.TitledSeparatorFactory;

public class ShowIdPoolMenu extends AbstractMenuBuilder {
	public ShowIdPoolMenu(ApplicationContext ctx) throws Exception {
		super(ctx);
	}
	@Override
	protected boolean fillMenu(final JMenu dropdown, final String menuKey) {
		boolean any = false;
		final Diagram2 de = this.element.getDiagram();
		if (de instanceof BusinessProcessDiagramUI) {
			final BusinessProcessDiagramUI diagram = (BusinessProcessDiagramUI) de;
			// Mode 2 lists the options inline, mode 0 adds nothing, and any other mode adds a
			// single item that opens the diagram's configuration.
			switch (diagram.getShowIdMode()) {
			case 2:
				final LanguageManager lang = LanguageManager.getInstance();
				final int defaultPresentation = diagram.getPoolPresentation();
				dropdown.add(new TitledSeparatorFactory().createSeparator(lang.translate("Show ID Option")));
				// Assumes the element is a PoolFigure; other types throw ClassCastException.
				final PoolFigure af = (PoolFigure)this.element;
				final byte currentOption = ShowIdHelper.resolvePosition(af, (byte)af.getShowIdPosition());
				final ShowIdPoolAction action = new ShowIdPoolAction(this);
				// The Follow Diagram label names the diagram's pool default: 14 reads Below
				// Caption, anything else Hide. The items carry 0 follow, 15 below caption, 1 hide.
				if (14 == defaultPresentation) {
					dropdown.add(newOptionItem(currentOption, 0, lang.translate("Follow Diagram") + " (" + lang.translate("Below Caption") + ")", null, action, "presentationOption", "ShowIdFollow"));
				} else {
					dropdown.add(newOptionItem(currentOption, 0, lang.translate("Follow Diagram") + " (" + lang.translate("Hide") + ")", null, action, "presentationOption", "ShowIdFollow"));
				}
				dropdown.add(newRadioItem(currentOption, 15, lang.translate("Below Caption"), null, action, "presentationOption", "ShowIdBelowCaption"));
				dropdown.add(newRadioItem(currentOption, 1, lang.translate("Hide"), null, action, "presentationOption", "ShowIdHide"));
				dropdown.addSeparator();
				break;
			case 0:
				break;
			default:
				final String key = "ConfigureShowIdOptions";
				final LanguageManager lm = LanguageManager.getInstance();
				dropdown.add(newItem(key, menuKey, lm.translate("Configure Show ID Options..."), MenuIcons.DEFAULT_ICON));
				findElement(key).setAction(new ConfigurePoolShowIdAction(this, diagram));
				break;
			}
		}
		any |= super.fillMenu(dropdown, menuKey);
		return any;
	}
}
