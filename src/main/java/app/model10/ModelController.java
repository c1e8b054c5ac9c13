/*
 * Keeps the mode that decides where model changes are reported, and applies changes that arrive as
 * string keys to the nodes of its ProjectTree. Setter and structure methods find or create nodes
 * through ElementLookup, change them with silent setters and then mark them set; most apply
 * methods report a change only for nodes so marked, to the FlatModelHandler in MODE_SIMPLE or the
 * ModelChangeNotifier in MODE_FULL. beginTransaction switches to MODE_SIMPLE and endTransaction
 * flushes the flat log and restores the saved mode, each announcing itself through the command
 * router, so calls must come in begin-then-end pairs. Static helpers derive a directory and base
 * name from a path and ask ProjectFileManager for the project file.
 */
package app.model10;

import java.io.File;

import app.model3.AttributeSynch;
import app.model3.OperationSynch;
import apk.project.ProjectFileManager;
import app.prefs.InitModelRequest;
import app.prefs.TransactionNotifyRequest;
import app.prefs.TranslationModeRequest;
import command.CommandService;
import command.NativeHandler;

public class ModelController {
  /**
   * Most apply methods test only for MODE_SIMPLE and MODE_FULL, so in MODE_NONE and MODE_DETAIL
   * they report nothing.
   */
  public static final int MODE_NONE = 0;
  public static final int MODE_SIMPLE = 1;
  public static final int MODE_FULL = 2;
  public static final int MODE_DETAIL = 3;

  // state keys stored on each TreeItem
  private static final char KIND_INSERT = 'i';
  /**
   * Of these keys only KIND_INSERT and KIND_SET are written in this class, by markInserted and
   * markSet; the rest are only tested by the is* queries.
   */
  private static final char KIND_SET = 's';
  private static final char KIND_CHANGE = 'c';
  private static final char KIND_UPDATE = 'u';
  private static final char KIND_REMOVE = 'r';
  private static final char KIND_DELETE = 'd';

  private ElementLookup elementLookup;
  private ProjectTree view;
  private FlatModelHandler flatHandler;
  private ModelChangeNotifier treeHandler;
  private ProjectXmlWriter serializer;
  private int mode;
  /**
   * When true, changeMode ignores requests, including the switch to MODE_SIMPLE made by
   * beginTransaction; setModeQuiet and storeMode still write the mode.
   */
  private boolean changeLocked;
  /**
   * While true, isChangeAllowed reports false for any node that is not busy, logging the node and
   * a stack trace.
   */
  private boolean updating = false;
  /**
   * One request object is reused for the start (notify true) and the end (notify false) of every
   * transaction.
   */
  private TransactionNotifyRequest transactionEvent = new TransactionNotifyRequest();
  /**
   * savedMode and transactionStart are written only by beginTransaction and read by
   * endTransaction, so an end must follow a begin.
   */
  private int savedMode;
  private long transactionStart;

  ModelController() {
    this.elementLookup = new ElementLookup(this);
    this.view = new ProjectTree(this);
    this.flatHandler = new FlatModelHandler(this);
    this.treeHandler = new ModelChangeNotifier(this);
    this.serializer = new ProjectXmlWriter(this);
    // Each helper receives this controller before the mode is set; the start mode is MODE_FULL
    // (value 2), written through storeMode so no TranslationModeRequest is sent during
    // construction.
    storeMode(2);
  }

  public ElementLookup getElementLookup() {
    return this.elementLookup;
  }

  public ProjectTree getView() {
    return this.view;
  }

  public void changeMode(final int a_mode) {
    // While changes are locked the call does nothing: neither the stored mode nor any listener
    // changes.
    if (!changeLocked) {
      storeMode(a_mode);
      TranslationModeRequest rq = new TranslationModeRequest();
      rq.setMode(getMode());
      // Listeners get the mode just stored, read back through getMode.
      CommandService.getInstance().getRouter().send(rq);
    }
  }

