/*
 * Tracks one model class in code generation: its model element, the code tree node it is shown
 * under, the generated source file and the source path it is filed under. Its state moves among
 * the short constants through the mark and transition methods. A move the code does not expect is
 * logged as a RuntimeException but is still carried out. setGenerateOwner and setSourcePath keep
 * two-way links, so the node's payload and the path's resources point back at this item.
 */
package app.talmeza;

import java.util.Iterator;

import app.core.SourceFile;
import app.model.AssociationEnd;
import app.model.ModelElement3;
import app.model.ModelUtil;
import model.tree2.ElementNode;
import app.util.Logger;

public class GenerateItem
{
  private ModelElement3 classModel;
  private ElementNode generatedSource;
  private SourceFile file;
  private FileSource sourcePath;

  private GenerateItemCollection owner;
  private String codeFileName;

  /**
   * Marks that frozenState holds no saved state. It lies outside the range 0 to 4 of the public
   * state constants.
   */
  private static final short UNSET = -1;
  public static final short STATE_CLEAR = 0;
  public static final short STATE_DIRTY = 1;
  public static final short STATE_SKIP = 2;
  public static final short STATE_GENERATE = 3;
  public static final short STATE_SUSPEND = 4;

  /**
   * The constructor and the field initializer both start an item in STATE_DIRTY.
   */
  GenerateItem() {
    setState(STATE_DIRTY);
  }

  private short state = STATE_DIRTY;

  private void setState(short newState) {
    this.state = newState;
  }

  public short getState() {
    return state;
  }

  public boolean isDirtyState() {
    return state == STATE_DIRTY;
  }

  public boolean isClearState() {
    return state == STATE_CLEAR;
  }

  /**
   * Tests for STATE_SKIP, the state that markGenerate and skip set and that toDebugString prints
   * as "generate".
   */
  public boolean isGenerateState() {
    return state == STATE_SKIP;
  }

  /**
   * Tests for STATE_GENERATE, the state that markFrozen sets.
   */
  public boolean isFrozenState() {
    return state == STATE_GENERATE;
  }

  /**
   * Expected only from STATE_GENERATE. From any other state the move is logged and the state still
   * becomes STATE_CLEAR.
   */
  public void markClear()
  {
    if (isClearState()) return;
    if (!isFrozenState())
      Logger.logThrowable(new RuntimeException("invalid state to switch from " + state + " to " + STATE_CLEAR));
    setState(STATE_CLEAR);
  }

  /**
   * Expected from STATE_CLEAR or STATE_GENERATE.
   */
  public void markDirty()
  {
    if (isDirtyState()) return;
    if (!isClearState() && !isFrozenState())
      Logger.logThrowable(new RuntimeException("invalid state to switch from " + state + " to " + STATE_DIRTY));
    setState(STATE_DIRTY);
  }

  /**
   * Expected only from STATE_DIRTY. After moving to STATE_SKIP it collapses the holder of the
   * linked code node, when there is one.
   */
  public void markGenerate()
  {
    if (isGenerateState()) return;
    if (!isDirtyState())
      Logger.logThrowable(new RuntimeException("invalid state to switch from " + state + " to " + STATE_SKIP));
    setState(STATE_SKIP);
    ElementNode node = getGenerateOwner();
    if (node != null) {
    	node.getOwnerHolder().setExpanded(false);
    }
  }

  /**
   * Expected from STATE_SKIP or STATE_CLEAR, and moves to STATE_GENERATE.
   */
  public void markFrozen()
  {
    if (isFrozenState()) return;
    if (!isGenerateState() && !isClearState())
      Logger.logThrowable(new RuntimeException("invalid state to switch from " + state + " to " + STATE_GENERATE));
    setState(STATE_GENERATE);
  }

