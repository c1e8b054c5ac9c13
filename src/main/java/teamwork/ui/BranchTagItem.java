/*
 * Holds one branch or tag name parsed from the tag listing, with its kind (1 branch, 2 tag as
 * BranchSwitchHandler sets it); toString shows the name through CvsProvider.normalizeRevision.
 */
package teamwork.ui;

import app.cvs2.CvsProvider;

class BranchTagItem
{
	final BranchSwitchHandler owner;
    
	private String name;
	private int kind;
	
    public BranchTagItem(BranchSwitchHandler owner, String name,int kind)
    {
    	this.owner = owner;
        this.name = name;
        this.kind =kind;        
    }
    
    
    public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public int getKind() {
		return kind;
	}


	public void setKind(int kind) {
		this.kind = kind;
	}       
	
	@Override
	public String toString()
	{
		return CvsProvider.normalizeRevision(name);
	}
}