  public void setModeQuiet(final int a_mode) {
    // Writes the mode without sending a TranslationModeRequest and without checking the lock.
    storeMode(a_mode);
  }

  private void storeMode(final int a_mode) {
    mode = a_mode;
  }

  public int getMode() {
    return mode;
  }

  public void enterModeNone() {
    changeMode(MODE_NONE);
  }

  public void enterModeSimple() {
    changeMode(MODE_SIMPLE);
  }

  public void enterModeFull() {
    changeMode(MODE_FULL);
  }

  public void enterModeDetail() {
    changeMode(MODE_DETAIL);
  }

  public void lockChanges() {
    changeLocked = true;
  }

  public void unlockChanges() {
    changeLocked = false;
  }

  public void setUpdating(boolean a_updating) {
    updating = a_updating;
  }

  private boolean isChangeAllowed(TreeItem a_caller) {
    // Any change while updating is refused; the refusal is logged with the calling node and a
    // trace so its source can be found.
    final boolean r = !updating;
    if (!r) {
      NativeHandler.logDebug("!! Code Element Modified during transaction from code : " + a_caller);
      NativeHandler.showTrace();
    }
    return r;
  }

  protected static boolean canModify(TreeItem a_caller) {
    // Returns true when the node has no model or is busy; only an idle node inside a model is
    // checked against the updating flag.
    ModelController m = a_caller.getModel();
    if (m == null) {
      return true;
    }
    if (!a_caller.isBusy()) {
      return m.isChangeAllowed(a_caller);
    }
    return true;
  }

  public void markInserted(final TreeItem n) {
    n.setKey(KIND_INSERT);
  }

  public void markSet(final TreeItem n) {
    n.setKey(KIND_SET);
  }

  public void dispatchUpdate(final TreeItem n) {
    // In MODE_FULL the tree notifier hears of the creation, in MODE_SIMPLE the flat log records
    // it; in the other two modes nothing is sent.
    if (mode == MODE_FULL) {
      treeHandler.notifyCreated(n);
    } else if (mode == MODE_SIMPLE) {
      flatHandler.logChange(n);
    }
    // Containers are initialized in every mode, after any notification has been sent.
    if (n instanceof MemberItemContainer) {
      ((MemberItemContainer) n).initialize2();
    }
  }

