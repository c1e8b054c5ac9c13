/*
 * Finds or creates model nodes by id for a ModelController, and acts as the CodeElementHolder
 * factory whose create* methods each build a node under a new id from IdGenerator.newId(). Every
 * obtain method first asks the controller for an existing node with that id and casts it to the
 * requested kind. Only when none exists does it construct one and register it with the view
 * through notifyAdded, so later lookups of the same id return that same object. The first eight
 * obtainers search the view's folders through findGroup and pass this lookup into the new node,
 * while the last five search all nodes through findElement and give the node only the controller.
 */
package app.model10;

import app.codesync.CodeElementHolder;
import app.model3.AttributeSynch;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.ParameterSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.model3.CodeMethod;
import app.util.IdGenerator;
import command.NativeHandler;

public class ElementLookup extends CodeElementHolder {
  // -------------------------------
  private ModelController owner;

  // -------------------------------

  ElementLookup(ModelController a_owner) {
    // The controller is used for every lookup and registration below; ModelController builds this
    // object in its own constructor, so the link exists before any lookup runs.
    this.owner = a_owner;
  }

  /** Logs the id and kind of every node the view knows, for tracing a lookup that failed. */
  void dumpElements() {
    TreeItem[] all = owner.getView().getAllNodes();
    for (int i = 0; i < all.length; i++) {
      NativeHandler.logDebug("  " + all[i].getName22() + " : " + all[i].getClass().getName());
    }
  }

  // LeafNode
  LeafNode obtainRelation(final String id) {
    // Looks among the view's folders; if a folder with this id exists but is not a LeafNode, the
    // cast below throws ClassCastException instead of a second node being made.
    MemberItemContainer g = owner.findGroup(id);
    if (g != null) {
      return (LeafNode) g;
    }
    // The new node is registered with the view before it is returned, so a second call with the
    // same id finds it rather than building a duplicate.
    LeafNode n = new LeafNode(id, owner, this);
    owner.notifyAdded(n);
    return n;
  }

  // SimpleNode
  public SimpleNode obtainPackage(final String id) {
    MemberItemContainer g = owner.findGroup(id);
    if (g != null) {
      return (SimpleNode) g;
    }
    SimpleNode n = new SimpleNode(id, owner, this);
    owner.notifyAdded(n);
    return n;
  }

  // MemberItem
  public MemberItem obtainClass(final String id) {
    MemberItemContainer g = owner.findGroup(id);
    if (g != null) {
      return (MemberItem) g;
    }
    MemberItem n = new MemberItem(id, owner, this);
    owner.notifyAdded(n);
    return n;
  }

  // VSCodeField
  public VSCodeField obtainOperation(final String id) {
    MemberItemContainer g = owner.findGroup(id);
    if (g != null) {
      return (VSCodeField) g;
    }
    VSCodeField n = new VSCodeField(id, owner, this);
    owner.notifyAdded(n);
    return n;
  }

  // VSCodeMethod
  public VSCodeMethod obtainAttribute(final String id) {
    MemberItemContainer g = owner.findGroup(id);
    if (g != null) {
      return (VSCodeMethod) g;
    }
    VSCodeMethod n = new VSCodeMethod(id, owner, this);
    owner.notifyAdded(n);
    return n;
  }

  // IndexedNode
  public IndexedNode obtainAssociation(final String id) {
    MemberItemContainer g = owner.findGroup(id);
    if (g != null) {
      return (IndexedNode) g;
    }
    IndexedNode n = new IndexedNode(id, owner, this);
    owner.notifyAdded(n);
    return n;
  }

  // TertiaryNode
  public TertiaryNode obtainGeneralization(final String id) {
    MemberItemContainer g = owner.findGroup(id);
    if (g != null) {
      return (TertiaryNode) g;
    }
    TertiaryNode n = new TertiaryNode(id, owner, this);
    owner.notifyAdded(n);
    return n;
  }

