package app2.items;

import app.project.Project2;

/**
 * A shelved change of one element in the merge views: the element under its owner, as the local
 * and the remote side hold it and as their common base held it.
 */
public interface ShelvedFileItem {

	String getName();

	String getLabel();

	String getCaption();

	String getHint();

	String getTag();

	boolean isEditable();

	void setState(int state);

	void setModified(boolean modified);

	void load(Project2 project) throws Exception;

	void setRevision(int revision);

	int getSavedRevision();

	String getOwnerId();

	String getLocalId();

	String getRemoteId();

	String getBaseId();

	int getIndex();
}
