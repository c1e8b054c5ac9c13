package app.changes;

import java.util.LinkedHashMap;
import java.util.Map;

import app.elements.StyledElement;
import app.styles.ElementStyle;
import app.undo.ModelUndoBase;

/**
 * The undo record of a styled element's styles, made before they change: it keeps the styles the
 * element held then. Undo gives the element those styles back and keeps the newer ones, which redo
 * restores.
 */
public class ElementStateChange extends ModelUndoBase {

	private StyledElement element;
	private Map<String, ElementStyle> kept;

	public ElementStateChange(StyledElement element) {
		this.element = element;
		this.kept = snapshot();
	}

	private Map<String, ElementStyle> snapshot() {
		Map<String, ElementStyle> copy = new LinkedHashMap<String, ElementStyle>();
		for (Map.Entry<String, ElementStyle> entry : element.getStyles().entrySet()) {
			copy.put(entry.getKey(), entry.getValue().copy());
		}
		return copy;
	}

	/** Gives the element the kept styles and keeps the ones it had. */
	public void apply() {
		Map<String, ElementStyle> current = snapshot();
		element.setStyles(kept);
		kept = current;
	}

	public Object getValue() {
		return element;
	}

	public void clear() {
		element = null;
		kept = null;
	}

	public String getDisplayName() {
		return "Change Style";
	}
}
