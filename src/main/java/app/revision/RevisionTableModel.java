/*
 * Supplies the history dialog's table with one file's CVS log: load fetches entries for a path and
 * revision, sorts them newest first, and stores them as string rows of revision, author, date and
 * comment. Rows stay null until a load returns entries, and getEntryIndex maps a row back to its
 * revision number.
 */
package app.revision;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.branch.HistoryModel;
import app.cvs.LogEntry;
import app.cvs.CvsRoot;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.cvs.provider.CvsProvider2;

public class RevisionTableModel implements HistoryModel
{

	private final CvsProvider2 context;

	private final CvsRoot session;

	private final String url;

	private final String revision;

	private Object[][] rows;

	public RevisionTableModel(CvsProvider2 context,CvsRoot session,String url,String revision)
	{
		super();
		this.context = context;
		this.session = session;
		this.url = url;
		this.revision = revision;
	}

	public String[] getColumnNames()
	{
		String[] headers = new String[] { "Revision", "Author", "Date", "Comment", };
		LanguageManager lang = LanguageManager.getInstance();
		for (int i = 0,n = headers.length;i < n;i++)
		{
			headers[i] = lang.translate(headers[i]);
		}
		return headers;
	}

	public Object[][] getRows()
	{
		return rows;
	}

	public int getEntryIndex(int index)
	{
		// No rows loaded or an out-of-range index gives -1; with rows "12" and "9", index 1 gives
		// 9.
		if (rows == null || index < 0 || index >= rows.length)
		{
			return -1;
		}
		int v = -1;
		try
		{
			v = Integer.parseInt("" + rows[index][0]);
		} catch (NumberFormatException ex)
		{
			Logger.logError(ex);
		}
		return v;
	}

	public void load()
	{
		LogEntry[] data = context.listEntries(session, url, revision);
		// A null listing leaves any earlier rows as they were.
		if (data == null)
		{
			return;
		}
		Arrays.sort(data, new RevisionComparator(this));

		Object[][] model = new Object[data.length][];
		// The default pattern and locale format the date, built from getDate as milliseconds since
		// the epoch.
		SimpleDateFormat format = new SimpleDateFormat();
		for (int i = 0,n = data.length;i < n;i++)
		{
			LogEntry rev = data[i];
			model[i] = new String[] { "" + rev.getRevision(), rev.getAuthor(), format.format(new Date(rev.getDate())),
					rev.getComment(), };
		}
		this.rows = model;
	}
}
