/*
 * Maps a Marker onto a "Package" element, typed as ClassElement2, found by identifier under the
 * parent's mapped element or created and attached there. apply does all of the work, and
 * getElement returns null before it runs; link adds nothing.
 */
package app.pelrorex;

import app.sync8.ModelSynchronizer;
import app.visio.model.Element2;
import app.visio.model.Marker;
import app.model.ClassElement2;
import app.model.CommentElement;
import app.model.ModelElement3;

public class PackageBuilder extends ElementImportTask {
  private Marker source;
  private ClassElement2 node;

  public PackageBuilder(Marker data) {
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

    // The lookup scope is parentNode. It stays null for a marker with no parent or an unmapped
    // one, and a newly created element is then not added to any parent here.
    ClassElement2 node_ = (ClassElement2) s.findElementByIdOfType(source.getIdentifier(), parentNode, "Package");

    if (node_ == null) {
      node_ = (ClassElement2) s.findOrCreateElement( "Package", source.getIdentifier());
      created = true;
      if (parentNode != null)
        parentNode.addChild(node_);
    }

    node = node_;

    // Busy: name and nickname are both overwritten. Not busy: the nickname takes the source name,
    // and the name is set only when this call created the element.
    if (s.isBusy()) {
      node.setName(source.getName());
      node.setNickname(source.getNickname());
    } else {
        node.setNickname(source.getName());
        if (created)
          node.setNameForCreate(source.getName());
    }
    // A null description keeps the existing one.
    if (source.getDescription() != null)
      node.setDescription(source.getDescription());
    addNote("Note", source.getNoteText(), node_, s);
    addNote("Note 2", source.getNoteText2(), node_, s);
    addNote("Note 3", source.getNoteText3(), node_, s);
  }

  /**
   * Each of the titles "Note", "Note 2" and "Note 3" is looked up on the package first. Only a
   * missing one is created, without an identifier, and then its text is replaced.
   */
  private void addNote(String title, String text, ClassElement2 parent, ModelSynchronizer s) {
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
