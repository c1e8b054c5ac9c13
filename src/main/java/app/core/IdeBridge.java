/*
 * Defines what an IDE integration provides to the workbench. Besides IntegrationListener's connect
 * callbacks, it takes a file spec, a version control client, model files to add or remove, view
 * refreshes and a file filter, and it gives its frame and code store. close defaults to clearView.
 */
package app.core;

import java.awt.Frame;
import java.io.File;

import app.codesync.AbstractCodeElement;
import app.model3.ModelElement2;

public interface IdeBridge
  extends IntegrationListener
{
  void applyFileSpec(FileSpec fileSpec);

  void setTeamwork(VersionControlBase teamwork);

  Frame getFrame();

  void activate();

  void executeAction(Callback callback);

  void addFiles(ModelElement2[] files);

  void removeFiles(ModelElement2[] files);

  void refreshView();

  void handleObject(Object obj);

  AbstractCodeElement getStore();

  void clearView();

  /** Closes the code views the IDE shows for the project. */
  default void close()
  {
    clearView();
  }

  void onFileAdded(String name, File file);

  void onFileRemoved(String name, File file);

  FileFilter2 getFilter();

  void setFilter(FileFilter2 filter);
}
