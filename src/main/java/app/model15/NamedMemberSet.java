/*
 * Holds a name and an ordered list of namespaces with no duplicates. Sets are created through
 * NamedMemberRegistry.createGroup, since the constructor is protected.
 */
package app.model15;

import java.util.Vector;

import app.model3.Namespace;

public class NamedMemberSet
{
	/////
	///
	///  Named set of UML elements
	///
	///
	
	private String name = "";
	private Vector members = new Vector();
	
	
	/**
	 * Duplicates are judged with equals through Vector.contains, and null is ignored.
	 */
	public void addMember(Namespace mem)
	{
		if (mem!=null&&!members.contains(mem))
		{
			members.add(mem);			
		}
	}
	
	public void removeMember(Namespace mem)
	{
		if (mem!=null&&members.contains(mem))
		{
			members.remove(mem);			
		}
	}
	
	
	public int memberCount()
	{
		return members.size();
	}
	
	/////
	///
	///  Clients should use registry to manage these!
	///
	protected NamedMemberSet(String a)
	{
	
		setName(a);
	
	}

	public String getName() {
		return name;
	}

	/**
	 * Renaming does not re-key the set in NamedMemberRegistry.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Builds a fresh array on each call in insertion order, so changes to it do not affect the
	 * set.
	 */
	public Namespace[] getMembers()
	{
		Object[] data = members.toArray();
		
		Namespace[] result = new Namespace[data.length];
				
		for (int i = 0; i < data.length; i++)
		{
			result[i] = (Namespace)data[i];
			
		}
		
		return result;
	}

}
