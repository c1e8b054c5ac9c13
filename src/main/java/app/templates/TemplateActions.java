package app.templates;

import java.awt.event.ActionEvent;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import app.i18n.LanguageManager;
import app.project.Project2;
import app.text.BasePanel;
import app.util.Logger;

/**
 * The text templates of each open project: a rich text editor saves its text as a named template
 * and inserts a saved template at its caret.
 */
public class TemplateActions {

	private static final TemplateActions INSTANCE = new TemplateActions();

	private final Map<Project2, Map<String, String>> templates = new WeakHashMap<Project2, Map<String, String>>();

	public static TemplateActions getInstance() {
		return INSTANCE;
	}

	/** The project's templates, by name, in the order they were saved. */
	public synchronized Map<String, String> getTemplates(Project2 project) {
		Map<String, String> map = templates.get(project);
		if (map == null)
			templates.put(project, map = new LinkedHashMap<String, String>());
		return map;
	}

	/** The actions of the template button: save the editor's text as a template first. */
	public Action[] createActions(BasePanel host, Project2 project) {
		Action save = new SaveTemplateAction(host, project);
		save.putValue(Action.SMALL_ICON, app.editor.ui.RichTextToolBar.PRINT_ICON);
		return new Action[] { save, new DeleteTemplateAction(host, project) };
	}

	/** The actions that insert each template of the project. */
	public Action[] createInsertActions(BasePanel host, Project2 project) {
		Map<String, String> map = getTemplates(project);
		Action[] actions = new Action[map.size()];
		int i = 0;
		for (Map.Entry<String, String> e : map.entrySet())
			actions[i++] = new InsertTemplateAction(host, e.getKey(), e.getValue());
		return actions;
	}

	private final class SaveTemplateAction extends AbstractAction {

		private final BasePanel host;
		private final Project2 project;

		SaveTemplateAction(BasePanel host, Project2 project) {
			super(LanguageManager.getInstance().translate("Save as Template..."));
			this.host = host;
			this.project = project;
		}

		public void actionPerformed(ActionEvent e) {
			String name = JOptionPane.showInputDialog(host, LanguageManager.getInstance().translate("Template name:"));
			if (name != null && name.trim().length() > 0)
				getTemplates(project).put(name.trim(), host.getHtmlText(false));
		}
	}

	private final class DeleteTemplateAction extends AbstractAction {

		private final BasePanel host;
		private final Project2 project;

		DeleteTemplateAction(BasePanel host, Project2 project) {
			super(LanguageManager.getInstance().translate("Delete Template..."));
			this.host = host;
			this.project = project;
		}

		public void actionPerformed(ActionEvent e) {
			Object[] names = getTemplates(project).keySet().toArray();
			if (names.length == 0)
				return;
			Object name = JOptionPane.showInputDialog(host, LanguageManager.getInstance().translate("Template:"),
					(String) getValue(NAME), JOptionPane.PLAIN_MESSAGE, null, names, names[0]);
			if (name != null)
				getTemplates(project).remove(name);
		}
	}

	private static final class InsertTemplateAction extends AbstractAction {

		private final BasePanel host;
		private final String html;

		InsertTemplateAction(BasePanel host, String name, String html) {
			super(name);
			this.host = host;
			this.html = html;
		}

		public void actionPerformed(ActionEvent e) {
			if (!host.isRichText())
				host.setRichText(true);
			try {
				HTMLDocument doc = (HTMLDocument) host.getEditorPane().getDocument();
				((HTMLEditorKit) host.getEditorPane().getEditorKit()).insertHTML(doc,
						host.getEditorPane().getCaretPosition(), html, 0, 0, null);
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
	}
}
