/*
 * Builds the popup menu for a process element. First MenuHelper fills in entries through a
 * ProcessMenuAdapter, then Show ID entries are added according to the business process diagram's
 * show-ID mode. Mode 2 adds three option items handled by ProcessShowIdAction. Any other non-zero
 * mode adds a configure item bound to ProcessConfigureShowIdAction.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.shapes.AssociationShape;
import app.i18n.LanguageManager;
import app.model.ShowIdHelper;
import app.icons.MenuIcons;
import app.dropdown.TitledSeparatorFactory;

public class ProcessMenuBuilder extends BasePopupMenu
{
	public ProcessMenuBuilder(ApplicationContext context) throws Exception
	{
		super(context);
	}
	
	
	@Override
	protected boolean addPresentationOptions(JMenu menu, String before)
	{
		// MenuHelper runs before any Show ID entries, calling back into this builder through the
		// adapter.
		MenuHelper.populate(new ProcessMenuAdapter(this), menu, before);
		
		boolean added = false;
		Diagram2 diagram = element.getDiagram();
		if (diagram instanceof BusinessProcessDiagramUI)
		{
			BusinessProcessDiagramUI d = (BusinessProcessDiagramUI) diagram;
			int showId = d.getShowIdMode();
			// Mode 2 gives inline option items and any other non-zero mode a configure item. Mode
			// 0, or a diagram that is not a BusinessProcessDiagramUI, adds neither.
			if (2 == showId)
			{
				LanguageManager mgr = LanguageManager.getInstance();
				int diagramPresentation = d.getProcessShowIdPresentation();
				
				menu.add(new TitledSeparatorFactory().createSeparator(mgr.translate("Show ID Option")));
				
				// The element is cast to AssociationShape, so mode 2 requires the menu's element
				// to be one.
				AssociationShape label = (AssociationShape) element;
				byte presentation = (byte) label.getShowIdOption();
				byte option = ShowIdHelper.resolveShowIdOption(label, presentation);
				ProcessShowIdAction showIdAction = new ProcessShowIdAction(this);
				JMenuItem item;
				// A process presentation of 14 labels the value-0 item "Follow Diagram (Below
				// Caption)", and any other value labels it "Follow Diagram (Hide)". The items with
				// values 15 and 1 are explicit choices.
				if (14 == diagramPresentation)
				{
					String label1 = mgr.translate("Follow Diagram") + " (" 
							+ mgr.translate("Below Caption") + ")";
					item = createDefaultOptionItem(option,
							0, label1, null, showIdAction,
							"presentationOption", "ShowIdFollow");
				}
				else
				{
					String label2 = mgr.translate("Follow Diagram") + " (" 
					+ mgr.translate("Hide") + ")";
					item = createDefaultOptionItem(option,
							0, label2, null, showIdAction,
							"presentationOption", "ShowIdFollow");
				}
				menu.add(item);
				
				item = createOptionItem(option,
						15,
						mgr.translate("Below Caption"),
						null, showIdAction,
						"presentationOption", "ShowIdBelowCaption");
				menu.add(item);
				
				item = createOptionItem(option,
						1,
						mgr.translate("Hide"),
						null, showIdAction,
						"presentationOption", "ShowIdHide");
				menu.add(item);
			}
			else if (0 != showId)
			{
				LanguageManager mgr = LanguageManager.getInstance();
				JMenuItem menuItem = createMenuItem("ConfigureShowIdOptions", before,
						mgr.translate("Configure Show ID Options..."),
						MenuIcons.MENU_ITEM);
				menu.add(menuItem);
				getAction("ConfigureShowIdOptions").setController(new ProcessConfigureShowIdAction(this, d));
			}
		}
		added |= super.addPresentationOptions(menu, before);
		return true;
	}
}
