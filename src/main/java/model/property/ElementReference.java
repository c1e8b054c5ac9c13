/*
 * Holder of one or more owner elements, an optional array of property names and a label, all
 * final. The single-owner constructor wraps its owner in a one-element array. The multi-owner
 * constructor makes the first array entry the primary owner and keeps no names.
 */
package model.property;

import app.model.ModelElement3;

public
class ElementReference
{
    @Override
    public String toString() {
    	return "";
    }

	private final ModelElement3 owner;
	private final ModelElement3[] owners;
	private final String[] names;
	private final String label;
	
	public ElementReference(ModelElement3 owner, String[] names, String label) {
		this.owner = owner;
        this.owners = new ModelElement3[]{ this.owner };
		// The array is kept as passed, and getNames hands back that same array.
		this.names = names;
		this.label = label;
	}
    
    public ElementReference(ModelElement3[] owners, String label) {
        // Precondition: owners must be non-null with at least one entry, or this line throws.
        this.owner = owners[0];
        this.owners = owners;
        this.names = null;
        this.label = label;
    }
	
	public int getNameCount()
	{
		// The multi-owner form has null names, which count as zero.
		if (names == null) {
			return 0;
		}
		return names.length;
	}
	
	/**
	 * Only indexes 0 through getNameCount() - 1 pass the guard; any other index gives null.
	 * With two names, index 0 gives names[0] and index 1 gives names[1].
	 */
	public String getName(int index)
	{
		String lRet = null;
		if(getNameCount() != 0 && index >= 0 && index < getNameCount())
		{
			lRet = names[index];
		}
		return lRet;
	}

    public ModelElement3 getFirstOwner()
	{
		return owner;
	}
	
	public String getLabel()
	{
		return label;
	}

	public String[] getNames() {
	    return names;
	}

	public ModelElement3[] getOwners() {
		// Returns the stored array itself, so writes by the caller change this object.
		return owners;
	}
}
