/*
 * Base dialog type returned by HistoryFactory, exposing read-only state, the source location and a
 * descriptor.
 */
package app.branch;

import app.dialog.BaseDialog2;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;

public abstract class HistoryEntry extends BaseDialog2 {

   public abstract boolean isReadOnly();

   public abstract RemoteItem getSourceLocation();

   public abstract CountHolder getDescriptor();

}
