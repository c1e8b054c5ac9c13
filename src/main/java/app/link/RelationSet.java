package app.link;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * The projects that a project links to, in the order they were added. Adding or removing a link
 * tells the listeners ("linkProjectInfoAdded" with the new link, "linkProjectInfoRemoved" with the
 * old one), so that trees and views showing the linked projects follow.
 */
public class RelationSet implements app.projectref.ProjectReferences {

	public static final String ADDED = "linkProjectInfoAdded";
	public static final String REMOVED = "linkProjectInfoRemoved";

	private final List<Relation> relations = new ArrayList<Relation>();
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);

	public void add(Relation relation) {
		relations.add(relation);
		support.firePropertyChange(ADDED, null, relation);
	}

	public boolean remove(Relation relation) {
		boolean removed = relations.remove(relation);
		if (removed) {
			support.firePropertyChange(REMOVED, relation, null);
		}
		return removed;
	}

	public Relation[] getRelations() {
		return relations.toArray(new Relation[relations.size()]);
	}

	public Relation[] toArray() {
		return getRelations();
	}

	public Relation[] getReferences() {
		return getRelations();
	}

	/** The link at the index, or null for an index outside the set (such as indexOf's -1). */
	public Relation get(int index) {
		return index >= 0 && index < relations.size() ? relations.get(index) : null;
	}

	/** The index of the link to the project with this id, or -1. */
	public int indexOf(String projectId) {
		for (int i = 0; i < relations.size(); i++) {
			if (projectId != null && projectId.equals(relations.get(i).getProjectId())) {
				return i;
			}
		}
		return -1;
	}

	/** The link to the project of this name, or null. */
	public Relation findRelation(String name) {
		for (Relation relation : relations) {
			if (name != null && name.equals(relation.getName())) {
				return relation;
			}
		}
		return null;
	}

	/**
	 * A project read from a copy of its file (context) keeps links relative to the folder of the
	 * original file: each relative link is made absolute against that folder, so it still finds
	 * its project.
	 */
	public void relink(java.io.File original, java.io.File context) {
		java.io.File base = original != null ? original.getAbsoluteFile().getParentFile() : null;
		if (base == null && context != null) {
			base = context.getAbsoluteFile().getParentFile();
		}
		if (base == null) {
			return;
		}
		for (int i = 0; i < relations.size(); i++) {
			Relation relation = relations.get(i);
			String path = relation.getProjectPath();
			if (path != null && !new java.io.File(path).isAbsolute()) {
				relations.set(i, new Relation(relation.getProjectId(), relation.getName(),
						new java.io.File(base, path).getPath()));
			}
		}
	}

	public void addListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void addChangeListener(PropertyChangeListener listener) {
		addListener(listener);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		addListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	public void removeChangeListener(PropertyChangeListener listener) {
		removeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		removeListener(listener);
	}
}
