/*
 * Maps a Bookmark onto two nested elements: a "ProcedureContainer" found by identifier under the
 * parent's mapped element, and a "Procedure" child inside it whose identifier is the bookmark's
 * plus "_procedure". getElement returns the container, while names, body, description and comments
 * go on the procedure. The bookmark's page value selects the container's type. apply does all of
 * the work.
 */
package app.pelrorex;

import app.sync8.ModelSynchronizer;
import app.visio.model.Bookmark;
import app.visio.model.Element2;
import app.model.CommentElement;
import app.model.DBProcedure;
import app.model.ModelElement3;
import app.model.ProcedureContainer;

public class ProcedureBuilder extends ElementImportTask {
  private Bookmark source;
  private ProcedureContainer node;
  private DBProcedure procedure;

  public ProcedureBuilder(Bookmark data) {
    super();
    source = data;
  }

  @Override
  public ModelElement3 getElement() {
    return node;
  }

  @Override
  public void apply(ModelSynchronizer s) {
    boolean created = false;

    Element2 parent = source.getParent();
    ModelElement3 parentNode = null;
    if (parent != null)
      parentNode = s.getElement(parent);

    ProcedureContainer node_ = (ProcedureContainer) s.findElementByIdOfType(source.getIdentifier(), parentNode, "ProcedureContainer");

    // Unlike the other builders, creating the container does not set created. That flag tracks
    // only the procedure below.
    if (node_ == null) {
      node_ = (ProcedureContainer) s.findOrCreateElement( "ProcedureContainer", source.getIdentifier());
      if (parentNode != null)
        parentNode.addChild(node_);
    }

    // For example, bookmark "P7" gives "P7_procedure", looked up only inside node_, so each
    // container keeps its own procedure. A null bookmark identifier leaves pid null.
    String pid = null;
    if (source.getIdentifier() != null)
      pid = source.getIdentifier()+"_procedure"; //$NON-NLS-1$
    DBProcedure procedure = (DBProcedure) s.findElementByIdOfType(pid, node_, "Procedure");

    if (procedure == null) {
      procedure = (DBProcedure) s.findOrCreateElement("Procedure", pid);
      node_.addChild(procedure);
      created = true;
    }

    node = node_;

    // Only pages 0, 1 and 2 are passed to setType; any other value leaves the container's type as
    // it was.
    if (source.getPage() == 0 || source.getPage() == 1 || source.getPage() == 2)
      node_.setType(source.getPage()); 

    // Busy copies both names onto the procedure. Otherwise only the nickname follows the source
    // name, and the name is set just for a procedure created in this call.
    if (s.isBusy()) {
      procedure.setName(source.getName());
      procedure.setNickname(source.getNickname());
    } else {
        procedure.setNickname(source.getName());
        if (created)
          procedure.setNameForCreate(source.getName());
    }
    // Body and description are overwritten only when non-null.
    if (source.getBody() != null)
      procedure.setBody(source.getBody());
    if (source.getDescription() != null)
      procedure.setDescription(source.getDescription());
    addNote("Note", source.getNoteText(), procedure, s);
    addNote("Note 2", source.getNoteText2(), procedure, s);
    addNote("Note 3", source.getNoteText3(), procedure, s);
  }

  /**
   * Comments attach to the procedure, not the container. Each title is reused if present,
   * otherwise created without an identifier, and then its text is replaced.
   */
  private void addNote(String title, String text, DBProcedure parent, ModelSynchronizer s) {
    if (text != null) {
      CommentElement ce = parent.getComments().findComment(title);
      if (ce == null) {
        ce = (CommentElement)s.findOrCreateElement("Comment", (String) null); //$NON-NLS-1$
        ce.setNickname(title);
        ce.setNameForCreate(title);
        parent.getComments().addComment(ce);
      }
      ce.setText(text);
    }
  }
  
  @Override
  public void link(ModelSynchronizer s) {
    
  }
}
