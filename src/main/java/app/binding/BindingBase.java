package app.binding;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import app.command.ModelAccessor;
import app.config.Bindings;
import app.data.DataSession;
import app.docs.DocumentationUtils;
import app.editor.ui.EditorPanel;
import app.model.ModelElement3;

/**
 * Writes the text of a panel's documentation editor to the element the panel shows, each time the
 * editor loses the focus: the text is read (readValue) and then written (writeValue) as the
 * element's documentation, rich and plain. Nothing is written while the session is locked (the
 * panel writes to the model itself), while the bindings allow no edit, or when there is no element.
 */
public class BindingBase {

	private final ModelAccessor accessor;
	private final EditorPanel editor;
	private final DataSession session;
	private final Bindings bindings;
	private String richText;
	private String plainText;

	protected BindingBase(ModelAccessor accessor, EditorPanel editor, DataSession session, Bindings bindings) {
		this.accessor = accessor;
		this.editor = editor;
		this.session = session;
		this.bindings = bindings;
		Component text = editor.getTextComponent();
		if (text != null) {
			text.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					transfer();
				}
			});
		}
	}

	/** Writes the editor's text to the element, where the session and bindings allow it. */
	public void transfer() {
		if ((session != null && (session.isLocked() || session.isBusy()))
				|| (bindings != null && !bindings.isEditable()) || accessor.getModel() == null) {
			return;
		}
		setValue(getValue());
	}

	/** Reads the editor's text; the value handed back is the rich text. */
	protected Object readValue() {
		richText = editor.getRichText();
		plainText = editor.getPlainText();
		return richText;
	}

	/** Writes the text read last as the element's documentation, when it changed. */
	protected void writeValue(Object value) {
		ModelElement3 element = accessor.getModel();
		if (element == null || plainText == null) {
			return;
		}
		if (!plainText.equals(DocumentationUtils.getPlainDocumentation(element))) {
			DocumentationUtils.setRichDocumentation(element, richText);
			DocumentationUtils.setPlainDocumentation(element, plainText);
		}
	}

	protected Object getValue() {
		return readValue();
	}

	protected void setValue(Object value) {
		writeValue(value);
	}
}
