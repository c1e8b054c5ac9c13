package app.ui.menu;

import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.altalix.Icons;

public class AnalysisMenu extends AbstractMenuBuilder {

    public AnalysisMenu(ApplicationContext context) throws Exception {
        super(context);
    }

	@Override
	protected String createItems(){
        // The Analysis submenu is added before the inherited items, so it comes first in the
        // popup.
        addAnalysisMenu();
        return super.createItems();
    }
		
	protected void addAnalysisMenu(){
		JMenu mn = createMenu("analysis",
				null,
				LanguageManager.getInstance().translate(
						"Analysis"));
		mn.setIcon(Icons.ANALYSIS);
		add(mn);
		AnalysisPopupHelper helper = new AnalysisPopupHelper(this, context.diagramElement);
		// The helper builds the submenu content, which the listener adds the first time it opens.
		mn.addMenuListener(new AnalysisActions(helper));
	}
			        	
}
