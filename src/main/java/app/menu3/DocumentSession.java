/*
 * Holds the code element for the open document and forwards document actions to the UML
 * controller's version-control panel. The element is fetched lazily from the MenuSource given to
 * setProvider and is then cached in a static field for all later calls. switchDocument remembers
 * the last name it saw, so a repeated switch to the same name skips the panel call.
 * resetCurrentName sets that name to null, which forces the next switch through the panel.
 */
package app.menu3;

import app.codesync.AbstractCodeElement;
import app.util.Logger;
import app.core.VersionControlBase;
import app.view.SdeApplication;

import java.util.Iterator;

import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;

/**
 * singleton representing the document currently being edited.
 */
public class DocumentSession
{
  /**
   * Static, so a provider set before getInstance is still used; it is read only while no document
   * is cached.
   */
  private static MenuSource provider;

  public static void setProvider(MenuSource provider)
  {
    DocumentSession.provider = provider;
  }

  /**
   * holds a reference to the session singleton
   */
  private static DocumentSession instance = null;
  /**
   * tracks the document being edited
   */
  private static AbstractCodeElement currentDoc = null;
  /**
   * identifies changes in the selected document
   */
  private String currentName = "";

  public static DocumentSession getInstance()
  {
    if (instance == null)
      instance = new DocumentSession();
    return instance;
  }

  /**
   * Does nothing when no application instance exists yet.
   */
  @SuppressWarnings("unused")
  public void setDocumentName(String name)
  {
    if (SdeApplication.getInstance() != null)
      SdeApplication.getInstance().getUmlController().getPanel().getTreeModel().setName(name);
  }

  /** The current document, as the IDE's code sync tasks read it. */
  public AbstractCodeElement getCodeElement()
  {
    return getCurrentDoc();
  }

  public AbstractCodeElement getCurrentDoc()
  {
    // Once a non-null element is cached it is kept even if the provider changes, while a null
    // result is retried on the next call.
    if ((currentDoc == null) && (provider != null))
    {
      currentDoc = provider.getSource();

    }

    return currentDoc;
  }

  public void openDocument(String fileName, String name)
  {


    // A null file name does nothing. Otherwise the current document is added to the panel, the
    // tree model gets the project name, and the file name goes on to selectDocument.
    if (fileName != null)
    {
      VersionControlBase panel = SdeApplication.getInstance().getUmlController().getPanel();
      panel.hasChanges();

      panel.addItem(getCurrentDoc());
      panel.getTreeModel().setProjectName(name);

      selectDocument(fileName);
    }

  }

  public void selectDocument(String name)
  {
    VersionControlBase panel = SdeApplication.getInstance().getUmlController().getPanel();
    if (name != null)
    {
      panel.setUser(name);
    }

  }

  public void resetCurrentName()
  {
    this.currentName = null;
  }

  /**
   * Returns false for a null name or document. Example: with currentName B, switching to A returns
   * panel.canRemove(A, doc); switching to A again returns true without asking. In both cases the
   * name is stored and refresh runs.
   */
  public boolean switchDocument(String name, AbstractCodeElement doc)
  {
    boolean merged = false;

    if ((name == null) || (doc == null))
    {
      return false;
    }

    VersionControlBase panel = SdeApplication.getInstance().getUmlController().getPanel();
    if (!name.equals(this.currentName))
    {
      merged = panel.canRemove(name, doc);
    } else {

      merged = true;

    }

    this.currentName = name;
    refresh();
    return merged;
  }

  public void attachDocument(AbstractCodeElement doc)
  {
    VersionControlBase panel = SdeApplication.getInstance().getUmlController().getPanel();
    if (doc != null)
      panel.lockItem(doc);
  }

  public void closeDocument(String name)
  {
    VersionControlBase panel = SdeApplication.getInstance().getUmlController().getPanel();
    if (name != null)
      panel.deleteRevision(name);
  }

  /**
   * Unlike closeDocument, exceptions from setTag are logged here rather than thrown.
   */
  public void closeDocumentSafely(String name)
  {
    VersionControlBase panel = SdeApplication.getInstance().getUmlController().getPanel();
    try
    {
      if (name != null)
        panel.setTag(name);
    }
    catch (Exception e)
    {
      Logger.error(e);
    }
  }

  public void refresh()
  {
    initialize();
  }

  @SuppressWarnings("unused")
  public Diagram3 lookupDocumentList(DiagramModel2 model, String name)
  {
    // A null model or name yields null without touching the model.
    if ((model == null) || (name == null))
      return null;
    return model.getDiagramList(name);

  }

  private void initialize()
  {
  }

  @SuppressWarnings("unused")
  private void openAll(DiagramModel2 model, Diagram3 docList)
  {
    // A null or empty list does nothing. Each entry is cast to Diagram2, its view is fetched, and
    // it is passed to DiagramOpener.openDiagram with the same model.
    if ((docList == null) || (docList.size() <= 0))
      return;
    Iterator diagrams = docList.iterator();
    while (diagrams.hasNext())
    {
      Diagram2 diagram = (Diagram2)diagrams.next();
      SdeApplication.getInstance().getUmlController().getViewProvider().getViewFor(diagram);

      DiagramOpener.getInstance().openDiagram(model, diagram);
    }

  }
}
