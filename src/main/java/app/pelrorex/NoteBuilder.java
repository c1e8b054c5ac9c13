/*
 * Maps a Frame2 onto a "NOTE" element found by identifier under its parent's mapped element,
 * creating one and attaching it if none exists. apply resolves the parent first, because the
 * lookup is scoped to it. It then copies the names, caption, description and up to three titled
 * comments. getElement returns null until apply has run.
 */
package app.pelrorex;

import app.sync8.ModelSynchronizer;
import app.visio.model.Element2;
import app.visio.model.Frame2;
import app.model.CommentElement;
import app.model.ModelElement3;
import app.model.NoteElement;

public class NoteBuilder extends ElementImportTask {
  private Frame2 source;
  private NoteElement node;

  public NoteBuilder(Frame2 data) {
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

    NoteElement node_ = (NoteElement) s.findElementByIdOfType(source.getIdentifier(), parentNode, "NOTE");

    if (node_ == null) {
      node_ = (NoteElement) s.findOrCreateElement( "NOTE", source.getIdentifier());
      created = true;
      if (parentNode != null)
        parentNode.addChild(node_);
    }

    node = node_;

    // Busy mode overwrites name and nickname. Otherwise only the nickname follows the source name,
    // and the name is written only when the element was created here.
    if (s.isBusy()) {
      node.setName(source.getName());
      node.setNickname(source.getNickname());
    } else {
        node.setNickname(source.getName());
        if (created)
          node.setNameForCreate(source.getName());
    }
    // Caption and description are copied only when present, so a null in the source keeps the
    // element's current value.
    if (source.getCaption() != null)
      node.setCaption(source.getCaption());
    if (source.getDescription() != null)
      node.setDescription(source.getDescription());
    addNote("Note", source.getNoteText(), node_, s);
    addNote("Note 2", source.getNoteText2(), node_, s);
    addNote("Note 3", source.getNoteText3(), node_, s);
  }

  /**
   * A null text is ignored. A comment with this title is reused and its text overwritten;
   * otherwise a new one is created and attached.
   */
  private void addNote(String title, String text, NoteElement parent, ModelSynchronizer s) {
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
