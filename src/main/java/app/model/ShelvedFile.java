package app.model;

import app2.items.ShelvedFileItem;

/**
 * A shelved change of one element: the element under its owner as the local and the remote side
 * hold it and as their common base held it, and the revision it was shelved at.
 */
public class ShelvedFile extends ModelItem implements ShelvedFileItem {

	private final String ownerId;
	private final String localId;
	private final String remoteId;
	private final String baseId;
	private final int index;
	private final int savedRevision;
	private int revision;
	private String tag;

	public ShelvedFile(String id, String name, String ownerId, String localId, String remoteId,
			String baseId, int index, int revision) {
		super(id, name);
		this.ownerId = ownerId;
		this.localId = localId;
		this.remoteId = remoteId;
		this.baseId = baseId;
		this.index = index;
		this.revision = this.savedRevision = revision;
	}

	public String getCaption() {
		return getLabel();
	}

	public String getHint() {
		return getTooltip();
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isEditable() {
		return isEnabled();
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getSavedRevision() {
		return savedRevision;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getLocalId() {
		return localId;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public String getBaseId() {
		return baseId;
	}

	public int getIndex() {
		return index;
	}
}
