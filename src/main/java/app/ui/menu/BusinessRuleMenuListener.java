/*
 * Fills the business rule option submenu on its first selection with three radio items: follow
 * diagram (option 1), Show Rule (option 2) and Show Name (option 3). The current option comes from
 * the owner's element read as a RuleDiagramObject. All three items share one
 * BusinessRuleOptionAction, which reaches back through this listener to the owner when an item is
 * clicked.
 */
package app.ui.menu;

import app.diagram.BusinessMotivationModelDiagramUI;
import app.diagram.Diagram2;
import app.diagram.shape.RuleDiagramObject;
import app.i18n.LanguageManager;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;

class BusinessRuleMenuListener extends NamedMenuListener {
	
	/**
	 * Host whose element and item factories build the options; BusinessRuleOptionAction reads it
	 * through this field.
	 */
	final BusinessRuleMenuHost owner;

	BusinessRuleMenuListener(BusinessRuleMenuHost owner, String menuName) {
		super(menuName);
		this.owner = owner;
	}

	public void menuSelected(MenuEvent e) {
		JMenu parent = (JMenu) e.getSource();
		// Detaching on the first selection means the items are added only once, and later openings
		// reuse them.
		parent.removeMenuListener(this);
		int currentOption = ((RuleDiagramObject) owner.element).getOption();
		BusinessRuleOptionAction optionAction = new BusinessRuleOptionAction(this);
		String baseKey = getMenuName();
		String showRule = "Show Rule";
		String showName = "Show Name";
		Diagram2 diagram = owner.element.getDiagram();
		// A BMM diagram supplies its own rule display mode. Any other diagram is treated as mode
		// 2, so the follow label names Show Rule.
		int nRuleDisplayMode = (diagram instanceof BusinessMotivationModelDiagramUI) ? 
				((BusinessMotivationModelDiagramUI) diagram).getRuleDisplayMode() : 2; 
		String defaultModeName = null;
		// Only modes 2 and 3 set a name; any other mode leaves defaultModeName null.
		switch (nRuleDisplayMode) { 
			case 2: 
				defaultModeName = showRule;
				break;
			case 3: 
				defaultModeName = showName;
				break;
		}
		
		LanguageManager lm = LanguageManager.getInstance();
		// The label is the translated Follow Diagram, a space, and the translated default mode
		// name in round brackets. For example, mode 3 puts the translated Show Name in the
		// brackets.
		JMenuItem item = owner.createFollowItem(currentOption, 1, 
				new StringBuffer(lm.translate("Follow Diagram")).append(" ("). 
					append(lm.translate(defaultModeName)).append(')'). 
						toString(), 
				null, optionAction, baseKey, "ShowBMMBusinessRuleOptionFollowDiagram");
		parent.add(item);

		item = owner.createOptionItem(currentOption, 2, showRule, null, 
				optionAction, baseKey, "ShowBMMBusinessRuleOptionShowRule");
		parent.add(item);

		item = owner.createOptionItem(currentOption, 3, showName, null, 
				optionAction, baseKey, "ShowBMMBusinessRuleOptionShowName");
		parent.add(item);

	}

	@Override
	public void menuDeselected(MenuEvent e) {
	}

	@Override
	public void menuCanceled(MenuEvent e) {
	}
}
