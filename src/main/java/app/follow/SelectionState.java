/*
 * Carries how the panel should treat selection after a refresh: an optional item, a mode that is
 * none, selected or done, an optional array of member ids, and an active flag that starts true.
 */
package app.follow;

import app.model.ReferenceUtils;
import app.model.LineItem;

public class SelectionState {
	private LineItem item = null;
	/**
	 * 0 means neither selected nor done; markSelected and markDone overwrite each other.
	 */
	private int mode = 0;
	private Integer[] ids = null;
	boolean active = true;

	public void setItem( final LineItem item ) {
		this.item = item;
	}

	public LineItem getItem() {
		return this.item;
	}

	public void markSelected() {
		this.mode = 1;
	}

	public boolean isSelected() {
		return this.mode == 1;
	}

	public void markDone() {
		this.mode = 2;
	}

	public boolean isDone() {
		return this.mode == 2;
	}

	public void setIds( final Integer[] ids ) {
		this.ids = ids;
	}

	public Integer[] getIds() {
		return this.ids;
	}

	public boolean containsId( final Integer id ) {
		// Without ids nothing matches, and comparison uses ReferenceUtils.sameId rather than
		// equals.
		if ( this.ids == null )
			return false;
		for ( final Integer i : this.ids )
			if ( ReferenceUtils.sameId( i, id ) )
				return true;
		return false;
	}

	public void deactivate() {
		this.active = false;

	}
}
