package app.checkin.serial;

import app.net.session.MergedRevisionSerializer;

/**
 * Export options holding a single id, a list of ids and a serializer reference. All three are
 * unset until assigned.
 */
public class TreeEntry extends ExportOptions {

	private int id;
	private MergedRevisionSerializer ref;
	private int[] ids;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public MergedRevisionSerializer getRef() {
		return ref;
	}
	public void setRef(MergedRevisionSerializer ref) {
		this.ref = ref;
	}
	
	public int[] getIds() {
		return ids;
	}
	public void setIds(int[] ids) {
		this.ids = ids;
	}
}
