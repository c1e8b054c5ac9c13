package app.textfocus;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTextArea;

import app.editor2.ElementNavigator;
import app.editor2.SelectionModel;
import app.util.Logger;

/**
 * Moves focus to the item from advance while keeping the caret's horizontal position on the
 * target's last line.
 */
public class FocusDownKeepColumn<T,C> implements KeyAction {
	public final SelectionModel<T> navigator;
	public final ElementNavigator<T, C> items;
	public FocusDownKeepColumn(SelectionModel<T> navigator, ElementNavigator<T, C> items) {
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
		
		// The item selection is cleared even when focus does not move.
		navigator.clear();
		try {
			// True for read-only areas, a caret at 0, or a caret on the first visual row; in each
			// case the move goes ahead.
			boolean cond1 = !text1.isEditable() || text1.getCaretPosition() == 0 ||
					// or the caret is on the first line i.e. the same line as `0`
					text1.getUI().modelToView(text1, 0).y ==
					text1.getUI().modelToView(text1, text1.getCaretPosition()).y;
			
			if (cond1) {
				C nextT = items.advance(container);
				if (nextT != null) {
					// Read before requestFocus so the source caret location reflects the layout
					// before focus changes.
					Point loc1 = ((JTextArea) focused).getUI().modelToView(text1, text1.getCaretPosition()).getLocation();
					if (nextT instanceof Component) {
						((Component) nextT).requestFocus();
					}
					if (nextT instanceof JTextArea) {
						JTextArea text2 = (JTextArea) nextT;
						if (text2.isEditable()) {
							String contents = text2.getText();
							if (contents == null) {
								// A null text is treated as empty, so the end position becomes 0.
								contents = "";
							}
							
							if (loc1 == null) {
								text2.setCaretPosition(contents.length());
							} else {
								// Keeps the caret's horizontal position, placed on the last line
								// of the target text area.
								
								JTextArea scan_this = text1;
								// Converts x from text1's coordinates into text2's; both are
								// assumed to share a parent.
								int x1 = scan_this.getX() - text2.getX();
								
								// The rectangle at the text end marks the last visual line of the
								// target.
								Rectangle cell_rect = text2.getUI().modelToView(text2, contents.length());
								
								// The vertical middle of the last line's rectangle is used as the
								// Y coordinate.
								Point p = new Point(Math.max(0, loc1.x + x1), cell_rect.y + cell_rect.height / 2);
								
								int new_position = text2.getUI().viewToModel(text2, p);
								
								// Falls back to the end when no valid position lies there.
								if (new_position <= -1 || new_position > contents.length()) {
									text2.setCaretPosition(contents.length());
									
								} else {
									// Moves one position to the right when the found position lies
									// left of the target point.
									if (new_position < contents.length() &&
											(text2.getUI().modelToView(text2, new_position).x < p.x)
									) {
										new_position++;
									}
									
									text2.setCaretPosition(new_position);
								}
							}
						}
					}
				}
			} else {
				// When the caret can still move up inside the area, the ElementNavigator is reset
				// and Swing handles the key.
				items.reset();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		// Always false, so the key also reaches the focused component.
		return false;
	}
}
