/*
 * Shows a font style, or a selection of several, as one property row that does not change once
 * built. The value is set once from the constructor and edits made through the table are dropped.
 * The display text is the font name, or "?" when the selected styles differ. One shared
 * FontCellEditor serves every such row through the factory, and setFontStyle turns its read-only
 * flag on or off for all of them at once.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import java.util.ArrayList;

import app.diagram2.PropertySource;
import app.fontui.FontCellEditor;
import app.fontui.FontValueHelper;
import app.style.FontStyle;

public class ElementFontEditor extends ElementProperty {

	/**
	 * There is a single instance, and the factory returns this same object for every cell, so its
	 * read-only flag applies everywhere.
	 */
	static final FontCellEditor fontSettings = createFontSettings();

	private static FontCellEditor createFontSettings() {
		FontCellEditor r = new FontCellEditor();
		r.setReadOnly(true);
		return r;
	}
	public static FontValueHelper fontUtils = new FontValueHelper();
	public static final EditorContext elementFontContext = new EditorContext("ElementFont");
	public static final CellEditorFactory elementFontFactory = new ElementFontEditorFactory();

	public static void setFontStyle(boolean hasEditableFont) {
		fontSettings.setReadOnly(!hasEditableFont);
	}

	public ElementFontEditor(PropertySource parent, ParentProperty propertyNode, String name, String description, FontStyle value) {
		super(parent, propertyNode, name, description, FontStyle.class, null, elementFontContext, null);
		onValueSet(value);
	}

	@Override
	public String getDisplayValue() {
		String value = null;
		Object obj = getValue();
		FontStyle fs = null;
		// A selection of several styles arrives as an array (see getValue). When the styles are
		// all equal, the code falls through and uses the first one's font name.
		if(obj instanceof FontStyle[]) {
			FontStyle[] fss = (FontStyle[])obj;
			if(FontValueHelper.isMixed(fss)) {	//is multiple value
				value = "?";
			}
			else {
				fs = fss[0];
			}
		}
		else {
			fs = (FontStyle)obj;
		}
		if(value == null) {
			value = fs.getFont().getName();
		}
		return value;
	}

	@Override
	public void setValue(Object value) {
		// edits made through the table are ignored
	}

	@Override
	public Object getValue() {
		// Keeps only the FontStyle entries of an array value and returns them as a FontStyle[], so
		// getDisplayValue can cast it. For example, {styleA, "x", styleB} becomes {styleA,
		// styleB}. A value that is not an array passes through unchanged.
		Object r = super.getValue();
		if(r instanceof Object[]) {
			Object[] pts = (Object[])r;
			int cnt = pts.length;
			ArrayList list = new ArrayList(cnt);
			for(int i = 0; i < cnt; i++) {
				Object pt = pts[i];
				if(pt instanceof FontStyle) {
					list.add(pt);
				}
			}
			pts = (FontStyle[])list.toArray(new FontStyle[list.size()]);
			r = pts;
		}
		return r;
	}

}
