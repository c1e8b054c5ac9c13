/*
 * Operations that ModelController-driven tree nodes with children expose: state and name updates,
 * each with a variant that skips controller reports, plus attaching, detaching, listing and
 * finding child items.
 */
package app.model10;

public interface MemberItemContainer extends TreeItem {
	public void initialize2();
	public void setDescriptorSilently(String alias);
	public String getAlias();
	public void refreshSilently();
	public void refreshName();
	public void setParentElementSilently(
					  MemberItemContainer parent);
	public MemberItemContainer getParentItem();
	public void setState(char state);
	public void setStateSilently(char state);
	public char getState();
	public void attachElement(TreeItem child);
	public void detachElement(TreeItem child);
	public TreeItem[] getChildren6();
	public void refreshChildrenSilently();
	public void addChildSilently(
					   MemberItemContainer child);
	public void removeChildSilently(
					 MemberItemContainer child);
	public MemberItemContainer 
			findChild(String shortName);
	public void unregister();
	/**
	 * In MemberItem, this enables reporting without the per-child replay that initialize2
	 * performs.
	 */
	public void initializeSilently();
}
