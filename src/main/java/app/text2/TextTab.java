/*
 * Scroll pane that shows one trace's read-only text area and hands that area back to the text
 * view's search.
 */
package app.text2;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class TextTab extends JScrollPane {

	private final JTextArea area;
	final TextView view;

	public TextTab(TextView view, JTextArea area) {
		super(area);
		this.view = view;
		this.area = area;
	} //-- TextTab --//

	public JTextArea getArea() { return area; }

} //-- TextTab --//
