/*
 * Callbacks for a source file being opened, closed, or changed under a previous name.
 */
package app.core;

public interface IdeListener
{
  void onFileOpened(SourceFile file);

  void onFileClosed(SourceFile file);

  void onFileChanged(SourceFile file, String oldName);
}
