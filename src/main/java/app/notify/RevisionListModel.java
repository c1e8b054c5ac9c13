/*
 * List model that shows a filtered view of a shared item list. refresh rebuilds visibleItems from
 * the owner's typeCode and selectedIds, then signals that the whole range has changed. getSize and
 * getElementAt read only the filtered list, and they synchronize on the model just as applyFilter
 * does.
 */
package app.notify;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

class RevisionListModel extends AbstractListModel {
	private ArrayList<ShareContent> allItems = null;
	private ArrayList<ShareContent> visibleItems = null;
	final SelritiaPanel owner;public RevisionListModel(SelritiaPanel owner, ArrayList items ){
		
		// The caller's list is held, not copied, so changes to it appear at the next refresh.
		this.allItems =items;
		this.owner= owner;
		this.visibleItems = new ArrayList();
	}
	public void refresh(){
		applyFilter();
		// When nothing matches, the range is 0 to -1.
		super.fireContentsChanged(this,0, getSize()-1);
	}
	@Override
	public synchronized int getSize() { return visibleItems.size(); }
	@Override
	public synchronized Object getElementAt(int index) { return visibleItems.get(index); }
	/**
	 * Returns the live filtered list, which the next refresh clears and refills.
	 */
	public ArrayList<ShareContent>getVisibleItems(){
		return this.visibleItems;
	}
	private synchronized void  applyFilter(){
		visibleItems.clear();
		for (ShareContent d : allItems) {
			if(matchesFilter(d)){
				visibleItems.add(d);
			}
		}
	}
	/**
	 * A null typeCode accepts every item. Otherwise the version must equal typeCode: with no
	 * selected ids, type 2 accepts only items with a null or empty link, and other types accept
	 * all. With selected ids, the link must equal one of them, so for typeCode 3 and ids {"a"} an
	 * item with link "a" passes and one with link "b" fails.
	 */
	private boolean matchesFilter(ShareContent element) {

		if (this.owner.typeCode == null) {
			return true;
		}
		if (element.getVersion() != null
				&& element.getVersion().intValue() == this.owner.typeCode.intValue()) {

			if (this.owner.selectedIds == null || this.owner.selectedIds.length == 0) {
				if(this.owner.typeCode.intValue() == 2){
					String str = element.getLink();
					return str == null || str.length() == 0;
				}else {

					return true;
				}
			}
			String str = element.getLink();
			if (str != null) {
				for (int i = 0, n = this.owner.selectedIds.length; i < n ; i++) {
					if (str.equals(this.owner.selectedIds[i])) {
						return true;
					}
				}
			}
		}
		return false;
	}
	public void reload(){
		this.refresh();
	}
}
