/*
 * Pairs a project source with two mutable lists of readers and writers. The lists are created
 * empty here and handed out directly by the getters, so callers fill them in place.
 */
package app.branch;

import java.util.ArrayList;
import java.util.List;

import app.net.session.ProjectSource;

/**
 * Entry of a project source with its readers and writers.
 */
class RepoEntry
{
	private final ProjectSource repo;
	final ProjectUsersPanel owner;
	private List readers;
	private List writers;

	public RepoEntry(ProjectUsersPanel owner, ProjectSource repo)
	{
		this.owner = owner;
		this.readers  = new ArrayList();
		this.writers = new ArrayList();
		this.repo = repo;
	}

	public ProjectSource getRepo()
	{
		return this.repo;
	}
	
	public List getReaders()
	{
		return this.readers;
	}
	
	public List getWriters()
	{
		return this.writers;
	}
	
}
