/*
 * Maps a Sheet onto an "AltaLixShape" element found by identifier within the parent's mapped
 * element, creating one and adding it to that parent when missing. apply then copies the names and
 * up to three titled comments. getElement returns null until apply has run, and link does nothing.
 */
package app.pelrorex;

import app.sync8.ModelSynchronizer;
import app.visio.model.Element2;
import app.visio.model.Sheet;
import app.model.CommentElement;
import app.model.ModelElement3;
import app.elements.AltaLixShape;

/**
 * Imports a Sheet as a AltaLixShape under the element already mapped for the sheet's parent.
 */
public class ShapeBuilder extends ElementImportTask {
  private Sheet source;
  private AltaLixShape node;

  public ShapeBuilder(Sheet data) {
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

    // parentNode is null when the sheet has no parent or the synchronizer has no element for it.
    // The lookup still runs with that null scope.
    AltaLixShape node_ = (AltaLixShape) s.findElementByIdOfType(source.getIdentifier(), parentNode, "AltaLixShape");

    if (node_ == null) {
      node_ = (AltaLixShape) s.findOrCreateElement( "AltaLixShape", source.getIdentifier());
      created = true;
      if (parentNode != null)
        parentNode.addChild(node_);
    }

    node = node_;

    // In busy mode, name and nickname are both taken from the source. Otherwise the nickname takes
    // the source name, and the name is written only on creation.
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
   * Null text is skipped. The comment with this title is reused when present, so its text is
   * replaced on each import; otherwise one is created with no identifier, named after the title
   * and attached.
   */
  private void addNote(String title, String text, AltaLixShape parent, ModelSynchronizer s) {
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
