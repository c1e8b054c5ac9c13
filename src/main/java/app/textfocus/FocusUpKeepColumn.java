/*
 * When the caret of a text area is on its last line, or the area is read-only or empty, moves
 * focus to the item that retreat gives. The caret is placed on the target's first line at about
 * the same horizontal position. Otherwise the navigator is reset, and every path returns false.
 */
package app.textfocus;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

public class FocusUpKeepColumn<T,C> implements KeyAction {
	public final SelectionModel<T> navigator;
	public final ElementNavigator<T, C> items;
	public FocusUpKeepColumn(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
		this.navigator = navigator;
		this.items = items;
	}
	
	public boolean perform(Component focused) {
		C container = items.asContainer(focused);
		if (container == null) {
			return false;
		}
		if (!(focused instanceof JTextArea)) {
			return false;
		}
		JTextArea text1 = (JTextArea) focused;
		
		navigator.clear();
		try {
			// The last-line test compares the y of the caret's view rectangle with the y of the
			// rectangle at the end of the text.
			boolean cond1 = !text1.isEditable() || text1.getText().length() == 0 ||
					text1.getCaretPosition() == text1.getText().length() ||
					// or the caret is on the last line i.e. the same line as
					// `getText().length()`
					text1.getUI().modelToView(text1, text1.getText().length()).y ==
					text1.getUI().modelToView(text1, text1.getCaretPosition()).y;
			
			if (cond1) {
				C previousT = items.retreat(container);
				if (previousT != null) {
					Point loc1 = ((JTextArea) focused).getUI().modelToView(text1, text1.getCaretPosition()).getLocation();
					
					if (previousT instanceof Component) {
						((Component) previousT).requestFocus();
					}
					if (previousT instanceof JTextArea) {
						JTextArea text2 = (JTextArea) previousT;
						if (text2.isEditable()) {
							String contents = text2.getText();
							int text2_len = contents == null ? 0 : contents.length();
							
							if (loc1 == null) {
								text2.setCaretPosition(0);
							} else {
								// Keeps the caret's horizontal position, placed on the first line
								// of the target text area.
								
								JTextArea scan_this = text1;
								// Shifts the caret's x into the target's coordinates: with the
								// source at x 20, the target at x 10 and the caret at x 35, the
								// point is 35 + 10 = 45, at y 0 on the top line.
								int x1 = scan_this.getX() - text2.getX();
								Point p = new Point(loc1.x + x1, 0);
								int new_position = text2.getUI().viewToModel(text2, p);
								
								// Falls back to the start when no valid position lies there.
								if (new_position <= -1 || new_position > text2_len) {
									// A position outside 0 to the text length falls back to the
									// start.
									text2.setCaretPosition(0);
								} else {
									text2.setCaretPosition(new_position);
								}
							}
						}
					}
				}
			} else {
				items.reset();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}
}
