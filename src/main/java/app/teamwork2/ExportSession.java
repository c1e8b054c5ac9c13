/*
 * Carries the state of one export: the context, targets, filter and names fixed at construction,
 * plus a lazily made temp directory, the collected log entries and the set of versions already
 * seen. buildReport passes the session itself to ProjectFiles.listHistories, which can add entries
 * and consult the seen set while it lists histories.
 */
package app.teamwork2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.LogEntryDetail;
import app.checkin.serial.LogEntryList;
import app.tree5.FileUtils;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.vcs.model.RemoteItem;

/**
 * Manages state for the duration of export of remote items from a particular
 * project context.
 *
 */
public class ExportSession
{

    private final ProjectContext context;
    private final CheckinLog[] targets;
    private final RemoteItem filter;
    private final String[] names;
    private File tempDir;
    private List entries = new ArrayList();
    private HashSet seenIds = new HashSet();

    public ExportSession(ProjectContext project, CheckinLog[] targets, RemoteItem filter, final String[] names)
    {
	this.context = project;
	this.targets = targets;
	this.filter = filter;
	this.names = names;
    }

    public CheckinLog[] getTargets()
    {
	return this.targets;
    }

    public File getTempDir()
    {
	// Created on first call and reused afterwards; cleanTempDir deletes whatever this field holds
	// at the time.
	if (this.tempDir == null)
	{
	    this.tempDir = FileUtils.createTempDirectory("tw_cl"); // Short prefix.
	    this.tempDir.mkdirs();
	}
	return this.tempDir;
    }

    public void addEntry(LogEntryDetail entry)
    {
	entries.add(entry);
	// Adding an entry also marks its version as seen, so isSeen returns true for it afterwards.
	addSeenId(entry.getVersion());
    }

    public void addSeenId(final int id)
    {
	// Boxed into Integer so the set compares ids by value.
	seenIds.add(new Integer(id));
    }

    public boolean isSeen(final int id)
    {
	return seenIds.contains(new Integer(id));
    }

    public void cleanTempDir()
    {
	FileUtils.deleteRecursively(this.tempDir, (FileFilter) null);
    }

    public LogEntryDetail[] getEntries()
    {
	return (LogEntryDetail[]) entries.toArray(new LogEntryDetail[entries.size()]);
    }

    public LogEntryList buildReport(int limit)
    {
	return new ProjectFiles(context).listHistories(filter, names, this, limit);
    }

    public int entryCount()
    {
	return entries.size();
    }


}
