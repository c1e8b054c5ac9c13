/*
 * Builds the popup menu for a gateway shape on a business process diagram. addCustomItems puts a
 * Type property item ahead of the inherited items, and handleMenu hands the current menu to
 * SubmenuBuilder. fillMenu adds show ID items by the diagram's show ID mode, wired to
 * ShowIdGatewayAction or ConfigureGatewayShowIdAction, which both act on this menu's element.
 */
package app.ui.menu;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.dependents.MenuKit;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.icons.MenuIcons;
import app.model.ShowIdHelper;
import app.shapes.ActivityFigure;
import app.dropdown.TitledSeparatorFactory;

public class GatewayMenu extends BasePopupMenu implements PopupMenuSupport {
	public GatewayMenu(ApplicationContext ctx) throws Exception {
		super(ctx);
	}
	/**
	 * Exposes the inherited item and menu factories through PopupMenuSupport, for callers that
	 * receive this menu as that interface.
	 */
	public JMenuItem createMenuItem(String id, String iconKey, String name, Icon icon){
		return newItem(id, iconKey, name, icon);
	}
	@Override
	public MenuKit getModelElement(String id){
		return findElement(id);
	}
	public JPopupMenu getPopupMenu(){
		return this;
	}
	@Override
	protected void addCustomItems() {
		// The Type item edits gatewayType, with icons from GatewayIconProvider.
		addPropertyItem(this, "type", "gatewayType", null, "Type", new GatewayIconProvider(this));
		super.addCustomItems();
	}
	@Override
	protected boolean handleMenu(final LanguageManager lang) {
		final JMenu dropdown = getMenu();
		final String base = getMenuKey();
		new SubmenuBuilder().populate(this, dropdown, base, this.element);
		return true;
	}
	@Override
	public JMenu createMenu(String id, String iconKey, String name){
		return newMenu(id, iconKey, name);
	}
	@Override
	protected boolean fillMenu(final JMenu dropdown, final String menuKey) {
		boolean any = false;
		final Diagram2 de = this.element.getDiagram();
		if (de instanceof BusinessProcessDiagramUI) {
			final BusinessProcessDiagramUI diagram = (BusinessProcessDiagramUI) de;
			// Mode 2 lists the options inline as radio items, mode 0 adds nothing, and any other
			// mode adds one item that opens the diagram's configuration instead.
			switch (diagram.getShowIdMode()) {
			case 2:
				final LanguageManager lang = LanguageManager.getInstance();
				final int defaultPresentation = diagram.getGatewayPresentation();
				dropdown.add(new TitledSeparatorFactory().createSeparator(lang.translate("Show ID Option")));
				// Assumes the gateway shape is an ActivityFigure; any other element type throws
				// ClassCastException here.
				final ActivityFigure af = (ActivityFigure)this.element;
				final byte currentOption = ShowIdHelper.resolvePosition(af, (byte)af.getShowIdPosition());
				final ShowIdGatewayAction action = new ShowIdGatewayAction(this);
				// The Follow Diagram label names the diagram's gateway default: 14 reads Below
				// Caption, any other value Hide. The items carry 0 follow, 15 below caption, 1
				// hide.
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
				findElement(key).setAction(new ConfigureGatewayShowIdAction(this, diagram));
				break;
			}
		}
		// The result comes only from the inherited fillMenu; the show ID items above do not change
		// it.
		any |= super.fillMenu(dropdown, menuKey);
		return any;
	}
}
