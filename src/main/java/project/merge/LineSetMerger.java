package project.merge;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import app.util.Logger;
import app.project.Project2;
import app.session.Session;
import app.model.ModelElement2;

/**
 * A simple merger strategy for a file which contains
 * a list of strings.  The result will contain all
 * lines found in any version, but only one entry.
 *
 */
class LineSetMerger
	implements MergeStrategy
{
	/**
	 * Currently, just leaves the local file intact.
	 */
	@Override
	public byte[] mergeLoaded(byte[] local, byte[] remote, String fname,
						Map<String, ModelElement2> loadedEditors,
						Session localFile)
	{ return local; }


	/**
	 * Dumps all rows from latest and local, maintaining all
	 * local rows at the start of the file
	 */
	@Override
	public byte[] merge(byte[] local, byte[] remote, String fname,
						Map<String, ModelElement2> loadedEditors,
						Session localFile,
						Session latestFile, Project2 latestProject)
	{
		// Remember unique lines, in the order they are discovered.
		// If two lines are alike, assume that they are in fact
		// identical.
		java.util.LinkedHashSet linesSet = new LinkedHashSet();

		// Bytes are decoded and later encoded with the platform default charset.
		BufferedReader reader = new BufferedReader(
			new StringReader(new String(remote)));
		try
		{
			// Remote lines go first into the insertion-ordered set, so duplicates collapse and
			// their order is kept.
			for(String line1 = reader.readLine();
				line1 != null; line1 = reader.readLine())
				linesSet.add(line1);
		}
		catch(IOException e)
		{
			Logger.logException(e);
		}
		reader = null;

		// Now do the local check list.
		// Remember to remove checks that already exist...
		reader = new BufferedReader(
			new StringReader(new String(local)));
		// Local lines are all written in their own order, including repeats; each one is removed
		// from the set so it is not written again.
		StringBuffer result = new StringBuffer(local.length);
		try
		{
			for(String line1 = reader.readLine();
				line1!=null; line1 = reader.readLine())
			{
				linesSet.remove(line1);
				result.append(line1).append('\n');
			}
		}
		catch(IOException e)
		{
			Logger.logException(e);
		}
		reader = null;

		// Append the remaining remote-only lines at the end.
		for(Iterator itr = linesSet.iterator(); itr.hasNext(); )
			result.append((String)itr.next()).append('\n');
		linesSet = null;
		// Every line ends with a newline, even if the input's last line had none.
		return result.toString().getBytes();
	}
}
