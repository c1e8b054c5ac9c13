package app.templates;

import javax.swing.Action;
import javax.swing.JMenu;

import app.buttons.MenuButton;
import app.i18n.LanguageManager;
import app.menu.MenuProvider;
import app.menus.MenuModel;
import app.project.Project2;
import app.text.BasePanel;

/**
 * The template button of a rich text tool bar: its menu saves the editor's text as a template and
 * inserts the project's templates.
 */
public class TemplateButton extends MenuButton implements MenuModel {

	private final BasePanel host;
	private final Project2 project;
	private Action[] actions = new Action[0];
	private Action[] inserts = new Action[0];

	public TemplateButton(BasePanel host, Project2 project, MenuProvider provider) {
		super(provider);
		this.host = host;
		this.project = project;
		refresh();
	}

	public void refresh() {
		actions = TemplateActions.getInstance().createActions(host, project);
		inserts = TemplateActions.getInstance().createInsertActions(host, project);
	}

	public Action[] getActions() {
		return actions;
	}

	public JMenu[] getSubMenus() {
		if (inserts.length == 0)
			return new JMenu[0];
		JMenu menu = new JMenu(LanguageManager.getInstance().translate("Insert Template"));
		for (Action a : inserts)
			menu.add(a);
		return new JMenu[] { menu };
	}
}
