/*
 * Combo-box model that keeps no rows of its own; its size and elements are read live from the
 * owning list's source.
 */
package app.format2;

import javax.swing.DefaultComboBoxModel;

class FormatListModel2 extends DefaultComboBoxModel {
	final FormatList list;
	FormatListModel2(FormatList list) { this.list=list; }
	@Override
	public Object getElementAt(int index) { return list.source.get(index); }
	@Override
	public int getSize() { return list.source.size(); }
}
