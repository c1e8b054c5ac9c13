/*
 * Puts one shared CaretTracker on each registered cell and, on each caret move, recomputes a
 * single flag that is pushed to the fontBold, fontItalic, fontColor and font actions. The flag is
 * false on a non-editable panel and true whenever a selection exists. Otherwise
 * StyleHelper.isStyled decides it for the active editor. untrackAll removes the listener from
 * every cell tracked so far and empties the list.
 */
package app.editor2;

import java.util.Collection;
import java.util.Vector;

import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

import app.focus.CaretSource;
import app.style.StyleHelper;
import app.text.Element2;

class FontStateTracker implements CaretSource {
	public FontStateTracker(ConfirmationPanel panel) {
		super();
		
		this.panel = panel;
		cells = new Vector<JTextComponent>();
		// A single listener instance is shared by all cells, so the removeCaretListener call in
		// untrackAll matches exactly what track added.
		caretListener = new CaretTracker(this);
	}
	private final ConfirmationPanel panel;
	
	private Collection<JTextComponent> cells;

	private CaretListener caretListener;

	public void update() {
		// call back queried by caret events
		boolean style;
		if(!panel.editable)
			style = false;
		else {
			if(panel.selection.hasSelection())
				style = true;
			else {
				Element2 editor = panel.getActiveEditor();
				// With no active editor, the flag is false and the style actions are disabled.
				style = editor != null ? StyleHelper.isStyled(editor) : false;
			}
		}
		panel.updateFontFlag(style, "fontBold");
		panel.updateFontFlag(style, "fontItalic");
		panel.updateFontFlag(style, "fontColor");
		panel.updateFontFlag(style, "font");
	}
	
	/**
	 * Register an editor cell with this control.
	 */
	public void track(Element2 cell) {
		cell.addCaretListener(caretListener);
		cells.add(cell);
	}
	
	/**
	 * Detach the caret listener from all registered cells.
	 */
	public void untrackAll() {
		for(JTextComponent cell : cells)
			cell.removeCaretListener(caretListener);
		cells.clear();
	}
}
