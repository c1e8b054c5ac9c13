/*
 * Keeps named NamedMemberSet groups in a single shared table keyed by group name, so callers can
 * create groups, add or remove namespaces, and list groups or their members by name. Names that
 * are null or empty are ignored throughout. A set is reachable by name only after register, which
 * addMemberToNewGroup does for any group it creates.
 */
package app.model15;

import java.util.Enumeration;
import java.util.Hashtable;

import app.model3.Namespace;

public class NamedMemberRegistry
{

	/////
	///
	///  Provides an easy interface for management of named groups of namespaces
	///
	private Hashtable groups = new Hashtable();

	private static NamedMemberRegistry instance = null;
	
	public static NamedMemberRegistry getInstance()
	{
	
		if (instance==null)
		{
			instance = new NamedMemberRegistry();
			
		}
		return instance;
	}
	
		/////
		///
		///  GROUPS
		///

			public void clear()
			{
				groups.clear();
			}


			/**
			 * A set whose name is already registered replaces the earlier set under that name.
			 */
			public void register(NamedMemberSet a)
			{
				if (a!=null)
				{
					String n = a.getName();
					
					if (n!=null&&!n.equals(""))
					{
					
						groups.put(n,a);
										
					}
				
				}
			
			}
			
			
			/**
			 * Removes whatever set is stored under a's name, even if it is a different object from
			 * a.
			 */
			public void unregister(NamedMemberSet a)
			{
				if (a!=null)
				{
					String n = a.getName();
					
					if (n!=null&&!n.equals(""))
					{				
						groups.remove(n);				
					}
				
				}
			
			}
	
			/**
			 * Adds to the existing group of that name, or creates, registers and fills a new one.
			 * addToGroup, by contrast, ignores unknown names.
			 */
			public void addMemberToNewGroup(String name, Namespace a)
			{			
				if (name!=null&&!name.equals("")&&a!=null)
				{
					NamedMemberSet s = findGroup(name);
						
					if (s!=null)
					{
						s.addMember(a);
					}
					else
					{
						NamedMemberSet n = (createGroup(name));
						register(n);
						
						n.addMember(a);
					}				
				}
			}
			
			

			
			public NamedMemberSet createGroup(String name)
			{
				if (name!=null&&!name.equals(""))
				{				
					return new NamedMemberSet(name);				
				}
				else
				{
					return null;
				}			
			}
			
			public void addToGroup(String name, Namespace a)
			{			
				if (name!=null&&!name.equals("")&&a!=null)
				{
					NamedMemberSet s = (NamedMemberSet)groups.get(name);
						
					if (s!=null)
					{
						s.addMember(a);
					}
				
				}
			}
			
			public void removeFromGroup(String name, Namespace a)
			{			
				if (name!=null&&!name.equals("")&&a!=null)
				{
					NamedMemberSet s = (NamedMemberSet)groups.get(name);
						
					if (s!=null)
					{
						s.removeMember(a);
					}
				
				}
			}

			public NamedMemberSet findGroup(String name)
			{			
			
				if (name!=null&&!name.equals(""))
				{
					NamedMemberSet s = (NamedMemberSet)groups.get(name);
					
					return s;
	
				}
				return null;
				
			}
			
			
			public Namespace[] getGroupMembers(String name)
			{			
			
				if (name!=null&&!name.equals(""))
				{
				
					NamedMemberSet s = (NamedMemberSet)groups.get(name);
						
						if (s!=null)
						return s.getMembers();
						
						else
						return null;
	
				}
				
				
				return null;
				
			}
			
			
			public int size()
			{
				return groups.size();
			}
			
			/**
			 * Order follows Hashtable enumeration, which is not the insertion order. The array is
			 * sized from size() before enumerating.
			 */
			public NamedMemberSet[] getGroups()
			{
				Enumeration elements = groups.elements();
				
				NamedMemberSet[] sets = new NamedMemberSet[size()];
				
				int i = 0;
				
				while (elements.hasMoreElements())
				{
					sets[i] = (NamedMemberSet)elements.nextElement();
					
					i++;
				}
				
				return sets;
				
			
			}
			
			
			/**
			 * Names come from each set's getName, so a set renamed after registration reports its
			 * new name while staying filed under the old key.
			 */
			public String[] getGroupNames()
			{
				Enumeration elements = groups.elements();
				
				String[] names = new String[size()];
				
				int i = 0;
				
				while (elements.hasMoreElements())
				{
					names[i] = ((NamedMemberSet)elements.nextElement()).getName();
					
					i++;
				}
				
				return names;
				
			
			}
			
			
			

};
