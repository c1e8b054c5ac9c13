package app.rhapsody.task;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram.Diagram2;

/**
 * This class holds the context data that is passed to the import of a node.
 * Each constructor sets only some of the fields, the others stay <code>null</code>.
 */
public class ImportItem {

  /**
   * The name for the imported object.
   */
  public final String name;

  /**
   * The kind of the imported item.
   */
  public final int kind;

  /**
   * The owner element for the imported object.
   */
  public final ModelElement3 owner;

  /**
   * The parent property for the imported object.
   */
  public final ModelProperty parent;

  /**
   * The source end for the imported object.
   */
  public final Classifier source;

  /**
   * The target end for the imported object.
   */
  public final Classifier target;

  /**
   * The diagram object for the imported item.
   */
  public final Diagram2 extra;

  /**
   * Creates an import item with only a name and kind.
   * @param name The name of the root for the imported subtree
   * @param kind the type (kind) of the imported item.
   */
  public ImportItem(String name, int kind) {
    // Only the name and kind are set; the importer calls this with kind 0 for top-level sources.
    super();
    this.name = name;
    this.kind = kind;
    owner = null;
    parent = null;
    source = null;
    target = null;
    extra = null;
  }

  /**
   * Creates an import item with an owner element.
   * @param name The name for the imported object.
   * @param kind the type (kind) of the imported item.
   * @param owner the owner for the imported item.
   */
  public ImportItem(String name, int kind, ModelElement3 owner) {
    super();
    this.name = name;
    this.kind = kind;
    this.owner = owner;
    parent = null;
    source = null;
    target = null;
    extra = null;
  }

  /**
   * Creates an import item with a parent property.
   * @param name   The name for the imported object.
   * @param kind   the type (kind) of the imported item.
   * @param parent the parent property of the imported item.
   */
  public ImportItem(String name, int kind, ModelProperty parent) {
    super();
    this.name = name;
    this.kind = kind;
    owner = null;
    this.parent = parent;
    source = null;
    target = null;
    extra = null;
  }

  /**
   * Creates an import item with one end element.
   *
   * @param name     The name for the imported object.
   * @param kind     the type (kind) of the imported item.
   * @param end      The end element
   * @param isSource <code>true</code> to store the element as source, <code>false</code> to store it as target
   */
  public ImportItem(String name, int kind, Classifier end, boolean isSource) {
    super();
    this.name = name;
    this.kind = kind;
    owner = null;
    parent = null;
    // Exactly one of source and target is set, depending on the flag; the other stays null.
    if (isSource) {
      this.source = end;
      target = null;
    } else {
      this.source = null;
      target = end;
    }
    extra = null;
  }

  /**
   * Creates an import item with a diagram.
   *
   * @param name   The name for the imported object.
   * @param kind   the type (kind) of the imported item.
   * @param extra  The diagram for the imported item
   */
  public ImportItem(String name, int kind, Diagram2 extra) {
    super();
    this.name = name;
    this.kind = kind;
    owner = null;
    parent = null;
    source = null;
    target = null;
    this.extra = extra;
  }

  /**
   * Creates an import item with a diagram and an owner element.
   *
   * @param name   The name for the imported object.
   * @param kind   the type (kind) of the imported item.
   * @param extra  The diagram for the imported item
   * @param owner  the owner for the imported item
   */
  public ImportItem(String name, int kind, Diagram2 extra, ModelElement3 owner) {
    super();
    this.name = name;
    this.kind = kind;
    this.owner = owner;
    parent = null;
    source = null;
    target = null;
    this.extra = extra;
  }

  /**
   * Creates an import item with all data.
   * @param name   The name for the imported object.
   * @param kind   the type (kind) of the imported item.
   * @param owner  the owner for the imported item.
   * @param parent the parent property of the imported item.
   * @param source The source element
   * @param target The target element
   * @param extra  The diagram for the imported item
   */
  private ImportItem(String name, int kind, ModelElement3 owner, ModelProperty parent, Classifier source, Classifier target, Diagram2 extra) {
    // Private so that only copy can set all fields, including both ends at once.
    super();
    this.name = name;
    this.kind = kind;
    this.owner = owner;
    this.parent = parent;
    this.source = source;
    this.target = target;
    this.extra = extra;
  }

  /**
   * Creates a copy of this import item with source and target swapped.
   * @return the copy of the object with source and target exchanged.
   */
  public ImportItem copy() {
    // Target is passed in the source position and source in the target position; calling copy
    // twice restores the original ends.
    return new ImportItem(name, kind, owner, parent, target, source, extra);
  }

}