  //PrimaryNode
  public PrimaryNode obtainDependency(final String id) {
    MemberItemContainer g = owner.findGroup(id);
    if (g != null) {
      return (PrimaryNode) g; 
    }
    PrimaryNode n = new PrimaryNode(id, owner, this);
    owner.notifyAdded(n);
    return n;
  }

  // NamedTypeNode
  public NamedTypeNode obtainComponent(final String id) {
    // Unlike the obtainers above, this one searches every node through findElement rather than
    // folders only, and the new node is built without a reference to this lookup.
    TreeItem g = owner.findElement(id);
    if (g != null) {
      return (NamedTypeNode) g;
    }
    NamedTypeNode n = new NamedTypeNode(id, owner);
    owner.notifyAdded(n);
    return n;
  }

  // MethodTypeNode
  public MethodTypeNode obtainConnector(final String id) {
    TreeItem g = owner.findElement(id);
    if (g != null) {
      return (MethodTypeNode) g;
    }
    MethodTypeNode n = new MethodTypeNode(id, owner);
    owner.notifyAdded(n);
    return n;
  }

  // ParameterTypeNode
  public ParameterTypeNode obtainPort(final String id) {
    TreeItem g = owner.findElement(id);
    if (g != null) {
      return (ParameterTypeNode) g;
    }
    ParameterTypeNode n = new ParameterTypeNode(id, owner);
    owner.notifyAdded(n);
    return n;
  }

  // InstanceTypeNode
  public InstanceTypeNode obtainSequence(final String id) {
    TreeItem g = owner.findElement(id);
    if (g != null) {
      return (InstanceTypeNode) g;
    }
    InstanceTypeNode n = new InstanceTypeNode(id, owner);
    owner.notifyAdded(n);
    return n;
  }


  // ExtendedEntry
  public ExtendedEntry obtainLink(final String id) {
    TreeItem g = owner.findElement(id);
    if (g != null) {
      return (ExtendedEntry) g;
    }
    ExtendedEntry n = new ExtendedEntry(id, owner);
    owner.notifyAdded(n);
    return n;
  }

  // ===========================
  
  @Override
  public DefaultRoot createSourceElement() {
    // Each create* override mints a fresh id and routes through one obtainer, so every node it
    // returns is already registered with the view; the node kind is the one that obtainer builds,
    // e.g. createFieldElement yields a VSCodeField and createPackageElement a VSCodeMethod.
    return this.obtainRelation(IdGenerator.newId());
  }
  
  @Override
  public Namespace2 createRootElement() {
    return this.obtainPackage(IdGenerator.newId());
  }
  
  @Override
  public Namespace createClassElement() {
    return this.obtainClass(IdGenerator.newId());
  }

  @Override
  public SyncableField createFieldElement() {
    return this.obtainOperation(IdGenerator.newId());
  }

  @Override
  public CodeMethod createPackageElement() {
    return this.obtainAttribute(IdGenerator.newId());
  }

  @Override
  public Parameter2 createEnumConstElement() {
    return this.obtainAssociation(IdGenerator.newId());
  }

  @Override
  public TypeParameter2 createImportElement() {
    return this.obtainGeneralization(IdGenerator.newId());
  }

  @Override
  public Variable createModuleElement() {
    return this.obtainDependency(IdGenerator.newId());
  }

  /**
   * From here the created nodes come from the findElement-based obtainers, so their id check runs
   * against all nodes of the view, not folders only.
   */
  @Override
  public AttributeSynch createInterfaceElement() {
    return this.obtainComponent(IdGenerator.newId());
  }

  @Override
  public OperationSynch createConstructorElement() {
    return this.obtainConnector(IdGenerator.newId());
  }

  @Override
  public ParameterSynch createMethodElement() {
    return this.obtainPort(IdGenerator.newId());
  }

  @Override
  public NamespaceSynch createTypeElement() {
    return this.obtainLink(IdGenerator.newId());
  }

  @Override
  public DataTypeSynch createEnumElement() {
    return this.obtainSequence(IdGenerator.newId());
  }

}
