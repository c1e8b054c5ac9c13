/*
 * Sorts file names so that those ending in TypeDef.hbm.xml come before all others, with plain
 * string order inside each group; "ZTypeDef.hbm.xml" sorts before "a.hbm.xml".
 */
package app.deploy;

import java.util.Comparator;

class TypeDefFirstComparator implements Comparator
{
	final ProjectBuildGenerator generator;

	TypeDefFirstComparator(ProjectBuildGenerator projectbuildgenerator)
	{
		super();
		generator = projectbuildgenerator;
	}

	public int compareStrings(String f1, String f2)
	{
		if(f1.endsWith("TypeDef.hbm.xml") && !f2.endsWith("TypeDef.hbm.xml"))
			return -1;
		if(f2.endsWith("TypeDef.hbm.xml") && !f1.endsWith("TypeDef.hbm.xml"))
			return 1;
		return f1.compareTo(f2);
	}

	public int compare(Object obj, Object obj1)
	{
		// Both arguments are cast to String, so this comparator works only on collections of
		// strings.
		return compareStrings((String)obj, (String)obj1);
	}
}
