/*
 * Holds an ordered list of ProjectStatus entries and answers lookups by file path, project id,
 * project name, display name or revision item. Every lookup scans an array snapshot from getItems,
 * which is built on demand and dropped by each method that changes the list, so changes must go
 * through these mutators. The collection also holds a BranchMessage and a ProjectsDataStore, each
 * created only when its getOrCreate method is called with true.
 */
package app.checkout;

import java.util.ArrayList;

import app.branch.DialogUtils;
import app.checkin.serial.RevisionItem2;
import v.teamwork.BranchMessage;
import app.util.Logger;
import app.visitor.ProjectVisitor;

public class ProjectCollection {

	/**
	 * Backing list in insertion order. addItem refuses entries already present by equals.
	 */
	private ArrayList items = null;
	
	public void clear() {
		// Dropping the snapshot is needed, or getItems would keep returning the cleared entries.
		items.clear();
		cache = null;
	}
	
	public ProjectStatus findByName(String name) {
		
		ProjectStatus status = null;
		if (name != null) {
			// getItems returns null for an empty collection, so the null check below covers the
			// empty case.
			ProjectStatus[] items = getItems();
			if (items != null) {
				// The loop stops at the first match, so when several entries share a path the
				// earliest one wins.
				for (int i = 0, length = items.length; status == null && i < length; i++) {
					ProjectStatus item = items[i];
					if (DialogUtils.filesEqual(item.getFilePath(), name)) {
						status = item;
					}
				}
			}
		}
		return status;
	}
	
	public ProjectCollection() {
		items = new ArrayList();
	}
	
	public ProjectStatus findByNameVisiting(String name, ProjectVisitor handler) {
		
		ProjectStatus status = null;
		if (name != null) {
			ProjectStatus[] items = getItems();
			if (items != null) {					
				for (int i = 0, length = items.length; status == null && i < length; i++) {
					ProjectStatus item = items[i];
					// The handler sees every entry up to and including the match, or all entries
					// when nothing matches.
					if (handler != null) {
						handler.visit(item);
					}
					// Unlike findByName, this compares the project id exactly with equals.
					if (name.equals(item.getProjectId())) {
						status = item;
					}
				}
			}
		}
		return status;
	}
	
	public ProjectStatus findMatching(RevisionItem2 item) {
		
		ProjectStatus status = null;
		if (item != null) {
			ProjectStatus[] items = getItems();
			if (items != null) {					
				for (int i = 0, length = items.length; status == null && i < length; i++) {
					ProjectStatus value = items[i];
					if (value.matches(item)) {
						status = value;
					}
				}
			}
		}
		return status;
	}
	
	
	public ProjectStatus findByKey(String key) {
		
		ProjectStatus status = null;
		if (key != null) {
			ProjectStatus[] items = getItems();
			if (items != null) {					
				for (int i = 0, length = items.length; status == null && i < length; i++) {
					ProjectStatus item = items[i];
					// Compares the key exactly against each entry's project name, and the first
					// match wins.
					if (key.equals(item.getProjectName())) {
						status = item;
					}
				}
			}
		}
		return status;
	}
	
	
	
	public ProjectStatus findByLocation(String location) {
		
		ProjectStatus status = null;
		if (location != null) {
			ProjectStatus[] items = getItems();
			if (items != null) {					
				for (int i = 0, length = items.length; status == null && i < length; i++) {
					ProjectStatus item = items[i];
					if (location.equals(item.getDisplayName())) {
						status = item;
					}
				}
			}
		}
		return status;
	}

	/**
	 * Array snapshot of items. It is null when stale or when the list is empty.
	 */
	private ProjectStatus[] cache = null;

	/**
	 * The project of the id, searched as findByNameVisiting does. The collection holds the projects
	 * of the one source the controller works with, which the caller passes.
	 */
	public ProjectStatus findByProjectId(String projectId, Object source) {
		return findByNameVisiting(projectId, null);
	}

	/** The same search as findByName: by file path. */
	public ProjectStatus findByPath(String path) {
		return findByName(path);
	}

	/** The same search as findMatching: by project id. */
	public ProjectStatus findByItem(RevisionItem2 item) {
		return findMatching(item);
	}

	public int indexOf(ProjectStatus item) {
		return indexOfItem(item);
	}

	public void add(ProjectStatus status) {
		addItem(status);
	}

	public void remove(ProjectStatus status) {
		removeItem(status);
	}

	/** The projects' data store; null until one is made. */
	public ProjectsDataStore getStore() {
		return getFilter();
	}

	/** The same as getOrCreateFilter: the projects' data store. */
	public ProjectsDataStore getDataStore(boolean create) {
		return getOrCreateFilter(create);
	}
	
	public int indexOfItem(ProjectStatus item) {
		return items.indexOf(item);
	}
	
	public ProjectStatus[] getItems() {
		// The snapshot is rebuilt only after a mutator has cleared it, and the same array goes to
		// every caller until the next change. Writing into it would alter what later callers see.
		if (cache == null) {
			int size = items.size();
			// With no items the cache stays null and null is returned, not an empty array.
			if (size > 0) {
				cache = new ProjectStatus[size];
				items.toArray(cache);
			}
		}
		return cache;
	}

	public void addItem(ProjectStatus status) {
		// Null and entries already present are ignored, and then the snapshot is left intact.
		if (status != null && !items.contains(status)) {
			items.add(status);
			cache = null;
		}
	}

	public void removeItem(ProjectStatus status) {
		if (status != null && items.contains(status)) {
			items.remove(status);
			cache = null;
		}
	}
	
	public void replaceItem(ProjectStatus oldStatus, ProjectStatus newStatus) {
		// The first equal entry is replaced in place and keeps its position. A null newStatus or
		// an absent oldStatus changes nothing.
		if (oldStatus != null && items.contains(oldStatus) && newStatus != null) {
			int index = items.indexOf(oldStatus);
			items.set(index, newStatus);
			cache = null;
		}
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}
	
	public ProjectStatus getItem(int index) {
				
		ProjectStatus item = null;
		// An out-of-range index is logged and yields null instead of throwing.
		try {
			item = (ProjectStatus)items.get(index);
		} catch (Throwable e) {
			Logger.error(e);
		}
		return item;
	}
	
	public int getCount() {
		return items.size();
	}

	private BranchMessage listeners;
	
	public BranchMessage getListeners() {
		return listeners;
	}
	
	public BranchMessage getOrCreateListeners(boolean waitCreate) {
		// The instance is created only when the flag is true. With false, a missing instance stays
		// null.
		if (listeners == null && waitCreate) {
			listeners = new BranchMessage();
		}
		return listeners;
	}
	
	private ProjectsDataStore filter;
	
	public ProjectsDataStore getFilter() {
		return filter;
	}
	
	public ProjectsDataStore getOrCreateFilter(boolean waitCreate) {
		// Same lazy rule as getOrCreateListeners, for the data store.
		if (filter == null && waitCreate) {
			filter = new ProjectsDataStore();
		}
		return filter;
	}
	

	/** The names of the projects held, in order; empty when none is held. */
	public String[] getProjectNames() {
		ProjectStatus[] all = getItems();
		String[] names = new String[all == null ? 0 : all.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = all[i].getProjectName();
		}
		return names;
	}
}
