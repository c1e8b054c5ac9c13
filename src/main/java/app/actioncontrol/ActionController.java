package app.actioncontrol;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.util.Logger;
import v.action.ActionBase;
import v.action.ActionList;
import v.actionhandler.ActionHandlerRegistry;

/**
 * The class is work as mediator between observable diagram and (observer/listener) event (reaction).
 */

public class ActionController {

  /**
   * 1 vector of postexception action site
   */
  private Vector pendingActions = new Vector();

  /**
   * 2 table of factory , keyed by classcodeelement.chartype indexing by string
   */
  private Hashtable actionsByChar = new Hashtable();

  /**
   * 3 vector of visited element code site
   */
  private Vector observedElements = new Vector();

  /**
   * 4 list of Sync action site
   */
  private ActionList syncQueue = new ActionList();

  /**
   * 5 action host
   */
  private ActionHost host = null;

  /**
   * 6 Exception action queue
   */
  private ActionList exceptionQueue = new ExceptionActionQueue(this);

  /**
   * enqueue exception action
   */
  public void enqueueException(ActionBase anAction) {
    exceptionQueue.addAction(anAction);
  }

  /**
     * constructor
     */
  public ActionController(ActionHost theHost) {
    // Links host and controller both ways; a null host fails here with a NullPointerException.
    host = theHost;
    host.setActionController(this);
  }

  /**
   * get the host
   *
   */
  public ActionHost getHost() {
    return host;
  }

  /**
   * check interested element
   */
  public void observe(ModelElement2 anElement) {
    if (anElement != null) {
      observedElements.add( anElement);
    }
  }

  /**
   * is interested element : when we visit an element we add to interested element vector.
   * after that we can check again about element revisiting by use this method
   */
  public boolean isObserved(ModelElement2 anElement) {
    // Membership uses equals on the vector, so each lookup is linear in the number of observed
    // elements.
    if (observedElements.contains( anElement)) {
      return true;
    }
    return false;
  }


  /**
   * get action for element , the called method use element type char
   */
  public ActionHandlerRegistry getActionFor(ModelElement2 element) {
    return this.lookupAction(element.getTypeChar());
  }

  /**
   * lookup action by give the code element identifier char type
   */
  public ActionHandlerRegistry lookupAction(char aType) {
    return (ActionHandlerRegistry) actionsByChar.get(String.valueOf(aType));
  }

  /**
   * register action based on action-element type
   */
  public void registerAction(char elementType, ActionHandlerRegistry factory) {
    // String.valueOf never returns null, so only a null factory is ignored; a second factory for
    // the same char replaces the first.
    if (String.valueOf(elementType) != null) {
      if (factory != null) {
        actionsByChar.put(String.valueOf(elementType), factory);
      }
    }
  }

  /**
   * operation visit and register aspects as a reaction
   */
  public void processElement(ModelElement2 member) {
    /**
     * if it's an interested element and not visited
     * 1 lookup its factory
     * 2 add observable element
     * 3 execute factory to get reaction class
     */

    if (member != null) {
      // root elements are skipped
      if (member instanceof DefaultRoot) {
        return;
      } else {
        ActionHandlerRegistry afactory = (ActionHandlerRegistry)
            actionsByChar.get(String.valueOf(member.getTypeChar()));
        if (afactory != null) {
          // An element is queued at most once per controller because observed elements are never
          // cleared, not even by commitAll.
          if (isObserved(member) == false) {
            observe(member);
            ActionBase reaction = afactory.getHandler(member);
            addSyncAction(reaction);
          }
        }
      }
    }
  }

  /**
   * add sync action
   */
  public void addSyncAction(ActionBase anAction) {
    syncQueue.addAction(anAction);
  }

  /**
   * commit all queued actions, then clear the queues
   */
  public void commitAll() {
    // Phase order is sync, post sync, exception, then pending actions, which only the first two
    // phases can fill.
    host.onPrepare();
    commitSyncPhase();
    commitPostSyncPhase();
    commitExceptionPhase();
    commitPendingActions();
    host.onFinish();
    //clear current sync queue
    syncQueue.clear();
    //clear current exception action queue
    exceptionQueue.clear();
    //clear current pending action queue
    pendingActions.clear();
  }

  public void flushHost() {
    if (host != null) {
      host.onPrepare();
    }

  }