  public void applyGroupAdd(MemberItemContainer c) {
    // Like the apply methods that follow, acts only on a node whose key is KIND_SET; a node in any
    // other state produces no notification.
    if (isSet(c)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logUndo(c);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyNameChanged(c);
      }
    }
  }

  public void applyGroupRemove(MemberItemContainer c) {
    if (isSet(c)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveFormat(c);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyClassRenamed(c);
      }
    }
  }

  public void applyElementRemove(TreeItem n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveItem(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyModifierChanged(n);
      }
    }
  }

  public void applyElementSet(TreeItem n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveLayer(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyDotNetModifierChanged(n);
      }
    }
  }

  public void applyTypeC(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveLink(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyTypeModifierChanged(n);
      }
    }
  }

  public void applyTypeD(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveStyle(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyAccessChanged(n);
      }
    }
  }

  public void applyTypeE(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveValue(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyEnumTypeChanged(n);
      }
    }
  }

  public void applyTypeF(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveFont(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyFieldValueChanged(n);
      }
    }
  }

  public void applyTypeG(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveAlign(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyDefaultValueChanged(n);
      }
    }
  }

  public void applyTypeH(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveSize(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyIndexChanged(n);
      }
    }
  }

  public void applyTypeI(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveRotation(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyFieldFlagChanged(n);
      }
    }
  }

  public void applyTypeJ(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveScale(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyFieldBoolChanged(n);
      }
    }
  }

  public void applyTypeK(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveLabel(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyMethodAttributeChanged(n);
      }
    }
  }

  public void applyTypeL(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveCaption(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyMethodPropertyChanged(n);
      }
    }
  }

  public void applyTypeM(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveTitle(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyMethodDocChanged(n);
      }
    }
  }

  public void applyTypeN(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveComment(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyInitialValueChanged(n);
      }
    }
  }

  public void applyTypeO(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveTag(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyClassDocChanged(n);
      }
    }
  }

  public void applyTypeP(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRemoveMark(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyClassAttributeChanged(n);
      }
    }
  }

  /**
   * Takes a NamedEntry rather than a container, but routes by the same set-only, SIMPLE-or-FULL
   * rule.
   */
  public void applyMultiValue(NamedEntry n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logMove(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyProjectInfoChanged(n);
      }
    }
  }

  public void applyTypeQ(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRename(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyCommentChanged(n);
      }
    }
  }

  public void applyClassifier(VSCodeMethod n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logResize(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyReturnTypeCommentChanged(n);
      }
    }
  }

  public void applyTypeR(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logReorder(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyRemoved(n);
      }
    }
  }

  public void applyTypeS(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logGroup(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyReferenceCleared(n);
      }
    }
  }

  /**
   * applyTypeS and applyTypeT log differently in MODE_SIMPLE but send the same
   * notifyReferenceCleared in MODE_FULL.
   */
  public void applyTypeT(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logUngroup(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyReferenceCleared(n);
      }
    }
  }

  public void applyTypeU(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRestyle(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifySynchStateChanged(n);
      }
    }
  }

  public void applyTypeV(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logReparent(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyMethodOwnerChanged(n);
      }
    } else {
      if (mode == MODE_SIMPLE) {
        flatHandler.logReparent(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyMethodOwnerChanged(n);
      }
      n.initialize2();
    }
  }

  public void applyTypeW(MemberItemContainer n) {
    if (isSet(n)) {
      if (mode == MODE_SIMPLE) {
        flatHandler.logRelink(n);
      } else if (mode == MODE_FULL) {
        treeHandler.notifyValueChanged(n);
      }
    }
  }

  public void applyDelegateG(TreeItem e) {
    if (isSet(e)) {
      // The test here is FULL versus everything else, so MODE_NONE and MODE_DETAIL also reach the
      // flat handler; applyDelegateH, applyTypeX and applyTypeY split the same way.
      if (mode == MODE_FULL) {
        treeHandler.notifyStructureAdded(e);
      } else {
        flatHandler.logDelete(e);
      }
    }
  }

  public void applyDelegateH(TreeItem e) {
    if (isSet(e)) {
      if (mode == MODE_FULL) {
        treeHandler.notifyStructureRemoved(e);
      } else {
        flatHandler.logClear(e);
      }
    }
    // Runs whether or not the node was set, so the node always leaves the view's registry.
    notifyRemoved(e);
  }

  public void applyTypeX(MemberItemContainer e) {
    if (isSet(e)) {
      if (mode == MODE_FULL) {
        treeHandler.notifyDependencyAdded(e);
      } else {
        flatHandler.logConnect(e);
      }
    }
  }

  public void applyTypeY(MemberItemContainer e) {
    if (isSet(e)) {
      if (mode == MODE_FULL) {
        treeHandler.notifyDependencyRemoved(e);
      } else {
        flatHandler.logDisconnect(e);
      }
    }
  }

  public boolean isInsert(final TreeItem n) {
    return n.getKey() == KIND_INSERT;
  }

  public boolean isSet(final TreeItem n) {
    return n.getKey() == KIND_SET;
  }

  public boolean isChange(final TreeItem n) {
    return n.getKey() == KIND_CHANGE;
  }

  public boolean isUpdate(final TreeItem n) {
    return n.getKey() == KIND_UPDATE;
  }

  public boolean isRemove(final TreeItem n) {
    return n.getKey() == KIND_REMOVE;
  }

  public boolean isDelete(final TreeItem n) {
    return n.getKey() == KIND_DELETE;
  }

  /**
   * ElementLookup calls this once for each node it creates, which is what lets later lookups by
   * the same id find that node.
   */
  void notifyAdded(final TreeItem x) {
    getView().registerNode(x);
  }

  void notifyRemoved(final TreeItem x) {
    getView().unregisterNode(x);
  }

  private void removeFromModel(MemberItemContainer g) {
    // Only queues the group with the view through addPendingNode; nothing else is done to it in
    // this class.
    getView().addPendingNode(g);
  }

  // manager methods

  public MemberItemContainer findGroup(final String id) {
    // Searches folders only; findElement below searches the view's nodes by name.
    return getView().getFolderByName(id);
  }

  public TreeItem findElement(final String id) {
    return getView().getNodeByName(id);
  }

  protected void addElement(TreeItem n, String g) {
    // The group g is created if no folder with that id exists; markSet comes last, so the node is
    // marked only after it is attached and, for containers, initialized.
    elementLookup.obtainPackage(g).attachElement(n);
    if (n instanceof MemberItemContainer) {
      ((MemberItemContainer) n).initializeSilently();
    }
    markSet(n);
  }

  protected void relinkElement(String e, String g, char kind) {
    MemberItemContainer group = elementLookup.obtainPackage(g);
    // obtainAttribute creates and registers a VSCodeMethod under e when no folder has that id, so
    // relinking an unknown id still yields a node.
    TreeItem elem = elementLookup.obtainAttribute(e);
    group.attachElement(elem);
    if (elem instanceof MemberItemContainer) {
      ((MemberItemContainer) elem).setStateSilently(kind);
    }
    markSet(elem);
  }

  protected void deleteElement(String e, char kind) {
    TreeItem n = elementLookup.obtainAttribute(e);
    if (n == null) {
      NativeHandler.logDebug("xxxxxx Can't find codeElement to delete xxxxxxx CodeElementDeletedInCode::: " + n + ", " + e);
      elementLookup.dumpElements();
    }
    // A container has its children refreshed before it is queued as pending in the view; a node of
    // any other kind is left alone.
    if (n instanceof MemberItemContainer) {
      MemberItemContainer cn = (MemberItemContainer) n;
      cn.refreshChildrenSilently();
      removeFromModel(cn);
    }
  }

  protected void connectElements(String supalias, String subalias) {
    // Makes group supalias a child of group subalias, creating either when absent:
    // connectElements("A", "B") puts A under B.
    elementLookup.obtainPackage(subalias).addChildSilently(elementLookup.obtainPackage(supalias));
  }

  protected void setGroupChild(String alias, String alias2) {
    MemberItemContainer r = elementLookup.obtainPackage(alias2);
    // findChild looks up alias among the children of group alias2, which is created if absent, and
    // that child is removed without notification.
    r.removeChildSilently(r.findChild(alias));
  }

  protected void finishElement(String key) {
    // Creates the group if absent before calling unregister on it.
    elementLookup.obtainPackage(key).unregister();
  }

  protected void clearReference(String key) {
    // Clears a VSCodeMethod's owner or a VSCodeField's field type; since the key goes through
    // obtainAttribute, an unknown key creates a VSCodeMethod and clears its owner.
    TreeItem n = elementLookup.obtainAttribute(key);
    if (n instanceof VSCodeMethod) {
      ((VSCodeMethod) n).setOwner3((OperationSynch) null);
    } else if (n instanceof VSCodeField) {
      ((VSCodeField) n).setFieldType((AttributeSynch) null);
    }
  }

  public void setStringProperty(String k, String v) {
    // The setters below share one pattern: look the key up, apply the value by node kind, then
    // mark the node set; when the node is none of the listed kinds, including a null lookup, they
    // return early and mark nothing.
    MemberItemContainer g = findGroup(k);
    if (g instanceof SimpleNode) {
      ((SimpleNode) g).setNameQuietly(v);
    } else if (g instanceof MemberItem) {
      ((MemberItem) g).setShortNameSilently(v);
    } else if (g instanceof VSCodeField) {
      ((VSCodeField) g).setNameSilently(v);
    } else if (g instanceof VSCodeMethod) {
      ((VSCodeMethod) g).setNameSilently(v);
    } else if (g instanceof IndexedNode) {
      ((IndexedNode) g).setNameQuietly(v);
    } else if (g instanceof TertiaryNode) {
      ((TertiaryNode) g).setNameQuietly(v);
    } else if (g instanceof PrimaryNode) {
      ((PrimaryNode) g).setNameQuietly(v);
    } else {
      return;
    }
    markSet(g);
  }

  public void setFlagString(String k, String v) {
    MemberItemContainer e = findGroup(k);
    if (e instanceof MemberItem) {
      ((MemberItem) e).setNameSilently(v);
      markSet(e);
    }
  }

  public void setIntProperty(String k, int v) {
    // Unlike setStringProperty this searches all nodes with findElement, so kinds that
    // ElementLookup finds that way, such as InstanceTypeNode and ExtendedEntry, can also receive
    // the value.
    TreeItem n = findElement(k);
    if (n instanceof MemberItem) {
      ((MemberItem) n).setModifiersSilently(v);
    } else if (n instanceof VSCodeField) {
      ((VSCodeField) n).setSizeSilently(v);
    } else if (n instanceof VSCodeMethod) {
      ((VSCodeMethod) n).setSizeSilently(v);
    } else if (n instanceof IndexedNode) {
      ((IndexedNode) n).setPositionQuietly(v);
    } else if (n instanceof PrimaryNode) {
      ((PrimaryNode) n).setOrderQuietly(v);
    } else if (n instanceof InstanceTypeNode) {
      ((InstanceTypeNode) n).setValueSilently(v);
    } else if (n instanceof ExtendedEntry) {
      ((ExtendedEntry) n).setIndexQuietly(v);
    } else {
      return;
    }
    markSet(n);
  }

  public void setIntProperty2(String k, int v) {
    TreeItem n = findElement(k);
    // Same dispatch as setIntProperty into a second integer slot per kind, except that MemberItem
    // gets the notifying setModifiersNotify rather than a silent setter.
    if (n instanceof MemberItem) {
      ((MemberItem) n).setModifiersNotify(v);
    } else if (n instanceof VSCodeField) {
      ((VSCodeField) n).setOffsetSilently(v);
    } else if (n instanceof VSCodeMethod) {
      ((VSCodeMethod) n).setOffsetSilently(v);
    } else if (n instanceof IndexedNode) {
      ((IndexedNode) n).setLevelQuietly(v);
    } else if (n instanceof PrimaryNode) {
      ((PrimaryNode) n).setPositionQuietly(v);
    } else if (n instanceof InstanceTypeNode) {
      ((InstanceTypeNode) n).setIndexSilently(v);
    } else if (n instanceof ExtendedEntry) {
      ((ExtendedEntry) n).setLevelQuietly(v);
    } else {
      return;
    }
    markSet(n);
  }

  public void setNameProperty(String k, String v) {
    TreeItem n = findElement(k);
    // String values from here on pass through DelimitedText.unescape before they are stored.
    if (n instanceof VSCodeField) {
      ((VSCodeField) n).setLabelSilently(DelimitedText.unescape(v));
    } else if (n instanceof VSCodeMethod) {
      ((VSCodeMethod) n).setTypeNameSilently(DelimitedText.unescape(v));
    } else if (n instanceof IndexedNode) {
      ((IndexedNode) n).setCaptionQuietly(DelimitedText.unescape(v));
    } else if (n instanceof PrimaryNode) {
      ((PrimaryNode) n).setTypeNameQuietly(DelimitedText.unescape(v));
    } else {
      return;
    }
    markSet(n);
  }

  public void setCharProperty(String k, char v) {
    TreeItem n = findElement(k);
    if (n instanceof MemberItem) {
      ((MemberItem) n).setSeparatorSilently(v);
    } else if (n instanceof VSCodeField) {
      ((VSCodeField) n).setModifierSilently(v);
    } else if (n instanceof VSCodeMethod) {
      ((VSCodeMethod) n).setModifierSilently(v);
    } else {
      return;
    }
    markSet(n);
  }

  public void setVisibilityString(String k, String v) {
    TreeItem e = findElement(k);
    if (e instanceof MemberItem) {
      ((MemberItem) e).setFullNameSilently(DelimitedText.unescape(v));
      markSet(e);
    }
  }

  public void setTagString(String k, String v) {
    MemberItemContainer e = findGroup(k);
    if (e instanceof VSCodeField) {
      ((VSCodeField) e).setValueSilently(DelimitedText.unescape(v));
      markSet(e);
    }
  }

  public void setTypeString(String k, String v) {
    MemberItemContainer g = findGroup(k);
    if (g instanceof IndexedNode) {
      ((IndexedNode) g).setLabelQuietly(DelimitedText.unescape(v));
    } else if (g instanceof TertiaryNode) {
      ((TertiaryNode) g).setSubtitleQuietly(DelimitedText.unescape(v));
    } else if (g instanceof PrimaryNode) {
      ((PrimaryNode) g).setSubtitleQuietly(DelimitedText.unescape(v));
    } else {
      return;
    }
    markSet(g);
  }

  public void setOrdinalProperty(String k, int v) {
    MemberItemContainer g = findGroup(k);
    if (g instanceof IndexedNode) {
      ((IndexedNode) g).setIndex2(v);
    } else if (g instanceof TertiaryNode) {
      ((TertiaryNode) g).moveTo(v);
    } else if (g instanceof PrimaryNode) {
      ((PrimaryNode) g).moveTo(v);
    } else {
      return;
    }
    markSet(g);
  }

  public void setFlagOn(String k, boolean v) {
    MemberItemContainer e = findGroup(k);
    if (e instanceof VSCodeField) {
      ((VSCodeField) e).setStaticSilently(v);
      markSet(e);
    }
  }

  public void setFlagOff(String k, boolean v) {
    MemberItemContainer e = findGroup(k);
    if (e instanceof VSCodeField) {
      ((VSCodeField) e).setAbstractSilently(v);
      markSet(e);
    }
  }

  public void setTypeNameProperty(String k, String v) {
    MemberItemContainer e = findGroup(k);
    if (e instanceof VSCodeMethod) {
      ((VSCodeMethod) e).setDefaultValueSilently(DelimitedText.unescape(v));
      markSet(e);
    }
  }

  public void setDefaultProperty(String e, String v) {
    MemberItemContainer m = findGroup(e);
    if (m instanceof VSCodeMethod) {
      ((VSCodeMethod) m).setSignatureSilently(DelimitedText.unescape(v));
      markSet(m);
    }
  }

  public void setBodyProperty(String k, String v) {
    MemberItemContainer m = findGroup(k);
    if (m instanceof VSCodeMethod) {
      ((VSCodeMethod) m).setDocumentationSilently(DelimitedText.unescape(v));
      markSet(m);
    }
  }

  public void setMultiplicityProperty(String e, String v) {
    MemberItemContainer m = findGroup(e);
    if (m instanceof MemberItem) {
      ((MemberItem) m).setQualifiedNameSilently(DelimitedText.unescape(v));
    } else if (m instanceof VSCodeField) {
      ((VSCodeField) m).setTypeNameSilently(DelimitedText.unescape(v));
    } else if (m instanceof VSCodeMethod) {
      ((VSCodeMethod) m).setStereotypeSilently(DelimitedText.unescape(v));
    } else if (m instanceof IndexedNode) {
      ((IndexedNode) m).setTextQuietly(DelimitedText.unescape(v));
    } else {
      return;
    }
    markSet(m);
  }

  public void setRoleString(String k, String v) {
    MemberItemContainer e = findGroup(k);
    if (e instanceof MemberItem) {
      ((MemberItem) e).setGenericNameSilently(DelimitedText.unescape(v));
      markSet(e);
    }
  }

  public void setDocString(String k, String v) {
    MemberItemContainer e = findGroup(k);
    if (e instanceof MemberItem) {
      ((MemberItem) e).setGenericSuffixSilently(DelimitedText.unescape(v));
      markSet(e);
    }
  }

  public void setPairProperty(String k, String u, String v) {
    // There is no type check: k must name an existing NamedEntry, otherwise the cast or the call
    // throws.
    NamedEntry n = (NamedEntry) findElement(k);
    n.setNameAndArgs(DelimitedText.unescape(u), DelimitedText.unescape(v));
    markSet(n);
  }

  public void setOwnerProperty(String k, String v) {
    // Goes through obtainPackage, so an unknown key creates a node; the node is marked set
    // whatever its kind.
    MemberItemContainer e = elementLookup.obtainPackage(k);
    e.setDescriptorSilently(DelimitedText.unescape(v));
    markSet(e);
  }

  public void setQualifierProperty(String k, String v) {
    MemberItemContainer e = elementLookup.obtainPackage(k);
    if (e instanceof VSCodeMethod) {
      ((VSCodeMethod) e).setAnnotationSilently(DelimitedText.unescape(v));
      markSet(e);
    }
  }

  public void activateElement(final String e) {
    MemberItemContainer c = elementLookup.obtainPackage(e);
    c.refreshSilently();
    markSet(c);
  }

  public void deactivateElement(final String e) {
    MemberItemContainer c = elementLookup.obtainPackage(e);
    // Differs from activateElement only in calling refreshName instead of refreshSilently; both
    // create the group if absent and mark it set.
    c.refreshName();
    markSet(c);
  }

  public void linkTarget(final String e, final String t) {
    MemberItemContainer c = elementLookup.obtainPackage(e);
    // Both the element and its new parent go through obtainPackage, so either is created when
    // absent.
    c.setParentElementSilently(elementLookup.obtainPackage(t));
    markSet(c);
  }

  public void setCharValue(final String e, final char k) {
    MemberItemContainer n = elementLookup.obtainPackage(e);
    n.setStateSilently(k);
    // markSet runs after the state char is written, so the node's key ends as KIND_SET and later
    // apply calls report it.
    markSet(n);
  }

  public void addChildElement(final String a_key, final VSCodeMethod n) {
    MemberItemContainer e = findGroup(a_key);
    // n is added, initialized and marked set only when the key names a MemberItem; otherwise n is
    // left untouched.
    if (e instanceof MemberItem) {
      ((MemberItem) e).addChildSilently(n);
      n.initializeSilently();
      markSet(n);
    }
  }

  public void setReferenceProperty(final String k, final String v) {
    MemberItemContainer n = elementLookup.obtainPackage(k);
    if (n instanceof MemberItem) {
      ((MemberItem) n).setRawName(DelimitedText.unescape(v));
    } else if (n instanceof SimpleNode) {
      ((SimpleNode) n).setDisplayName(DelimitedText.unescape(v));
    }
    // markSet runs even when the node is neither a MemberItem nor a SimpleNode.
    markSet(n);
  }

  // transactions
  void beginTransaction() {
    // In MODE_NONE no transaction starts: no mode switch, no event and no timing.
    if (getMode() == MODE_NONE) {
      return;
    }
    NativeHandler.logDebug("=====================================START TRANSACTION");
    transactionStart = System.currentTimeMillis();
    // The mode is saved before the switch to MODE_SIMPLE, so changes inside the transaction go to
    // the flat log and endTransaction can restore it; since the switch goes through changeMode, a
    // locked controller keeps its mode.
    savedMode = getMode();
    enterModeSimple();
    transactionEvent.setNotify(true);
    CommandService.getInstance().getRouter().send(transactionEvent);
  }

  void endTransaction() {
    if (getMode() == MODE_NONE) {
      return;
    }
    // The flat log is flushed before listeners hear that the transaction has ended.
    flushUpdates();
    transactionEvent.setNotify(false);
    CommandService.getInstance().getRouter().send(transactionEvent);
    long et = System.currentTimeMillis() - transactionStart;
    NativeHandler.logDebug("----------------------------------------END TRANSACTION : time = " + et);
    // Restores the saved mode through changeMode, which sends a TranslationModeRequest unless
    // changes are locked.
    changeMode(savedMode);
  }

  private void flushUpdates() {
    flatHandler.flush();
  }

  // save and notify
  protected boolean isKnown(String x) {
    // Returns the result of flatHandler.loadTransactions for this key.
    return flatHandler.loadTransactions(x);
  }

  public void saveAndNotify(ProjectTree view, String path) {
    int m = getMode();
    // MODE_DETAIL is held while writing, so the apply methods that test for MODE_SIMPLE or
    // MODE_FULL send nothing; with no finally, an exception from writeProject leaves the mode at
    // MODE_DETAIL.
    storeMode(MODE_DETAIL);
    serializer.writeProject(view, path);
    InitModelRequest dh = new InitModelRequest();
    dh.setCommandId(path);
    CommandService.getInstance().getRouter().send(dh);
    // Restores through storeMode, so no mode request is sent and the lock is not checked.
    storeMode(m);
  }

  protected void swapElements(MemberItemContainer m1, MemberItemContainer m2) {
    // Pairs are tracked only in MODE_SIMPLE; in every other mode the call is ignored.
    if (mode != MODE_SIMPLE) {
      return;
    }
    flatHandler.track(m1, m2);
  }

  public MemberItemContainer[] getAllGroups() {
    // Returns what the flat handler holds as pending; the view is not read.
    return flatHandler.pending();
  }

  public void clearModel() {
    // Resets only the flat handler; the view's registered nodes are not touched here.
    flatHandler.reset();
  }

  public static String exportFile(String path, boolean symDiff) {
    File f = exportFileForName(path, symDiff);
    // Returns null when no project file was prepared for the path.
    if (f != null) {
      return f.getAbsolutePath();
    }
    return null;
  }

  public static File exportFileForName(String path, boolean symDiff) {
    File f = new File(path);
    // For "/work/app.model" the directory is "/work" and the base name "app"; both go to
    // ProjectFileManager.
    String dirname = f.getParent();
    String basename = baseName(path);
    return prepareProjectFile(dirname, basename, symDiff);
  }

  public static File prepareProjectFile(String dirname, String basename, boolean symetricDelta) {
    // The symmetric-delta flag and a null argument are passed straight to findOrConvertProject;
    // the result is logged and returned unchanged.
    File f = ProjectFileManager.getInstance().findOrConvertProject(dirname, basename, null, symetricDelta);
    NativeHandler.logDebug("........ prepare uml project file 2 : " + dirname + ", " + basename + ", " + symetricDelta + ", " + f);
    return f;
  }

  public static File prepareProjectDir(String path) {
    File f = new File(path);
    String dirname = f.getParent();
    String basename = baseName(path);
    return ProjectFileManager.getInstance().getProjectFile(dirname, basename);
  }

  // file name between the last path separator and the last dot
  private static String baseName(String path) {
    // A forward slash wins; a backslash is used only when the path has no forward slash at all.
    int e = path.lastIndexOf('/');
    if (e == -1) {
      e = path.lastIndexOf('\\');
    }
    int f = path.lastIndexOf('.');
    // A dot at or before the separator belongs to a directory: for "dir.v2/file", e is 6 and f is
    // 3, so f becomes the length and the result is "file"; "/a/b/model.xml" gives "model"; with no
    // separator e is -1 and the name starts at index 0.
    if (f <= e) {
      f = path.length();
    }
    return path.substring(e + 1, f);
  }

}
