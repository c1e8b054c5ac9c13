/*
 * Callback interface through which a RepoRef is handed to a receiver.
 */
package cvs.root;

public interface RepoRefListener {
  void accept(RepoRef repoRef);
}
