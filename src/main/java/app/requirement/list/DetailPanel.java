package app.requirement.list;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.awt.UseCaseEditorPanel;
import app.awt.UseCasePanel;
import app.config.Bindings;
import app.classifier.ui.RecordMenu;
import app.command.CommandRunner;
import app.data.DataSession;
import app.docs.DocumentationUtils;
import app.editor.ui.ChangeBinding;
import app.editor.ui.ContextBinding;
import app.editor.ui.EditorPanel;
import app.editor.ui.ModelBinding;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;
import app.model.Classifier2;
import app.model.ModelRepository2;
import app.config2.PlatformFlags;
import app.project.Project2;

/**
 * Panel showing an element's properties beside an editor for its text.
 */
public class DetailPanel {

	private final ElementPropertiesPanel helper;
	private final PropertyChangeListener listener;
	final EditorPanel editor;
	private final JComponent component;
    private final Project2 context;
	Classifier2 element;

	boolean editing = false;

	public DetailPanel(Project2 projectContext, RequirementTableActions context, CommandRunner<?> commandRunner,
					   DataSession searchEngine, Bindings appContext, ElementChangeListener2 provider) {
        this.context = projectContext;
		final LanguageManager languageManager = LanguageManager.getInstance();

		helper = new ElementPropertiesPanel(projectContext, context, commandRunner, searchEngine, appContext, provider);

		final Project2 projectContext2 = this.context;
		final ModelRepository2 modelContext = projectContext2.getModelRepository();
		final EditorPanel editor = new EditorPanel(projectContext2);
		editor.setEditorFlag(projectContext2.getTextMode() == '\u0001');
		editor.getEditor().addBinding(new ModelBinding(modelContext));
		editor.getEditor().addBinding(new ContextBinding(projectContext2));
		editor.getEditor().addBinding(new ChangeBinding(new ContextAdapter(this)));
		if (PlatformFlags.enabledFU) {
			editor.getActionBar().clear();
			final ElementSupplier supplier = new ElementSupplier(this);
			final RecordMenu menu = new RecordMenu(supplier, projectContext2, editor);
			menu.addRecordButton(editor.getActionBar());
		}
		this.editor = editor;

		new FlagToggleBinding(this, new ElementProvider(this), editor, searchEngine, appContext);

		editor.getEditor().getTextComponent().addFocusListener(new FocusFlagListener(this));
		this.listener = new DocumentationChangeListener(this);
		final JPanel formPanel = new JPanel(new BorderLayout());
		formPanel.add(new JLabel(languageManager.translate("Text:")), BorderLayout.NORTH);
		formPanel.add(this.editor, BorderLayout.CENTER);
		final JPanel panel = new JPanel(new GridLayout(1, 2, LayoutConstants.COLUMN_GAP, 0));
		panel.add(helper.getComponent());
		panel.add(formPanel);
		component = panel;
		setElement(null);
	}

	final void applyElement(final Classifier2 element) {
		UseCaseEditorPanel.writeDescription(element, editor, this.context);
	}

	public void setElement(Classifier2 element) {
		if (this.element != null)
			this.element.removePropertyChangeListener(listener);
		this.element = element;
		if (this.element != null)
			element.addPropertyChangeListener(listener);
		helper.showElement(element);
		refresh();
	}

	final void refresh() {
		if (element != null) {
			final boolean enabled = context.getTextMode() == '\u0001';
			editor.setEditorFlag(enabled);
			String text;
			if (enabled)
				text = DocumentationUtils.getDocumentation(element, true);
			else
				text = DocumentationUtils.getPlainDocumentation(element);
			editor.getEditor().setText(text);
			if (!UseCasePanel.isEditable()) {
				editor.setEditable(false);
				editor.getEditor().refreshState();
			} else {
				editor.setEditable(true);
				editor.setEditorFlag(enabled);
			}
		} else {
			editor.getEditor().setText(null);
			editor.setEditable(false);
			editor.getEditor().refreshState();
		}
	}

	public JComponent getComponent() {
		return component;
	}

	public void save() {
		helper.showElement(element);
	}

	/**
	 * Reapplies the current element.
	 */
	public void reapply() {
		applyElement(element);
	}

	public void dispose() {
		if (element != null)
			element.removePropertyChangeListener(listener);
		helper.disposeRows();
	}
}