  /**
   * executes an action directly against the host
   */
  protected void executeAction(ActionBase anAction) {
    // Fails with a NullPointerException if the action has no diagram, before the try block is
    // reached.
    ActionLogger.log("===============commit reaction ExecuteSync = " +
                     anAction.getClass().getName() + " elemt = " +
                     anAction.getDiagram().getName());
    try {
      anAction.execute(host);
    }
    catch (Exception ex) {
      Logger.logError(ex);
    }
  }

  /**
   * runs the actions that asked for a reaction, first the sync part then the post part
   */
  private void commitPendingActions() {
    // Works on a snapshot array so entries added during execution are not visited in this pass.
    int count = pendingActions.size();
    if (count > 0) {
      Object[] actions = pendingActions.toArray();
      beginSync();
      for (int i = 0; i < count; i++) {
        ActionBase action = (ActionBase) actions[i];
        beforeExecuteAction(action);
        executeAction(action);
        afterExecuteAction(action);
      }
      endSync();
      beginPostSync();
      for (int i = 0; i < count; i++) {
        ActionBase action = (ActionBase) actions[i];
        beforePostSyncAction(action);
        ActionLogger.log("================commit reaction PostSync = " +
                         action.getClass().getName() + " elemt = " +
                         action.getDiagram().getName());
        try {
          // The post part of a pending action calls revert, after every pending action has run
          // execute.
          action.revert(host);
        }
        catch (Exception ex) {
          Logger.logError(ex);
        }
        afterPostSyncAction(action);
      }
      endPostSync();
    }
  }

  /**
   * whenever start sync phase override this method
   */
  protected void beginSync() {

  }

  /**
   * whenever end sync phase override this method
   */
  protected void endSync() {

  }

  /**
  * whenever start post phase override this method
  */
  protected void beginPostSync() {

  }

  /**
   * whenever start exception phase override this method
   */
  protected void beginException() {

  }

  /**
   * whenever end post phase override this method
   */
  protected void endPostSync() {

  }

  /**
   * whenever end exception phase override this method
   */
  protected void endException() {

  }

  /**
  * before post action execution, this method invoked
  */
  protected void beforePostSyncAction(ActionBase anAction) {

  }

  /**
   * before exception action execution, this method invoked
   */
  protected void beforeExceptionAction(ActionBase anAction) {

  }

  /**
  * before non post action execution, this method invoked
  */
  protected void beforeExecuteAction(ActionBase anAction) {

  }

  /**
   * after post action execution, this method invoked
   */
  protected void afterPostSyncAction(ActionBase anAction) {

  }

  /**
   * after exception action execution, this method invoked
   */
  protected void afterExceptionAction(ActionBase anAction) {

  }

  /**
  * after non post action execution, this method invoked
  */
  protected void afterExecuteAction(ActionBase anAction) {

  }

  /**
   * commit exception actions
   */
  private void commitExceptionPhase() {
    beginException();
    int count = exceptionQueue.getSize();
    if (count > 0) {
      ActionBase[] actions = exceptionQueue.toArray();
      for (int i = 0; i < count; i++) {
        /**
         * pre beform action
         */
        beforeExceptionAction(actions[i]);
        /**
         * do task action
         */
        ActionLogger.log("================commitExceptionCasePostSync = " +
                         actions[i].getClass().getName() + " elemt = " +
                         actions[i].getDiagram().getName());
        try {
          // Only actions whose priority is neither high nor medium are reverted in the exception
          // phase.
          if ((actions[i].getPriority() != ActionBase.PRIORITY_HIGH) &&
              (actions[i].getPriority() != ActionBase.PRIORITY_MEDIUM)) {
            actions[i].revert(host);
          }
        }
        catch (Exception ex) {
          Logger.logError(ex);
        }
        /**
         * after perform action
         */
        afterExceptionAction(actions[i]);

      } //end for
    }
    endException();
  }

  /**
   * used internally by commit
   */
  /**
   * commits one queued action in the sync phase; a controller that must run it inside a command
   * overrides this and calls back here
   */
  public void commitSyncAction(ActionBase anAction) {
    commitExecuteSync(anAction);
  }

  /** Prepares the host before actions are applied to it directly: flushHost. */
  public void beforeApply() {
    flushHost();
  }

  /** Queues the sync actions of the code elements; the number queued now (processCodeElements). */
  public int addElements(ModelElement2[] elements) {
    return processCodeElements(elements);
  }

  /** The queued sync actions (getSyncActions). */
  public ActionBase[] getActions() {
    return getSyncActions();
  }

