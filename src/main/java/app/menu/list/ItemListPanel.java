/*
 * Panel with a translated header on top and an item list in the center. Adding an ItemList through
 * add places it there and records it for getList, which returns null until then.
 */
package app.menu.list;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import app.i18n.LanguageManager;

public class ItemListPanel extends JPanel {
	
	private ItemList list;
	
	public ItemListPanel(String label) {
		super();
		addHeader(label != null? LanguageManager.getInstance().translate(label) : null);
	}
	
	private void addHeader(String label){
		setLayout(new BorderLayout());
		add(new HeaderLabel(label), BorderLayout.NORTH);
	}
	
	public Component add(Component addMe) {
		if (addMe instanceof ItemList) {
			super.add(addMe, BorderLayout.CENTER);
			this.list = (ItemList)addMe;
			return addMe;
		} else {
			return super.add(addMe);
		}
	}
	
	public ItemList getList(){
		return this.list;
	}

}
