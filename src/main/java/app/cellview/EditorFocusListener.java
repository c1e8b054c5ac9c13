/*
 * Commits the inline edit through commitEdit(false) when the field loses focus; filtered focus
 * events are skipped unless isSdeVpActive reports true.
 */
package app.cellview;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import app.config.AppSettings;
import app.link.EventFilter;

public class EditorFocusListener extends FocusAdapter {

	final InlineEditor editor;
	
	protected EditorFocusListener(InlineEditor manager) {
		super();
		this.editor = manager;
	}

	@Override
	public void focusLost(FocusEvent e) {
		if(!EventFilter.isFiltered(e) || AppSettings.getInstance().isSdeVpActive()) {
			editor.commitEdit(false);
		}
	}
}