  protected void commitExecuteSync(ActionBase anAction) {
    ActionLogger.log("===============commitExecuteSync = " +
                     anAction.getClass().getName() + " elemt = " +
                     anAction.getDiagram().getName());
    try {
      // Because the branch is entered only when the priority is not high, the inner high priority
      // check can only be true if execute changes the priority.
      if (anAction.getPriority() != ActionBase.PRIORITY_HIGH) {
        anAction.execute(host);
        if ( (anAction.getPriority() == ActionBase.PRIORITY_HIGH) &&
            (pendingActions.contains(anAction) == false)) {
          /**
           * elements nested in a namespace go first
           */
          if ( (anAction.getDiagram() instanceof Namespace) &&
              (anAction.getDiagram().getOwnerElement() instanceof Namespace)) {
            // A namespace owned by a namespace goes to the front, so later such entries run before
            // earlier ones.
            pendingActions.add(0, anAction);
          }
          else {
            pendingActions.add( anAction);
          }
        } //end 2 if
      } //end 1 high
    }
    catch (Exception ex) {
      Logger.logError(ex);
    }
  }

  /**
   * commit sync phase
   */
  private void commitSyncPhase() {
    beginSync();
    int count = syncQueue.getSize();
    if (count > 0) {
      ActionBase[] actions = syncQueue.toArray();
      for (int i = 0; i < count; i++) {
        /**
         * pre beform action
         */
        beforeExecuteAction(actions[i]);
        /**
         * do task action
         */
        commitSyncAction(actions[i]);

        /**
         * after perform action
         */
        afterExecuteAction(actions[i]);
      } //end for
    }
    endSync();
  }

  /**
  * commit post action
  */
  private void commitPostSyncPhase() {
    beginPostSync();
    int count = syncQueue.getSize();
    if (count > 0) {
      ActionBase[] actions = syncQueue.toArray();
      for (int i = 0; i < count; i++) {
        /**
         * pre perform action
         */
        beforePostSyncAction(actions[i]);
        /**
         * do task action
         */
        ActionLogger.log("================commitPostSync = " +
                         actions[i].getClass().getName() + " elemt = " +
                         actions[i].getDiagram().getName());
        try {
          // Same pattern as the sync phase: reverted actions are moved to pending only if revert
          // raised their priority to high.
          if (actions[i].getPriority() != ActionBase.PRIORITY_HIGH) {
            actions[i].revert(host);
            if (actions[i].getPriority() == ActionBase.PRIORITY_HIGH) {
              ActionLogger.log(
                  "+++++++++++++++++++++ reaction");
              if (pendingActions.contains(actions[i]) == false) {
                  /**
                   * elements nested in a namespace go first
                   */
                if ( (actions[i].getDiagram() instanceof Namespace) &&
                    (actions[i].getDiagram().getOwnerElement() instanceof Namespace)) {
                  pendingActions.add(0, actions[i]);
                }
                else {
                  pendingActions.add(actions[i]);

                }
              } //end 2 if
            } //end 3 if
          } //end 1
        }
        catch (Exception ex) {
          Logger.logError(ex);
        }
        /**
         * after perform action
         */
        afterPostSyncAction(actions[i]);

      } //end for
    }
    endPostSync();
  }

  /**
  * process element code
  */
  public int processCodeElements(ModelElement2[] codeModelDiagrams)
  {
    // Errors while sorting or registering are logged, and the current sync queue size is still
    // returned.
    try {
      ModelElement2[] sortedCallbackElement = sortElements(codeModelDiagrams);
      processElements(sortedCallbackElement);

    }
    catch (Exception ex) {
      ActionLogger.log(ex);
    }
    return syncQueue.getSize();
  }

  /**
     * get sync action
     *
     */
  public ActionBase[] getSyncActions()
  {
    return syncQueue.toArray();
  }