  /**
   * Works like markClear but is expected from STATE_SKIP.
   */
  public void unmarkClear()
  {
    if (isClearState()) return;
    if (!isGenerateState())
      Logger.logThrowable(new RuntimeException("invalid state to switch from " + state + " to " + STATE_CLEAR));
    setState(STATE_CLEAR);
  }

  /**
   * Expected from STATE_DIRTY. The net result is STATE_CLEAR, because the STATE_SKIP written first
   * is overwritten at once.
   */
  public void consume()
  {
    if (!isDirtyState())
      Logger.logThrowable(new RuntimeException("invalid state to consume from " + state + " to " + STATE_CLEAR));
    setState(STATE_SKIP);
    setState(STATE_CLEAR);
  }

  /**
   * Expected from STATE_CLEAR and ends in STATE_SKIP. saveOptions uses this to move clear items
   * into the state it then hands to the connector listener.
   */
  public void skip()
  {
    if (!isClearState())
      Logger.logThrowable(new RuntimeException("invalid state to skip from " + state + " to " + STATE_SKIP));
    setState(STATE_DIRTY);
    setState(STATE_SKIP);
  }

  /**
   * Holds at most one saved state. freezeState and unfreezeState must alternate: a second freeze,
   * or an unfreeze with nothing frozen, throws.
   */
  private short frozenState = UNSET;
  public void freezeState() {
    if (frozenState == UNSET)
      frozenState = getState();
    else
      throw new RuntimeException("The state is already freezed");
  }

  public void unfreezeState() {
    if (frozenState != UNSET) {
      // Restores the saved state without any transition check, then resets to UNSET so that a new
      // freeze is allowed.
      setState(frozenState);
      frozenState = UNSET;
    }
    else
      throw new RuntimeException("The state is not yet freezed");
  }

  private boolean realtime;

  public void setRealtime(boolean b) {
    realtime = b;
  }
  
  public boolean isRealtime() {
    return realtime;
  }
  
	private boolean realtimeFlag;
	/**
	 * saveOptions writes this flag, not realtime, into the item's "realtime" attribute.
	 */
	private boolean skipFlag;

	public void setRealtimeFlag(boolean b) {
		realtimeFlag = b;
	}

	public boolean isRealtimeFlag() {
		return this.realtimeFlag;
	}

	public void setSkipFlag(boolean b) {
		skipFlag = b;
	}

	public boolean isSkipFlag() {
		return this.skipFlag;
	}


public void setOwner(GenerateItemCollection owner) {
    this.owner = owner;
  }

  public ModelElement3 getClassModel() {
    return classModel;
  }

  public void setClassModel(ModelElement3 clsUnit)
  {
    classModel = clsUnit;
  }

  /**
   * Keeps the node payloads in step: the old node's payload is cleared and the new node's payload
   * points at this item, and null simply detaches. The early return for the same node stops its
   * payload from being cleared and then set again.
   */
  public void setGenerateOwner(ElementNode node)
  {
    if (generatedSource == node) return;
    if (generatedSource != null)
      generatedSource.setPayload(null);
    generatedSource = node;
    if (generatedSource != null)
      generatedSource.setPayload(this);
  }

  public ElementNode getGenerateOwner()
  {
    return generatedSource;
  }

  /**
   * Returns the SourceFile field, not the code node held in the generatedSource field.
   */
  public SourceFile getGeneratedSource()
  {
    return file;
  }

  public void setFile(SourceFile file)
  {
    this.file = file;
  }

  public FileSource getSourcePath() {
    return sourcePath;
  }

  /** The source path, under the name the reverse session reads it by. */
  /** The source path the item's file is generated under. */
  public FileSource getFolder() {
    return getSourcePath();
  }

  public FileSource getFileSource() {
    return getSourcePath();
  }

