package app.classifier.ui;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import app.dependents.Context;
import app.dependents.EditorState;
import app.dependents.ForwardingNotifier;
import app.dependents.ModelPage;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.NameUtil;

/**
 * An editor of a specification page that shows one property of a model element beside a label.
 * The page drives it through EditorState; the editors below override the steps under the names
 * they use (refreshFromValue, updateFromModel, reset or loadFromModel; isValid, canApply or
 * validateInput; saveValue, save or saveChanges; hasChanges; focusFirstComponent, focusEditor or
 * focusTextField), and each step falls through
 * to the next name so that whichever one an editor writes is the one that runs.
 */
public abstract class BaseTextEditor extends EditorState {

	private static final long serialVersionUID = 1L;

	/** The caption of the edited property. */
	protected final JLabel label = new JLabel();

	/** The element whose property is edited. */
	protected final ModelElement3 modelElement;

	/** The property named by the page's descriptor, or null when the element has none of that name. */
	protected final ModelProperty editedProperty;

	/** The repository of the edited element. */
	protected final ModelRepository2 modelRepository;

	protected BaseTextEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
		super(propertyEditor, repository, element);
		this.modelElement = element;
		this.modelRepository = repository;
		this.editedProperty = element == null ? null : element.getModelPropertyByName(propertyEditor.getPropertyName());
		initialize(propertyEditor);
	}

	/** Captions the label as the descriptor says. */
	protected void initialize(PropertyEditor propertyEditor) {
		label.setText(propertyEditor.getLabel());
		if (propertyEditor.getMnemonic() != 0) {
			label.setDisplayedMnemonic(propertyEditor.getMnemonic());
		}
	}

	@Override
	public void refresh() {
		refreshFromValue();
	}

	public void refreshFromValue() {
		updateFromModel();
	}

	public void updateFromModel() {
		reset();
	}

	public void reset() {
		loadFromModel();
	}

	public void loadFromModel() {
	}

	@Override
	public boolean validate(Context context) {
		return isValid(context);
	}

	public boolean isValid(Context context) {
		return canApply(context);
	}

	public boolean canApply(Context context) {
		return validateInput(context);
	}

	public boolean validateInput(Context context) {
		return true;
	}

	@Override
	public void applyChanges(ForwardingNotifier notifier) {
		saveValue(notifier);
	}

	public void saveValue(ForwardingNotifier notifier) {
		save(notifier);
	}

	public void save(ForwardingNotifier notifier) {
		saveChanges(notifier);
	}

	public void saveChanges(ForwardingNotifier notifier) {
	}

	@Override
	public boolean isModified() {
		return hasChanges();
	}

	public boolean hasChanges() {
		return false;
	}

	@Override
	public void focusLater() {
		focusFirstComponent();
	}

	public void focusFirstComponent() {
		focusEditor();
	}

	public void focusEditor() {
		focusTextField();
	}

	public void focusTextField() {
	}

	/** The page leaves the editor: it stops listening, then lets go of what it holds. */
	@Override
	public void onDeactivate() {
		unregisterListener();
		dispose();
	}

	public void unregisterListener() {
	}

	public void dispose() {
	}

	/** Whether two texts are the same, a missing text counting as an empty one. */
	protected boolean valuesMatch(String a, String b) {
		return NameUtil.sameText(a, b, true);
	}

	/** Shows the descriptor's hint as the editor's tool tip; nothing when there is none. */
	protected void applyDisplayHint(String hint) {
		if (hint != null && hint.length() > 0) {
			setToolTipText(hint);
		}
	}

	/** The specification page that holds the editor; null while it is on none. */
	public ModelPage getPage() {
		return (ModelPage) SwingUtilities.getAncestorOfClass(ModelPage.class, this);
	}

	/**
	 * What a window opened from the editor adds to its title: the caption of the edited property
	 * (without its colon); null when it has none.
	 */
	protected String getDisplayName() {
		return getFilterContext();
	}

	protected String getFilterContext() {
		String caption = metaData.getLabel();
		if (caption == null) {
			return null;
		}
		caption = caption.trim();
		if (caption.endsWith(":")) {
			caption = caption.substring(0, caption.length() - 1).trim();
		}
		return caption.length() == 0 ? null : caption;
	}
}
