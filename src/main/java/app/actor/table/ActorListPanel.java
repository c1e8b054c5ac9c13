/*
 * Builds the form that shows one actor's name, ID and description, and keeps it in step with
 * whichever actor is passed to setElement. The constructor lays out labels, two text fields and a
 * rich description editor in a GridBagLayout. It binds the "name" and "userID" fields so that
 * commits report back through a SelectionListener, then calls setElement(null) so the form starts
 * empty and read-only. The helper objects built here all read the shared element field when
 * called, so they follow the current actor. A property listener on that actor redraws the
 * description unless suppressFocusEdit is set while the editor itself is writing.
 */
package app.actor.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.naming.AccessPolicy;
import app.classifier.ui.ModelSource;
import app.classifier.ui.RecordMenu;
import app.config2.PlatformFlags;
import app.data.DataSession;
import app.command.CommandRunner;
import app.binding.FieldBinding;
import app.command.ModelAccessor;
import app.docs.DocumentationUtils;
import app.editor.ui.ChangeBinding;
import app.editor.ui.ContextBinding;
import app.editor.ui.EditorPanel;
import app.editor.ui.ModelBinding;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.config.Bindings;
import app.model.ActorNode2;
import app.model.ModelRepository2;
import app.project.Project2;
import app.util.UiScale;
import app.awt.UseCaseEditorPanel;
import app.awt.UseCasePanel;

public class ActorListPanel {
	private final JComponent panel;
	private final JTextField nameField;
	private final JLabel parentIdLabel;
	private final JTextField userIdField;
	/**
	 * Package-visible so EditorFocusHandler can check focus changes against this editor.
	 */
	final EditorPanel descriptionEditor;
	/**
	 * Set by EditorFocusHandler and FlagBinding while they write, so DocumentationChangeListener
	 * does not reload the editor in the middle of a write.
	 */
	boolean suppressFocusEdit = false;
	/**
	 * A single listener instance that setElement moves from the old actor to the new one.
	 */
	private final PropertyChangeListener documentationListener;
	private final Project2 project;
	/**
	 * Null when no actor is shown; the helper classes read it at call time.
	 */
	ActorNode2 element;

	public ActorListPanel(Project2 project, CommandRunner<?> runner, DataSession session, Bindings bindings, SelectionListener listener) {
		this.project = project;
		LanguageManager languageManager = LanguageManager.getInstance();
		JPanel panel = new JPanel();
		JLabel nameLabel = new JLabel(languageManager.translate("Name:"));
		JTextField nameField = new JTextField();
		JLabel idLabel = new JLabel(languageManager.translate("ID:"));
		JLabel parentIdLabel = new JLabel();
		JTextField userIdField = new JTextField();
		JPanel parentIdPanel = new JPanel(new BorderLayout(0, 0));
		parentIdPanel.add(parentIdLabel, BorderLayout.WEST);
		parentIdPanel.add(userIdField, BorderLayout.CENTER);
		JLabel descriptionLabel = new JLabel(languageManager.translate("Description:"));
		ModelRepository2 repository = project.getRepository();
		EditorPanel editor = new EditorPanel(project);
		// Edit mode 1 turns the editor flag on; refreshDescription applies it again for each actor
		// because the mode can change later.
		editor.setEditorFlag(project.getEditMode() == 1);
		editor.getEditor().addBinding(new ModelBinding(repository));
		editor.getEditor().addBinding(new ContextBinding(project));
		editor.getEditor().addBinding(new ChangeBinding(new ElementRepositoryContext(this)));
		// With recording enabled, the action bar's items are replaced by a record button that
		// reads the current actor through ElementSupplier.
		if (PlatformFlags.recordingEnabled) {
			editor.getActionBar().clearItems();
			ModelSource supplier = new ElementSupplier(this);
			new RecordMenu(supplier, project, editor).addRecordButton(editor.getActionBar());
		}
		// Must be assigned before the focus handler is added, because the handler reads
		// owner.descriptionEditor.
		descriptionEditor = editor;
		new FlagBinding(this, new ElementProvider(this), descriptionEditor, session, bindings);
		descriptionEditor.getEditor().getTextComponent().addFocusListener(new EditorFocusHandler(this));
		documentationListener = new DocumentationChangeListener(this);
		// Every label and field gets the same size, derived from a 14-point base scaled by
		// UiScale.
		float fontSize = UiScale.getInstance().scale(14.0F);
		nameLabel.setFont(nameLabel.getFont().deriveFont(fontSize));
		nameField.setFont(nameField.getFont().deriveFont(fontSize));
		idLabel.setFont(idLabel.getFont().deriveFont(fontSize));
		parentIdLabel.setFont(parentIdLabel.getFont().deriveFont(fontSize));
		userIdField.setFont(userIdField.getFont().deriveFont(fontSize));
		descriptionLabel.setFont(descriptionLabel.getFont().deriveFont(fontSize));
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		// Labels get a right gap and fields a left gap, so label and field columns are separated
		// by Spacing.horizontal.
		Insets insets = new Insets(Spacing.vertical, 0, Spacing.vertical, Spacing.horizontal);
		Insets insets1 = new Insets(Spacing.vertical, Spacing.horizontal, Spacing.vertical, 0);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = insets;
		layout.setConstraints(nameLabel, constraints);
		layout.setConstraints(idLabel, constraints);
		constraints.insets = insets1;
		// REMAINDER ends the row after each field, so every label and field pair forms one row,
		// and the description label and editor each span a full row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(nameField, constraints);
		layout.setConstraints(parentIdPanel, constraints);
		layout.setConstraints(descriptionLabel, constraints);
		// Only the editor gets weighty 1 with BOTH fill, so all extra height goes to the
		// description.
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weighty = 1.0;
		layout.setConstraints(descriptionEditor, constraints);
		panel.add(nameLabel);
		panel.add(nameField);
		panel.add(idLabel);
		panel.add(parentIdPanel);
		panel.add(descriptionLabel);
		panel.add(descriptionEditor);
		this.panel = panel;
		this.nameField = nameField;
		this.parentIdLabel = parentIdLabel;
		this.userIdField = userIdField;
		// Runs after the final fields are assigned, because the bindings receive nameField and
		// userIdField.
		bindFields(runner, session, bindings, listener);
		setElement(null);
	}

