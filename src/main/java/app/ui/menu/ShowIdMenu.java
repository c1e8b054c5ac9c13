/*
 * Popup menu for show-ID options. It always starts with the reorder-participants item from a
 * helper. On a business process diagram, option 2 adds a titled section with Follow, Below Caption
 * and Hide choices, any other nonzero option adds a Configure Show ID Options item, and 0 adds
 * nothing. The base menu items come last, and populateMenu returns true.
 */
package app.ui.menu;

import javax.swing.JMenu;

import app.diagram.shape.ChoreographyDiagramObject;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.icons.MenuIcons;
import app.i18n.LanguageManager;
import app.model.ShowIdHelper;
import app.dropdown.TitledSeparatorFactory;

public class ShowIdMenu extends BasePopupMenu {

	public ShowIdMenu(ApplicationContext context) throws Exception {
		super(context);
	}

	@Override
	protected boolean populateMenu(JMenu menu, String s) {
		addCommonItems(menu, s);
		boolean flag = false;
		Diagram2 diagram = element.getDiagram();
		if (diagram instanceof BusinessProcessDiagramUI) {
			BusinessProcessDiagramUI bpd = (BusinessProcessDiagramUI) diagram;
			int showIdOption = bpd.getShowIdOption();
			// Option 2 shows the per-element choices, and the configure item is offered only for
			// other nonzero options.
			if (2 == showIdOption) {
				int showIdPlacement = bpd.getShowIdPlacement();
				LanguageManager lm = LanguageManager.getInstance();
				menu.add(new TitledSeparatorFactory().createSeparator(lm.translate("Show ID Option")));
				// Assumes the menu's element is a ChoreographyDiagramObject; any other element
				// throws ClassCastException.
				ChoreographyDiagramObject element = (ChoreographyDiagramObject) this.element;
				// The flags are narrowed to a byte and passed through ShowIdHelper.resolveShowId
				// before they decide the checked item.
				byte optionCode = (byte) element.getShowIdFlags();
				optionCode = ShowIdHelper.resolveShowId(element, optionCode);		
				ShowIdOptionAction2 listener = new ShowIdOptionAction2(this);
				// Placement 14 labels the Follow item "Below Caption"; every other placement
				// labels it "Hide".
				if (14 == showIdPlacement)
					menu.add(
						createFollowOptionItem(optionCode, 0, lm.translate("Follow Diagram") + " (" + lm.translate("Below Caption") + ")" ,
						null, listener, "presentationOption", "ShowIdFollow"));
				else 	
					menu.add(
						createFollowOptionItem(optionCode, 0, lm.translate("Follow Diagram") + " (" + lm.translate("Hide") + ")",
						null, listener, "presentationOption", "ShowIdFollow"));					
				menu.add(createOptionItem(optionCode, 15, lm.translate("Below Caption"), null, listener, "presentationOption", "ShowIdBelowCaption"));
				menu.add(
					createOptionItem(optionCode, 1, lm.translate("Hide"), null, listener, "presentationOption", "ShowIdHide"));
				menu.addSeparator();									
			}
			else if (0 != showIdOption) {
					String id = "ConfigureShowIdOptions";
					menu.add(createMenuItem(id, s,
							LanguageManager.getInstance().translate(
									"Configure Show ID Options..."), 
									MenuIcons.configureIcon));
					findAction(id).setAction(
							new ConfigureShowIdOptionsAction(this, bpd));
			}
		}  
		
		// The base class adds its items after this menu's own items.
		boolean flag1 = flag | super.populateMenu(menu, s);
		return true;
	}

	private void addCommonItems(JMenu menu, String s) {
		menuBuilder().addReorderItem(menu, s);
	}

	/**
	 * A new helper is built on each call, bound to this menu and its current element.
	 */
	private ParticipantMenuBase menuBuilder() {
		return new ShowIdOptionMenuHelper(this, element);
	}
}
