package app.path;

import app.parser.PathNode;
import app.util.Logger;

/**
 * A singleton class that formats <code>PathNode</code> hierarchies into strings.
 */
public class PathFormatter
{
	private static PathFormatter instance;

	/**
	 * Standard class constructor.
	 */
	private PathFormatter()
	{
		super();
	}

	public static PathFormatter getInstance()
	{
		// Lazy creation without synchronisation; it assumes single-threaded access.
		if (instance == null)
		{
			instance = new PathFormatter();
		}
		return instance;
	}

	/**
	 * Formats a path between two nodes using a separator between each element.
	 * @param fromNode The <code>PathNode</code> to start the path from.
	 * @param throughNode The <code>PathNode</code> to end the path to.
	 * @param separator The separator between the tokens of the formatted string.
	 * @return the formatted path.
	 */
	public String formatPathWithSeparator(PathNode fromNode, PathNode throughNode, String separator)
	{
		// A null separator switches to a different mode: each node is rendered as its whole chain,
		// escaped and not separated.
		boolean excludeSeparator = (separator == null);
		if (fromNode != null && throughNode != null)
		{
			StringBuffer linkedName = new StringBuffer();
			// The walk follows next links until it reaches throughNode or the list ends. If
			// throughNode is never reached, it is still appended at the end.
			for (PathNode link = fromNode; link != throughNode && link != null; link = link.next)
			{
				if (excludeSeparator)
				{
					linkedName.append(formatNodeName(link));
				}
				else
				{
					// With a separator, null names are skipped but the separator is still written.
					// A chain a, null, b gives "a//b" with "/".
					if (linkedName.length() > 0)
					{
						linkedName.append(separator);
					}
					String step = link.name;
					if (step != null)
					{
						linkedName.append(step);
					}
				}
			}
			if (excludeSeparator)
			{
				linkedName.append(formatNodeName(throughNode));
			}
			else
			{
				if (linkedName.length() > 0)
				{
					linkedName.append(separator);
				}
				String step = throughNode.name;
				if (step != null)
				{
					linkedName.append(step);
				}
			}
			return linkedName.toString();
		}
		else
		{
			// When either node is null, an exception is logged and the empty string is returned.
			Logger.log(new RuntimeException());
			return "";
		}
	}

	/**
	 * Formats a path between two nodes with no separator.
	 * @param fromNode The <code>PathNode</code> to start the path from.
	 * @param throughNode The <code>PathNode</code> to end the path to.
	 * @return the formatted path.
	 */
	public String formatPath(PathNode fromNode, PathNode throughNode)
	{
		return formatPathWithSeparator(fromNode, throughNode, null);
	}

	/**
	 * Formats the chain of preceding nodes, from the first one on, followed by the node itself.
	 */
	private String formatNodeName(PathNode node)
	{
		StringBuffer linkedName = new StringBuffer();

		PathNode h = node.prev;
		if (h != null)
		{
			// Rewinds to the first node of the chain before collecting names.
			for (; h.prev != null; h = h.prev);
			// The forward walk covers the list from its head up to, but not including, node itself.
			for (; h != node && h != null; h = h.next)
			{
				String step = h.name;
				if (step != null)
				{
					linkedName.append(escapeNonPrintable(step));
				}
			}
		}

		String step = node.name;
		if (step != null)
		{
			linkedName.append(escapeNonPrintable(step));
		}

		return linkedName.toString();
	}

	/**
	 * Escapes the non-printable characters of the specified string.
	 * @param s The string to escape.
	 * @return The resulting string.
	 */
	private String escapeNonPrintable(String s)
	{
		if (s == null)
		{
			return "";
		}
		String ref = "";
		for (int c = 0; c < s.length(); c++)
		{
			char ch = s.charAt(c);
			// Printable ASCII plus tab, LF, CR and form feed are kept as they are.
			if (ch >= 32 && ch <= 126 || ch == 9 || ch == 10 || ch == 13 || ch == 12)
			{
				ref += ch;
			}
			else
			{
				String unicode = "0000" + Integer.toString(ch, 16);
				ref += "\\u" + unicode.substring(unicode.length() - 4, unicode.length());
			}
		}
		return ref;
	}
}
