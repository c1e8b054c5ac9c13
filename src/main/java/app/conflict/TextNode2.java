/*
 * Text-only tree node that shows its string, always enabled, with no actions or children. It sets
 * the property icon only when created with the primary kind. Visitors get a null project document.
 */
package app.conflict;

import javax.swing.JLabel;

import app.model.merge.ProjectDocument;

class TextNode2 extends ExplorerNode {
  private final static char DEFAULT_KIND = 'd';
  public final static char PRIMARY_KIND = 'p';
  private String text;
  /**
   * Set to 'd' by the one-argument constructor; only 'p' changes the icon.
   */
  private char kind;

  public TextNode2(String s) {
    this(s, DEFAULT_KIND);
  }

  public TextNode2(String s, char k) {
    text = s;
    kind = k;
  }

  public String toString() {
    return text;
  }

  private char getKind() {
    return kind;
  }

  protected void applyTo(ElementVisitor visitor) {
    ProjectDocument project = null;
    visitor.visit(project);
  }

  /**
   * Other kinds never call setIcon, so the label keeps whatever icon it already had.
   */
  protected void updateIcon(JLabel textLabel, DecoratingTreeRenderer renderer) {
    if (getKind() == PRIMARY_KIND) {
      textLabel.setIcon(renderer.propertyIcon);
    }
  }

  protected boolean isEnabled() {
    return true;
  }

  protected void doAdd() {
  }

  protected void doRemove() {
  }

  protected void doUpdate() {
  }

  protected boolean canAdd() {
    return false;
  }

  protected boolean canRemove() {
    return false;
  }

  protected boolean canUpdate() {
    return false;
  }

  protected boolean hasChildren() {
    return false;
  }

  protected boolean isLeafNode() {
    return false;
  }

  /**
   * Public here, which widens the protected base method.
   */
  public boolean isCustomIcon() {
    return false;
  }

  protected Object getUserObject() {
    return text;
  }
}