	/**
	 * Both bindings share one ElementSource, so a commit always targets the actor shown at that
	 * moment, and the callbacks then pass that actor to the listener.
	 */
	private void bindFields(CommandRunner<?> runner, DataSession session, Bindings bindings, SelectionListener listener) {
		ModelAccessor source = new ElementSource(this);
		new FieldBinding(source, "name", nameField, runner, session, bindings)
			.setCallback(new NameCommitAction(this, listener));
		new FieldBinding(source, "userID", userIdField, runner, session, bindings)
			.setCallback(new UserIdCommitAction(this, listener));
	}

	public final Component getComponent() {
		return panel;
	}

	/**
	 * The listener is moved before the fields are filled, so only the displayed actor can trigger
	 * a description refresh. The name field is editable only when UseCasePanel.isEditable() is
	 * true; the ID field also needs AccessPolicy.canEdit.
	 */
	public void setElement(ActorNode2 element) {
		if (this.element != null) {
			this.element.removePropertyChangeListener(documentationListener);
		}
		this.element = element;
		if (this.element != null) {
			this.element.addPropertyChangeListener(documentationListener);
		}
		boolean editable = UseCasePanel.isEditable();
		if (element != null) {
			nameField.setText(element.getNickname());
			String userId = element.getUserID();
			String parentId = null;
			if (userId != null && AccessPolicy.isSupported(project)) {
				// the resolved ID may carry a prefix in front of the user ID; show it separately
				String qualifiedId = AccessPolicy.getInstance().getQualifiedId(element);
				// For example, a qualified ID "SYS.A1" with user ID "A1" gives the prefix "SYS.",
				// which is shown in the label to the left of the field. An equal ID, or one that
				// does not end with the user ID, leaves the label null.
				if (!qualifiedId.equals(userId) && qualifiedId.endsWith(userId)) {
					parentId = qualifiedId.substring(0, qualifiedId.length() - userId.length());
				}
			}
			parentIdLabel.setText(parentId);
			userIdField.setText(userId);
			nameField.setEditable(editable);
			userIdField.setEditable(editable && AccessPolicy.getInstance().canEdit(element));
		} else {
			nameField.setText("");
			parentIdLabel.setText("");
			userIdField.setText("");
			nameField.setEditable(false);
			userIdField.setEditable(false);
		}
		// The description is reloaded on every change of actor, including the change to null.
		refreshDescription();
	}

	/**
	 * The actor's documentation is rendered in editing form when the edit mode is 1. If the panel
	 * is not editable, the editor is made read-only after the text is set. With no actor, the text
	 * is set to null and the editor is made read-only.
	 */
	final void refreshDescription() {
		if (element != null) {
			boolean z = project.getEditMode() == 1;
			descriptionEditor.setEditorFlag(z);
			String text;
			if (z) {
				text = DocumentationUtils.render(element, true);
			} else {
				text = DocumentationUtils.render(element);
			}
			descriptionEditor.getEditor().setText(text);
			if (!UseCasePanel.isEditable()) {
				descriptionEditor.setEditable(false);
				descriptionEditor.getEditor().clear();
			} else {
				descriptionEditor.setEditable(true);
				descriptionEditor.setEditorFlag(z);
			}
		} else {
			descriptionEditor.getEditor().setText((String) null);
			descriptionEditor.setEditable(false);
			descriptionEditor.getEditor().clear();
		}
	}

	/**
	 * Writes the editor's contents back to the given actor; EditorFocusHandler calls this with
	 * suppressFocusEdit set.
	 */
	void commitDescription(ActorNode2 element) {
		UseCaseEditorPanel.writeDescription(element, descriptionEditor, project);
	}

	/**
	 * Removes the documentation listener from the current actor but leaves the element field as it
	 * is.
	 */
	void detachListener() {
		if (element != null) {
			element.removePropertyChangeListener(documentationListener);
		}
	}
}
