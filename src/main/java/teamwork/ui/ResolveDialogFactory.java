/*
 * Singleton that chooses the resolve dialog type: document type 0 gets a ProjectSelectionTree, and
 * every other value gets the plain ProjectReferenceResolveDialog.
 */
package teamwork.ui;

public class ResolveDialogFactory
{
  private static ResolveDialogFactory instance = new ResolveDialogFactory();

  public static ResolveDialogFactory getInstance() {
    return instance;
  }

  private ResolveDialogFactory() {
    super();
  }

  public ProjectReferenceResolveDialog createDialog(int aDocType) {
    ProjectReferenceResolveDialog result;

    if (aDocType == 0) {
      result = new ProjectSelectionTree();
    } else {
      result = new ProjectReferenceResolveDialog();
    }
    return result;
  }
}
