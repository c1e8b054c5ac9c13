/*
 * Maps an Annotation2 onto a top-level "Model" folder, looked up by identifier with no parent
 * scope and created if absent. apply copies the names, then optionally the author, a version, the
 * description and up to three titled comments. Source fields that are null leave the folder's
 * current values alone. Versions live in a shared "PMVersionContainer" in the model package, so
 * the folder links to a version element rather than owning it. getElement returns null before
 * apply runs.
 */
package app.pelrorex;

import app.sync8.ModelSynchronizer;
import app.visio.model.Annotation2;
import app.model.CommentElement;
import app.model.ModelElement3;
import app.model.ModelFolder;
import app.model.ModelRepository2;
import app.elements.ModelVersion;

public class ModelBuilder extends ElementImportTask {
  private Annotation2 source;
  private ModelFolder node;

  public ModelBuilder(Annotation2 data) {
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

    ModelFolder node_ = (ModelFolder) s.findElementByIdOfType(source.getIdentifier(), null, "Model");

    if (node_ == null) {
      node_ = (ModelFolder) s.findOrCreateElement( "Model", source.getIdentifier());
      created = true;
    } 

    node = node_;

    // Same naming rule as the other builders: busy copies name and nickname. Otherwise the
    // nickname gets the source name, and the name is set only for a folder created in this call.
    if (s.isBusy()) {
      node.setName(source.getName());
      node.setNickname(source.getNickname());
    } else {
        node.setNickname(source.getName());
        if (created)
          node.setNameForCreate(source.getName());
    }
    if (source.getAuthor() != null)
      node.setAuthor(source.getAuthor());
    if (source.getText() != null) {
      ModelRepository2 mp = s.getModelPackage();
      String text = source.getText();

      // The first existing container is used. One is created only when the package has none, so
      // later imports share it.
      ModelElement3 root = null;
      ModelElement3[] elements = mp.findElementsOfType("PMVersionContainer");
      if (elements != null && elements.length != 0) {
        root = elements[0];
      } else {
        root = mp.createElement("PMVersionContainer");
      }

      // The version text doubles as the child name. For example, text "2.1" finds or creates the
      // PMVersion child named "2.1", which is then attached to this folder.
      ModelVersion version = (ModelVersion) root.getChildByName("PMVersion", text);
      if (version == null) {
        version = (ModelVersion) root.createChild("PMVersion", text);
      }

      node.addVersion(version);
    }
    if (source.getDescription() != null)
      node.setDescription(source.getDescription());
    addNote("Note", source.getNoteText(), node_, s);
    addNote("Note 2", source.getNoteText2(), node_, s);
    addNote("Note 3", source.getNoteText3(), node_, s);
  }

  /**
   * Skips null text. A comment already carrying this title is reused and its text replaced;
   * otherwise one is created without an identifier and named after the title.
   */
  private void addNote(String title, String text, ModelFolder parent, ModelSynchronizer s) {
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
