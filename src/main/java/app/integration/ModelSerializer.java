package app.integration;

import java.util.Vector;

import app.model10.MemberItemContainer;
import app.model10.ProjectTree;

/**
 * Gateway to translate model info to string and vice versa.
 * 
 */
public class ModelSerializer
{
	/**
	 * Serialize model tree nodes.
	 */
	public static String serialize(MemberItemContainer[] nodes)
	{
		if(nodes == null)
		{
			return null;
		}

		final StringBuffer ret = new StringBuffer(100);
		for(MemberItemContainer node : nodes)
		{
			// Each name is followed by ";", so two nodes "A" and "B" give "A;B;"; an empty array
			// gives "".
			ret.append(node.getName22()).append(";");
		}

		return ret.toString();
	}

	/**
	 * Deserialize model tree nodes.
	 * @param list -- the serialized string
	 * @param folder -- the root folder
	 */
	@SuppressWarnings("unchecked")
	public static MemberItemContainer[] deserialize(String list, ProjectTree folder)
	{
		// Null and empty input both give null, never an empty array.
		if(list == null || list.length() == 0)
		{
			return null;
		}

		StringBuffer buff = new StringBuffer(list);
		int p = buff.indexOf(";");
		final Vector vect = new Vector();
		MemberItemContainer node;
		// Text after the last ";" is ignored, so "A;B" yields only A; names not found under the
		// folder are dropped.
		while(p != -1 && buff.length() > 0)
		{
			node = folder.getFolderByName(buff.substring(0, p));
			if(node != null)
			{
				vect.add(node);
			}

			buff.delete(0, p + 1);
			p = buff.indexOf(";");
		}

		return (MemberItemContainer[])vect.toArray(new MemberItemContainer[vect.size()]);
	}
}