  /**
   * sort before process
   *
   */
  private ModelElement2[] sortElements(ModelElement2[] mElem) {
    ModelElement2[] retElems;
    Vector sortedCols = new Vector();
    Vector withoutDelimtElemCols = new Vector();

    /**
     * first check for valid element
     */
    int len = mElem.length;
    for (int i = 0; i < len; i++) {
      // Elements whose qualified name has a '$' after the first character are sorted by depth; the
      // rest keep their order.
      if (hasDelimiter(mElem[i].getQualifiedName()) == true) {
        sortedCols.add(mElem[i]);
      }
      else {
        withoutDelimtElemCols.add(mElem[i]);

      }
    }

    /**
     * keep other elements first and move Namespace2 elements to the end
     */
    int wdes = withoutDelimtElemCols.size();
    Object[] wdeObjs = withoutDelimtElemCols.toArray();
    Vector newWF = new Vector();
    int insertsite = 0;

    // Non Namespace2 elements keep their relative order at the front; Namespace2 elements follow
    // in their original order.
    for (int i = 0; i < wdes; i++) {
      if (wdeObjs[i] instanceof Namespace2 == false) {
        newWF.insertElementAt(wdeObjs[i], insertsite);
        insertsite++;
      }
      else {
        newWF.add(wdeObjs[i]);
      }
    }
    withoutDelimtElemCols = newWF;

    /**
     * collect element
     */
    retElems = new ModelElement2[sortedCols.size()];
    int ilen = retElems.length;
    for (int i = 0; i < ilen; i++) {
      retElems[i] = (ModelElement2) sortedCols.elementAt(i);

    }

    /**
     * sort it descending
     */
    Arrays.sort(retElems, new ElementDepthComparator(this));

    /**
     * then collect back all of them
     */
    ModelElement2[] allElements = new ModelElement2[mElem.length];
    for (int i = 0, j = retElems.length; i < j; i++) {
      allElements[i] = retElems[i];
    }
    int localindex = 0;
    for (int i = retElems.length, j = allElements.length; i < j; i++) {
      allElements[i] = (ModelElement2) withoutDelimtElemCols.elementAt(
          localindex);
      localindex++;
    }

    return allElements;
  }

  /**
  * count delimiter occurence
  */
  public int countDelimiters(String astring) {
    int retVal = 0;
    String localString = astring;
    // Counts every '$' except one at the very start, because hasDelimiter rejects index 0: "a$b$c"
    // gives 2.
    while (hasDelimiter(localString) == true) {
      int delIndex = localString.indexOf('$');
      /**
       * advance retval
       */
      retVal++;
      localString = localString.substring(delIndex + 1, localString.length());
    }
    return retVal;
  }

  /**
   * has delimiter char
   *
   */
  public boolean hasDelimiter(String astring) {
    if ( (astring != null) && (astring.length() > 0)) {
      // A '$' at index 0 does not count, so "$a" has no delimiter.
      if (astring.indexOf('$') > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * process element as a listener : register or unregister them
   */
  private void processElements(ModelElement2[] retobject) {
    if (retobject != null) {
      int relen = retobject.length;
      /**
       * unregister first
       */
      for (int i = 0; i < relen; i++) {
        ActionHandlerRegistry afactory = this.getActionFor(retobject[i]);
        if (afactory != null) {
          afactory.unregister(retobject[i],
                              this);
        }
        else {
          ActionLogger.log("2 Something wrong in" +
                           " CodeElementActionController insideProcessCodeElement--" +
                           " 2 factory not found!");
        }
      }
      /**
       * register current object include child
       */
      for (int i = 0; i < relen; i++) {
        // Elements in state 'c' register before their children are processed; all others register
        // after them.
        if (retobject[i].getState() == 'c') {
          ActionHandlerRegistry afactory = this.getActionFor(
              retobject[i]);
          if (afactory != null) {
            afactory.register(retobject[i],
                              this);
          }
          else {
            ActionLogger.log("1 Something wrong in" +
                             " CodeElementActionController insideProcessCodeElement--" +
                             " factory not found!");
          }
        }
      }
      /**
       * process first child then parent
       */
      for (int i = 0; i < relen; i++) {
        // Recurses through sortElements and processElements for each child, so registration order
        // follows tree depth.
        processChildren(retobject[i]);

      }
      /**
       * register the remaining elements after their children
       */
      for (int i = 0; i < relen; i++) {
        if (retobject[i].getState() != 'c') {
          ActionHandlerRegistry afactory = this.getActionFor(
              retobject[i]);
          if (afactory != null) {
            afactory.register(retobject[i],
                              this);
          }
          else {
            ActionLogger.log("1 Something wrong in" +
                             " CodeElementActionController insideProcessCodeElement--" +
                             " factory not found!");

          }
        }
      }
    } //end if retobject
  }

  /**
   * process children
   */
  private void processChildren(ModelElement2 elemParent) {
    ModelElement2[] retobject = elemParent.getChildren();
    if (retobject != null) {
      /**
       * re-arrange child object before processing
       */
      ModelElement2[] sortedCallbackElement = sortElements(retobject);
      processElements(sortedCallbackElement);
    }
    else {

      ActionLogger.log("ModelCodeSyn processCodeElementChild " +
                       elemParent.getName() +
                       " cannot find any child");
    }
  }

  /**
   * get current sync count
   *
   */
  public int getSyncCount() {
    return syncQueue.getSize();
  }





}