  /**
   * Moves the item from the old path's resources to the new path's resources. Passing the same
   * path does nothing.
   */
  public void setSourcePath(FileSource path) {
    if (sourcePath == path) return;
    if (sourcePath != null)
      sourcePath.removeResource(this);
    sourcePath = path;
    if (sourcePath != null)
      sourcePath.addResource(this);
  }

/**
 * Drops the source path and clears the code signatures of the class model.
 */
  void detachSourcePath() {
    if (sourcePath != null) {
      sourcePath = null;
    }
    // The class model must already be set, because clearSignatures dereferences it.
    clearSignatures(getClassModel());
    if (generatedSource != null)
      generatedSource.isReadOnly();
  }

  /**
   * Clears "codeSignature" on the class and its attributes, operations, operation parameters,
   * directly nested classes, generalizations, realizations and navigable association ends. For a
   * nested class only its own signature is cleared, not those of its members. A null iterator or
   * array counts as empty.
   */
  private void clearSignatures(ModelElement3 clsUnit)
  {
    clearSignature(clsUnit);
    Iterator it = clsUnit.childIterator("Attribute");
    if (it != null) {
      while(it.hasNext()) {
        clearSignature((ModelElement3)it.next());
      }
    }
    Iterator ops = clsUnit.childIterator("Operation");
    if (ops != null) {
      while(ops.hasNext()) {
        ModelElement3 op = (ModelElement3)ops.next();
        clearSignature(op);
        Iterator itp = op.childIterator("Parameter");
        if (itp != null) {
          while(itp.hasNext()) {
            clearSignature((ModelElement3)itp.next());
          }
        }
      }
    }
    Iterator nested = clsUnit.childIterator("Class");
    if (nested != null) {
      while(nested.hasNext()) {
        clearSignature((ModelElement3)nested.next());
      }
    }
    ModelElement3[] rels = ModelUtil.getToGeneralizations(clsUnit);
    int size = (rels != null)? rels.length : 0;
    for(int i=0; i<size; i++) {
      clearSignature(rels[i]);
    }
    rels = ModelUtil.getToRealizations(clsUnit);
    size = (rels != null)? rels.length : 0;
    for(int i=0; i<size; i++) {
      clearSignature(rels[i]);
    }
    AssociationEnd[] ends = ModelUtil.getNavigableAssociationEnds(clsUnit);
    size = (ends != null)? ends.length : 0;
    for(int i=0; i<size; i++) {
      clearSignature(ends[i]);
    }
  }

  private void clearSignature(ModelElement3 elem)
  {
    elem.setModelPropertyAsString("codeSignature", null);
  }

  // remove from its owner
  void notifyOwner() {
    // setOwner must be called first. With no owner set this throws a NullPointerException.
    owner.remove(this);
  }

  public String toDebugString() {
    StringBuffer buf = new StringBuffer("GenerateItem=");
    buf.append(hashCode());
    buf.append(": ");
    ModelElement3 clsUnit = getClassModel();
    if (clsUnit != null) {
      buf.append("className=");
      buf.append(clsUnit.getName());
      buf.append(", ");
    }
    buf.append("state=");
    // STATE_SKIP prints as "generate". For STATE_GENERATE or STATE_SUSPEND the text ends at
    // "state=".
    switch(getState()) {
      case STATE_CLEAR: buf.append("clear"); break;
      case STATE_DIRTY: buf.append("dirty"); break;
      case STATE_SKIP: buf.append("generate"); break;
      default: break;
    }
    return buf.toString();
  }

  public void setCodeFileName(String fn) {
		codeFileName = fn;
	}

	public String getCodeFileName() {
		return codeFileName;
	}

  /** The class the item generates: its generate owner. */
  public void setClassNode(ElementNode node)
  {
    setGenerateOwner(node);
  }

  /** The item's class now lives in this file. */
  public void register(SourceFile file)
  {
    setFile(file);
  }

  public void setSourceFile(SourceFile file)
  {
    setFile(file);
  }

  /** setFile, under the name the queries hand the holder's meta element by. */
  public void setMetaElement(SourceFile file)
  {
    setFile(file);
  }
}
