package app.templateui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.TemplateKind;
import app.project.Project2;
import app.templatestore.TemplateRecord;
import app.templatestore.TemplateStore;

/**
 * The dialog content that shows a template's XML and, unless read only, edits it: OK writes the
 * text to the template store and closes with {@link DialogWindow#OK}. A template that the selected
 * elements use (a "kind:id" of the given references) is marked as in use.
 */
public class TemplateEditRequest extends BaseDialog2 {

	private final TemplateRecord record;
	private final JTextArea text;
	final Project2 project;

	public TemplateEditRequest(TemplateRecord record, boolean readOnly, Collection<?> usedTemplates, Project2 project, Rectangle bounds) {
		this.record = record;
		this.project = project;
		LanguageManager lm = LanguageManager.getInstance();
		setDialogTitle(lm.translate(readOnly ? "View Template" : "Edit Template") + " - " + record.getName());
		if (bounds != null) {
			setDialogBounds(bounds);
		} else {
			setDialogSize(640, 480);
		}
		text = new JTextArea(record.getContent());
		text.setEditable(!readOnly);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		if (!readOnly) {
			JButton ok = new JButton(lm.translate("OK"));
			ok.addActionListener(e -> save());
			buttons.add(ok);
		}
		JButton cancel = new JButton(lm.translate(readOnly ? "Close" : "Cancel"));
		cancel.addActionListener(e -> closeWithResult(DialogWindow.CANCEL));
		buttons.add(cancel);
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		if (isUsed(usedTemplates)) {
			add(new JLabel(lm.translate("The selected elements use this template.")), BorderLayout.NORTH);
		}
		add(new JScrollPane(text), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setEscapeOption(DialogWindow.CANCEL);
	}

	public String getText() {
		return text.getText();
	}

	public void setText(String content) {
		text.setText(content);
	}

	/** Writes the text as the template's content and closes with OK. */
	public void save() {
		TemplateStore store = TemplateStore.open(true);
		try {
			store.update(record.getId(), text.getText());
		} finally {
			store.close();
		}
		closeWithResult(DialogWindow.OK);
	}

	private boolean isUsed(Collection<?> usedTemplates) {
		if (usedTemplates != null) {
			for (TemplateKind kind : new TemplateKind[] {TemplateKind.PRIMARY, TemplateKind.SECONDARY, TemplateKind.OTHER}) {
				if (usedTemplates.contains(kind + ":" + record.getId())) {
					return true;
				}
			}
		}
		return false;
	}
}
