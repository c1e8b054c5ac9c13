/*
 * Builds the context menu for a business rule group, with one entry that opens the rule editor for
 * the group's model element and one that groups business rules. It also provides openRuleEditor,
 * which the single-rule and group open actions both call. Each entry is created and then looked up
 * again by its key to attach its action, so the key given to createMenuItem or createActionItem
 * must match the one given to getItem.
 */
package app.ui.menu;

import java.awt.KeyboardFocusManager;

import app.i18n.LanguageManager;
import app.diagram.RuleEditorFactory;
import app.diagram.DiagramModel2;
import app.diagram.DiagramUI;
import app.model.ModelElement3;
import app.model.RuleOwner;
import app.project.Project2;
import app.dialog.Dialogs;
import app.altalix.IconLoader;

public class BusinessRuleGroupMenu extends AbstractMenuBuilder {

	public BusinessRuleGroupMenu(ApplicationContext appContext)
			throws Exception {
		super(appContext);
	}

	/**
	 * Opens a rule editor diagram for the element, which must be a RuleOwner or the cast throws
	 * ClassCastException. The factory is called with true for an ordinary project and with false
	 * for a dependent one.
	 */
	public static void openRuleEditor(ModelElement3 modelElement) {
		Project2 prj = modelElement.getModelRepository().getProject();

		// In an ordinary project the factory's result is opened directly, without a null check.
		if (!prj.isDependent()) {
			DiagramModel2 dm = prj.getDiagramModel();
			dm.openDiagram(RuleEditorFactory.createEditor(dm, (RuleOwner) modelElement,
					true));
		} else {
			DiagramModel2 dm = prj.getDiagramModel();
			DiagramUI result = RuleEditorFactory.createEditor(dm,
					(RuleOwner) modelElement, false);
			
			// In a dependent project a null result means no editor was created, so the user is
			// warned instead, with the element's nickname and the project file's absolute path
			// filled into the message.
			if (result != null) {
				dm.openDiagram(result);
			} else {
				LanguageManager lm = LanguageManager.getInstance();
				String message = lm.format("No business rule editor is created for \"{0}\" in dependent project \"{1}\"", new String[]{modelElement.getNickname(), prj.getProjectFile().getAbsolutePath()});

				Dialogs.showWarning(
						KeyboardFocusManager.getCurrentKeyboardFocusManager()
								.getActiveWindow(), message);
			}
		}
	}

	/**
	 * The two rule entries are added before the base class's group entries, so they head the menu.
	 */
	@Override
	protected void buildGroupMenu(ModelElement3 gr) {
		LanguageManager languageManager = LanguageManager.getInstance();

		final String translatedText = languageManager
				.translate("Open Rule Editor");
		add(createMenuItem(
				"OpenRuleEditor",
				null,
				translatedText,
				IconLoader
						.load("icons/JALTATOR/diagram/businessrulediagram/BusinessRulePaper.png")));
		getItem("OpenRuleEditor").setAction(new OpenRuleEditorFromGroupAction(this));

		final String translatedText2 = languageManager
				.translate("Group Business Rules");
		add(createActionItem(
				"GroupBusinessRules",
				null,
				translatedText2,
				IconLoader
						.load("icons/JALTATOR/diagram/businessrulediagram/BusinessRuleGroup.png")));

		getItem("GroupBusinessRules").setAction(new GroupBusinessRulesAction(this));

		super.buildGroupMenu(gr);
	}

}
