package app.diagram.target;

/**
 * Holds an item's identifying name, its label and optional alias, and a one-character type.
 */
public class ItemInfo {
  private String name = null;
  private String label = null;
  private String alias = null;
  private char type = 'c';

  private String note = null;

  /**
   * Items made this way have no alias, so they show the label "Untitled".
   */
  public ItemInfo(String name, char type) {
    this.name = name;
    this.label  = "Untitled";
    this.type = type;
  }

  public ItemInfo(String name, String label, String alias, char type) {
    this.name = name;
    this.label = label;
    this.alias = alias;
    this.type = type;
  }

  public String getName() { return this.name; }
  /**
   * A non-null alias, even an empty one, overrides the label.
   */
  public String getDisplayName() { if (alias==null) return label; return alias; }
  public String getLabel() { return this.label; }
  public char getType() { return this.type; }

  public void setAlias(String alias) { this.alias = alias; }
  public void setLabel(String label) { this.label = label; }
  public void setNote(String note) { this.note = note; }
  public String getNote() { return this.note; }

  /** The key a shape cache files this item under: its name. */
  public String getKey() { return this.name; }
  /** The id of the gallery node that shows this item: its name. */
  public String getId() { return this.name; }
  /** The title a gallery node shows: the display name. */
  public String getTitle() { return getDisplayName(); }
  /**
   * The description, which stencil packages store in the alias; a shape with no stencil entry
   * takes it as the path of its stencil.
   */
  public String getDescription() { return this.alias; }
  public String getFilePath() { return this.alias; }

  /** The name, which the shape editors also save the shape's file under. */
  public String getDirectory() { return getName(); }
  public void setName(String name) { this.name = name; }
  /** The description, as the shape editors read it. */
  public String getCategories() { return getDescription(); }
  /** Sets the description (the alias, where stencil packages store it). */
  public void setType(String description) { setAlias(description); }
}
