package app.templateui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.templatestore.TemplateRecord;

/**
 * A dialog content that lists templates by name and lets the user pick one; OK is enabled once a
 * template is picked and closes with {@link DialogWindow#OK}.
 */
public class TemplateChooser extends BaseDialog2 {

	/** The template picked. */
	public static final class Choice {
		public final TemplateRecord template;

		public Choice(TemplateRecord template) {
			this.template = template;
		}

		@Override
		public String toString() {
			return template.getName();
		}
	}

	private final JList<Choice> list;
	final Project2 project;

	private TemplateChooser(TemplateRecord[] templates, String title, String message, Project2 project) {
		this.project = project;
		setDialogTitle(title);
		DefaultListModel<Choice> model = new DefaultListModel<Choice>();
		for (TemplateRecord template : templates) {
			model.addElement(new Choice(template));
		}
		list = new JList<Choice>(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		LanguageManager lm = LanguageManager.getInstance();
		JButton ok = new JButton(lm.translate("OK"));
		JButton cancel = new JButton(lm.translate("Cancel"));
		ok.setEnabled(false);
		list.addListSelectionListener(e -> ok.setEnabled(list.getSelectedValue() != null));
		ok.addActionListener(e -> closeWithResult(DialogWindow.OK));
		cancel.addActionListener(e -> closeWithResult(DialogWindow.CANCEL));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(new JLabel(message), BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setEscapeOption(DialogWindow.CANCEL);
	}

	public static TemplateChooser create(TemplateRecord[] templates, String title, String message, Project2 project) {
		return new TemplateChooser(templates, title, message, project);
	}

	/** The template picked, or null. */
	public Choice getSelection() {
		return list.getSelectedValue();
	}

	public void select(int index) {
		list.setSelectedIndex(index);
	}
}
