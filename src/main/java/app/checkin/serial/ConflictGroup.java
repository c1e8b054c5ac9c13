/*
 * A revision item that also groups other revision items, which addItem supplies. It also carries a
 * kind code and a name. findItems picks out the items of one version and can include or leave out
 * the deleted ones.
 */
package app.checkin.serial;

import java.util.ArrayList;
import java.util.List;

public class ConflictGroup extends RevisionItem2 {
	/**
	 * Created by the first addItem call; until then getItems and findItems return null rather than
	 * an empty array.
	 */
	private List items;
	private String name;
	private int kind;
	/**
	 * Kept apart from the superclass so that getUserName returns the item name given to the
	 * constructor.
	 */
	private final String groupItemName;
	
	public ConflictGroup(String projectId, String itemName, String typeName) {
		super(projectId, itemName, typeName);
		this.groupItemName = itemName;
	}
	
	/** The name the group's items are filed under: the group's item name. */
	public String getUserName() {
		return groupItemName;
	}

	public void addItem( RevisionItem item ) {
		if( items == null ) {
			items = new ArrayList();
		}
		items.add( item );
	}
	
	/**
	 * Keeps the items whose version equals the argument, and skips deleted items when deleted is
	 * false. Example: items at versions 3, 3 (deleted) and 4 give two results for findItems(3,
	 * true) and one for findItems(3, false). An empty array comes back when nothing matches.
	 */
	public RevisionItem[] findItems(int version, boolean deleted) {
		RevisionItem[] ret = null;
		if( items != null ) {
			int itemCount = items.size();
			List results = new ArrayList();
			for( int i = 0; i < itemCount; i++ ) {
				RevisionItem item = (RevisionItem)items.get(i);
				if( item.getVersion() == version && (deleted || !item.isDeleted()) ) {
					results.add( item );
				}
			}
			RevisionItem[] output = new RevisionItem[results.size()];
			ret = (RevisionItem[]) results.toArray( output );
		}
		return ret;
	}
	
	public RevisionItem[] getItems() {
		RevisionItem[] ret = null;
		if( items != null ) {
			ret = new RevisionItem[items.size()];
			ret = (RevisionItem[]) items.toArray( ret );
		}
		return ret;
	}
	
	public boolean hasItems() {
		return items != null && !items.isEmpty();
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Stores the argument as the group's name, which getName returns.
	 */
	public void assignProjectId(String sp) {
		this.name = sp;
	}
	
	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}
}
