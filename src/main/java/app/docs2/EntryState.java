/*
 * Query view of an entry's texts, revision, flags and lazily created edit views, implemented by
 * LocalizedEntry and TaggedEntry.
 */
package app.docs2;

import app.undo2.EditAction;

public interface EntryState  {
	public boolean hasPendingTranslation();
	public int getRevision();
	public String getCurrent();
	public String getTranslation();
	public EditAction getView(boolean create);
	public EditAction getOtherView(boolean create);
	public boolean isMarked();
	public boolean isHidden();
}
