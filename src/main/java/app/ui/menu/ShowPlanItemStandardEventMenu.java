/*
 * Builds the Show Standard Event section for a plan item on-part connector: a dropdown header
 * followed by follow-diagram, yes and no option items, all wired to one
 * ShowPlanItemStandardEventAction. Each item receives both the connector's current option and its
 * own value, and the follow-diagram label shows what the diagram's plan item mode resolves to.
 */
package app.ui.menu;

import javax.swing.JMenu;

import app.dropdown.DropdownItemBuilder;
import app.i18n.LanguageManager;
import app.actions.ActionBase;
import app.cmmn.CmmnPlanItemOnPartConnector;
import app.generated.CMMNDiagramUI;

public class ShowPlanItemStandardEventMenu extends MenuBase {

	/**
	 * The labels are passed raw to createOptionItem for the yes and no items and are translated
	 * inside the follow-diagram label.
	 */
	private static final String yesLabel = "Yes";

	private static final String noLabel = "No";

	public ShowPlanItemStandardEventMenu(ApplicationContext appContext) {
		super(appContext);
	}

	/**
	 * The standard event items come before the inherited ones.
	 */
	@Override
	protected void buildMenu(JMenu menu, LanguageManager languageManager) {
		addStandardEventItems(menu, languageManager);

		super.buildMenu(menu, languageManager);
	}

	private void addStandardEventItems(JMenu menu, LanguageManager lm) {
		final String translatedText = lm.translate("Show Standard Event");
		menu.add(new DropdownItemBuilder().build(translatedText));

		// element must be a CmmnPlanItemOnPartConnector or the cast throws ClassCastException.
		int option = ((CmmnPlanItemOnPartConnector) element).getOption();

		// One listener serves all three items. A diagram plan item mode of 1 gives "Follow Diagram
		// (Yes)", and any other value gives "Follow Diagram (No)".
		ActionBase actionListener = createActionListener();

		// 0 = follow diagram, 1 = yes, 2 = no
		menu.add(createDefaultOptionItem(
				option,
				0,
				lm.formatOne("Follow Diagram ({0})",
						lm.translate((CMMNDiagramUI.getPlanItemMode(element.getDiagramModel()) == 1) ? yesLabel : noLabel)),
						null, actionListener, "presentationOption",
				"ShowPlanItemOnPartStandardEventFollowDiagram"));

		menu.add(createOptionItem(option, 1,
				yesLabel, null, actionListener,
				"presentationOption",
				"ShowPlanItemOnPartStandardEventYes"));
		menu.add(createOptionItem(option, 2,
				noLabel, null, actionListener,
				"presentationOption",
				"ShowPlanItemOnPartStandardEventNo"));
	}

	/**
	 * A new action bound to this menu is created each time the items are built.
	 */
	private ActionBase createActionListener() {
		return new ShowPlanItemStandardEventAction(this);
	}
}
