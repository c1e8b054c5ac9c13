/*
 * Maps one Note from the source diagram onto a "Freehand" model element, reusing the element found
 * by the note's identifier under its parent's mapped element, or creating one and attaching it
 * there. apply does all of the work: it resolves the parent, finds or creates the element, copies
 * names, then fills up to three titled comments. getElement returns null until apply has run.
 */
package app.pelrorex;

import app.sync8.ModelSynchronizer;
import app.visio.model.Element2;
import app.visio.model.Note;
import app.model.CommentElement;
import app.elements.FreehandElement;
import app.model.ModelElement3;

public class FreehandBuilder extends ElementImportTask {
  private Note source;
  private FreehandElement node;

  public FreehandBuilder(Note data) {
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

    // The parent must be resolved first because the lookup is scoped to parentNode. parentNode
    // stays null when the note has no parent or the synchronizer has no element for it.
    FreehandElement node_ = (FreehandElement) s.findElementByIdOfType(source.getIdentifier(), parentNode, "Freehand");

    if (node_ == null) {
      node_ = (FreehandElement) s.findOrCreateElement( "Freehand", source.getIdentifier());
      created = true;
      if (parentNode != null)
        parentNode.addChild(node_);
    }

    node = node_;

    // When the synchronizer is busy, both name and nickname are overwritten from the source.
    // Otherwise only the nickname is refreshed from the source name, and the name is set just
    // once, on creation.
    if (s.isBusy()) {
      node.setName(source.getName());
      node.setNickname(source.getNickname());
    } else {
        node.setNickname(source.getName());
        if (created)
          node.setNameForCreate(source.getName());
    }
    addNote("Note", source.getNoteText(), node_, s);
    addNote("Note 2", source.getNoteText2(), node_, s);
    addNote("Note 3", source.getNoteText3(), node_, s);
  }

  /**
   * Null text leaves any existing comment untouched. A comment already carrying this title is
   * reused and its text replaced, so repeated imports update it rather than append another.
   */
  private void addNote(String title, String text, FreehandElement parent, ModelSynchronizer s) {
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
