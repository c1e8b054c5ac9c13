/*
 * Contract for one sync unit: local and remote flags, a class name, applyTo to perform it, release
 * called afterwards, and a settable model node.
 */
package app.diff;

import app.base3.Sink;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.sync5.SyncCoordinator;

public interface SyncItem {
  public boolean isLocal();

  public boolean isRemote();

  public String getClassName();

  public void applyTo(ModelContainer c, Sink m, SyncCoordinator q);

  public void release();

  public Namespace getModelNode();

  public void setModelNode(Namespace namespace);
}
