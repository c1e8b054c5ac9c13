/*
 * Editor panel that calls initialize when constructed and uses an empty panel with no layout
 * manager as its footer.
 */
package app.buy;

import javax.swing.JComponent;
import javax.swing.JPanel;

class EmptyPane extends DiagramEditorPanel {
	final AsyncCommand owner;
	
	EmptyPane(AsyncCommand owner){
		this.owner = owner;
		initialize();
	}
	@Override
	public JComponent createFooter() {
		return new JPanel(null);
	}
}
