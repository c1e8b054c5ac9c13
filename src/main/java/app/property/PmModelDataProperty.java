/*
 * Property node for an ElementLookup, or for an array of them in a multiple selection, edited
 * through one static combo cell editor shared via PmModelDataEditorFactory. The display text comes
 * from the static joinDisplayNames, which other code can call with any value object.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.model.ModelElement3;
import model.property.ElementLookup;
import app.diagram2.PropertySource;

/**
 * Property node of marked model element.
 */
public class PmModelDataProperty extends ElementProperty {

	static final app.table.cell.ElementComboCellEditor cellEditor = new app.table.cell.ElementComboCellEditor();

	public static final app.table.cell.ValueCellRenderer pmModelData = new app.table.cell.ValueCellRenderer();

	public static final EditorContext editorContext = new EditorContext("PmModelData");

	public static final CellEditorFactory editorFactory = new PmModelDataEditorFactory();

	public PmModelDataProperty(PropertySource model, ParentProperty category, String name, String description, ElementLookup elementLookup) {
		super(model, category, name, description, ElementLookup.class, null, editorContext, null);
		if (elementLookup != null) onValueSet((Object) elementLookup);
		else onValueSet((Object) null);
	}

	@Override
	public String getDisplayValue() {
		Object valueObject = getValue();
		return joinDisplayNames(valueObject);
	}

	/** Helper for getDisplayValue().
	 * @param valueObject {@link ElementLookup}, {@link ElementLookup} array or some other object.
	 */
	public static String joinDisplayNames(Object valueObject) {
		String displayValue = null;
		if (valueObject instanceof ElementLookup[]) {
			ElementLookup[] value = (ElementLookup[]) valueObject;
			if (value.length > 0) {
				// Each lookup's element is compared with the first one through isSameElement, and
				// the first mismatch stops the scan.
				boolean allTheSame = true;
				ModelElement3 element1 = value[0].getElement();
				int lenght = value.length;
				for (int i = 1; i < lenght; i++) {
					ModelElement3 element2 = value[i].getElement();
					if (!isSameElement(element1, element2)) {
						allTheSame = false;
						break;
					}
				}
				// For example, three lookups to one element show the first nickname; if the third
				// differs, the result is the unknown marker.
				if (allTheSame) {
					displayValue = value[0].getNickname();
				}
				else {
					displayValue = ElementTypeNames.UNKNOWN;
				}
			}
		} else if (valueObject instanceof ElementLookup) {
			ElementLookup modelData = (ElementLookup) valueObject;
			displayValue = modelData.getNickname();
		}
		// An empty array, null or a value of any other type returns null.
		return displayValue;
	}
}
