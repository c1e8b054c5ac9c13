/*
 * Supplies merge revision choices for one file from its CVS log. Tag names from the log are
 * collected once into a cached map, turned into sortable choices with a shared marker object
 * replacing a null tag name, and shown through their toString. Picking a start or end opens a
 * history dialog over the file's entries for the chosen tag and writes the selected values back
 * into the merge dialog's from and to fields.
 */
package app.revision;

import java.awt.Component;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.branch.DialogUtils;
import app.branch.HistoryDialog2;
import app.cvs.CvsRoot;
import app.cvs.CvsTagNames;
import app.cvs.ParsedTag;
import app.cvs.provider.CvsProvider2;

/**
 * Can provide revisions and related branch information for a local CVS working
 * repository.
 */
public class FileRevisionProvider implements RevisionProvider
{

	private final CvsRoot session;

	private final String baseUrl;

	private final CvsProvider2 context;

	private final String defaultRevision;

	private final String filePath;

	private String workingRevision;

	/**
	 * One shared instance takes the place of a null tag name so it can be sorted and shown as
	 * "HEAD"; toRevisionString turns it back into null.
	 */
	private static final Object headMarker = new HeadMarker();

	/**
	 * Filled lazily by buildRevisionCounts and never rebuilt, so log changes after the first call
	 * are not seen by this instance.
	 */
	private HashMap revisionCounts;

	public FileRevisionProvider(CvsProvider2 context,CvsRoot session,String baseUrl,String headRev,String fileName,
			String workingRevision)
	{
		super();
		this.context = context;
		this.session = session;
		this.baseUrl = baseUrl;
		this.defaultRevision = headRev;
		this.filePath = fileName;
		this.workingRevision = workingRevision;
	}

	/**
	 * Maps each tag name, other than the default revision, to the highest count
	 * found for it. Built once and cached.
	 */
	private HashMap buildRevisionCounts()
	{

		if (this.revisionCounts == null)
		{
			ParsedTag[] tags = context.getLogEntries(session, filePath, workingRevision);

			HashMap map = new HashMap();
			this.revisionCounts = map;

			// A null or empty log leaves an empty map cached, so getChoices then returns no
			// entries.
			if (tags != null && tags.length >= 1)
			{
				for (int i = 0,n = tags.length;i < n;i++)
				{
					ParsedTag tag = tags[i];
					String name = tag.getName();
					if (CvsTagNames.equalsNullSafe(name, defaultRevision))
					{
						continue;
					}
					int count = tag.getCount();
					Integer prior = (Integer) map.get(name);
					// Duplicate names keep the larger count; for counts 2 then 5 on one tag, 5 is
					// stored, and a later 3 leaves it at 5.
					if (prior == null || prior.intValue() < count)
					{
						map.put(name, new Integer(count));
					}
				}

			}

		}
		return revisionCounts;
	}

	public void pickStart(Object choice,JTextField fromCtl,JTextField toCtl)
	{
		applyRange(toRevisionString(choice), true, fromCtl, toCtl);
	}

	public void pickEnd(Object choice,JTextField fromCtl,JTextField toCtl)
	{
		applyRange(toRevisionString(choice), false, fromCtl, toCtl);
	}

	private void applyRange(String full,boolean isStart,JTextField fromCtl,JTextField toCtl)
	{
		String fileName = filePath;
		File realPath = new File(fileName);
		// The history is read from the file returned by getVppFile for the working revision, not
		// from the path as given.
		File tmpPath = context.getVppFile(realPath, this.workingRevision);
		// For the head marker full is null, and the model receives that null as its revision
		// argument.
		RevisionTableModel tb = new RevisionTableModel(context, session, tmpPath.getAbsolutePath(), full);
		HistoryDialog2 diag = new HistoryDialog2(tb);
		Component root = SwingUtilities.getRoot(fromCtl);
		int ret = DialogUtils.showDialog(root, diag);
		// Only the 0 result fills the fields; any other result leaves both untouched.
		if (ret == 0)
		{
			// With a multiple selection both values are used: last fills the from field and first
			// fills the to field.
			int last = diag.getLastSelectedIndex();
			int first = diag.getFirstSelectedIndex();
			if (!diag.hasMultipleSelection())
			{
				// single selection only fills the field that was asked for
				if (isStart)
				{
					first = -1;
				} else
				{
					last = -1;
				}
			}

			// Only positive values are written, so a cleared value of -1 keeps that field's text;
			// a single selection in a start pick sets first to -1, so only fromCtl changes.
			if (last > 0)
			{
				fromCtl.setText("" + last);
			}
			if (first > 0)
			{
				toCtl.setText("" + first);
			}

		}

		return;

	}

	public String getDefaultRevision()
	{
		// A null or whitespace-only head revision falls back to the label "HEAD".
		if (defaultRevision == null || defaultRevision.trim().equals(""))
		{
			return "HEAD";
		} else
		{
			return defaultRevision;
		}
	}

	public String toRevisionString(Object value)
	{
		Object o = value;
		String rev = null;
		if (o != null)
		{
			// The head marker yields null, and so does any value that is neither a String nor the
			// marker.
			if (headMarker.equals(o))
			{
				rev = null;

			} else if (o instanceof String)
			{
				rev = (String) o;
			}
		}
		return rev;
	}

	public Object[] getChoices()
	{

		HashMap map = this.buildRevisionCounts();

		// A HashMap has no fixed key order; the null tag key is swapped for the head marker so it
		// shows and sorts as "HEAD".
		Object[] keys = map.keySet().toArray();
		for (int i = 0,n = keys.length;i < n;i++)
		{
			if (keys[i] == null)
			{
				keys[i] = headMarker;
			}
		}
		// Sorting is by toString text, so the marker sorts among tags as "HEAD" and uppercase
		// names come before lowercase ones.
		Arrays.sort(keys, new ToStringComparator(this));
		return keys;
	}

	public String toDisplayString(Object value)
	{
		// A null value shows as empty text; the head marker shows as "HEAD" through its toString.
		return value == null ? "" : value.toString();
	}

}
