/*
 * Contract shared by the model tree nodes: a name, a tree parent, a key, a busy flag and the
 * owning controller.
 */
package app.model10;

public interface TreeItem
{
	public String getName22();
	public void setParent(MemberItemContainer parent);
	public MemberItemContainer getParent4();
	public void setKey(char key);
	public char getKey();
	public void setBusy(boolean busy);
	public boolean isBusy();
	public ModelController getModel();
}
