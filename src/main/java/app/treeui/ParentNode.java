/*
 * Tree node showing a parent link as a one-line summary; the user object stays the key.
 */
package app.treeui;

class ParentNode extends BaseTreeNode
{
	private String summary;
	final ChangeTree owner;

	public ParentNode(ChangeTree owner, String key, String type, String parent)
	{
		super();
		this.owner=owner;
		super.setUserObject(key);

		if (type==null)
		{
			type="";
		}

		if (parent==null)
		{
			parent="";
		}

		// Will use this in rendering label
		this.summary=key+ ": (" + type+" -> "+parent +" )";
	}

	public String toString()
	{
		return this.summary;
	}
}
