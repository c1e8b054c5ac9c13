/*
 * Keeps an undo stack and a redo stack of UndoItem objects, plus a stack of open groups that
 * collect new items before they reach the undo stack. Objects passed to remember are turned into
 * items by createAction and go to the top open group, or else onto the undo stack, and either way
 * the redo stack is cleared. Undo and redo first close or discard open groups through
 * endOpenGroup. They then move one item between the stacks inside listener events, an UndoService
 * capture and restore pair, and a sync-handler lock or unlock. The static sync handler is shared
 * by every instance and must be set before undo, redo or endOpenGroup run.
 */
package app.undo4;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

import app.actions.ActionRegistry;
import app.util.Logger;

public class UndoManager2 {

    /**
     * Shared by all instances; while it is null, isSyncing reports false, but endOpenGroup,
     * performUndo and redo call it without a null check.
     */
    private static UndoHost syncHandler;

    public static void setSyncHandler(UndoHost undoSyncHandler) {
        syncHandler = undoSyncHandler;
    }

    /**
     * @return the synchronization handler for undo
     */
    private static UndoHost getSyncHandler() {
        return syncHandler;
    }

    /**
     * Checks whether the current thread is held by the sync handler.
     *
     * @return whether the current thread is syncing
     */
    public static boolean isSyncing() {
        // True only when a handler is set and it holds the calling thread; rememberInternal then
        // looks items up in the handler instead of recording them.
        UndoHost undoSyncHandler = getSyncHandler();
        if (undoSyncHandler != null) {
            return undoSyncHandler.isHeldBy(Thread.currentThread());
        }

        return false;
    }

    /**
     * Records into the manager held by UndoService; returns null when there is none, or when
     * remember ignores the item or cannot convert it.
     */
    public static UndoItem rememberCurrent(Object item) {
        UndoItem action = null;
        UndoManager2 history = UndoService.getInstance().getHistory();
        if (history != null) {
            action = history.remember(item);
        }
        return action;
    }

    /**
     * Consulted by performUndo and redo only after every other check has passed; the default
     * answers ready for both.
     */
    private UndoPolicy policy = new DefaultUndoPolicy(this);

    /**
     * Sets undo policy on redo/undo ready
     */
    public void setPolicy(UndoPolicy policy) {
        this.policy = policy;
    }

    public static UndoManager2 getCurrent() {
        return UndoService.getInstance().getHistory();
    }

    public static UndoManager2 getInstance() {
        return getCurrent();
    }

    /**
     * register and addEdit are plain aliases of rememberCurrent.
     */
    public static UndoItem register(Object item) {
        return rememberCurrent(item);
    }

    public static UndoItem addEdit(Object item) {
        return rememberCurrent(item);
    }

    /**
     * Returns null whenever recording would be ignored, that is when the manager is disabled or an
     * undo or redo is running.
     */
    public static UndoManager2 getActive() {
        UndoManager2 history = getCurrent();
        if (history != null && (!history.isEnabled() || history.isRunning())) {
            history = null;
        }
        return history;
    }

    public static boolean isBusy() {
        UndoManager2 history = getCurrent();
        return history != null && history.isRunning();
    }

    /* ===============================================================
     * Action group management
     * ===============================================================*/

    public void pushGroup(UndoHistory item, int level, boolean discard) {
        // Moves the last level actions into item before it opens. Items taken from the undo stack
        // are pushed newest first, so popping adds them oldest first. Example: undo stack A, B, C,
        // no open group, level 2: popActions returns C with B on top, so B and then C go into
        // item.
        if (level > 0) {
            Stack<UndoItem> actions = popActions(level, discard);
            while (!actions.isEmpty()) {
                UndoItem action = actions.pop();
                item.addItem(action, false);
            }
        }
        // Pushed last so the new group becomes the top and receives later remember calls.
        groupStack.push(item);
    }

    /**
     * Pop last N actions, this will look both group actions and
     * normal undo actions and remove from the current undo list
     */
    public Stack<UndoItem> popActions(int count, boolean trim) {
        // Each open group, from the top down, takes what it can through popMatching and returns
        // how many are still wanted; the rest come off the undo stack. Fewer than count items may
        // be returned, and a count of zero or less gives an empty stack.
        Stack<UndoItem> items = new Stack<UndoItem>();
        if (count > 0) {
            int size = count;
            if (!groupStack.isEmpty()) {
                for (int i = groupStack.size() - 1; size > 0 && i >= 0; i--) {
                    size = groupStack.get(i).popMatching(size, items);
                }
            }
            while (size > 0 && undoCount() > 0) {
                UndoItem last = peekUndo();
                if (last != null) {
                    items.push(last);
                    // Each removal also clears pending listener events.
                    discardActions(1);
                    size--;
                } else {
                    break;
                }
            }

            // A shortfall with trim false is logged and a trace is kept for dumpTraces; the
            // partial stack is still returned.
            if (size > 0 && !trim) {
                Logger.debug("[undo/redo] Not enough undo");
                Logger.trace();
                captureTrace();
            }
        }
        return items;
    }

    /**
     * @return the last action in the action stack
     */
    public UndoItem peekLastAction() {
        UndoItem action = null;

        // The topmost group with a last item wins; the undo stack is consulted only if no open
        // group has one.
        for (int i = groupStack.size() - 1; i >= 0 && action == null; i--) {
            action = groupStack.get(i).lastItem();
        }

        if (action == null && undoCount() > 0) {
            action = peekUndo();
        }

        return action;
    }

    /**
     * Get the previous group in the stack
     */
    public UndoHistory getPreviousGroup(UndoHistory item) {
        // Stops before index 0, so the bottom group, and any group not on the stack (compared by
        // identity), give null.
        for (int i = groupStack.size() - 1; i > 0; i--) {
            if (item == groupStack.get(i)) {
                return groupStack.get(i - 1);
            }
        }
        return null;
    }

    /**
     * @return how many open group there are
     */
    public int groupCount() {
        return groupStack.size();
    }

    public void dumpGroups() {
        // Walks from the top group down, toggling the mode of each disabled group and logging its
        // index.
        for (int i = groupStack.size() - 1; i >= 0; i--) {
            UndoHistory undoItem = groupStack.get(i);
            if (!undoItem.isEnabled()) {
                Logger.debug("=== Grouping " + i + " ===");
                undoItem.toggleMode();
            }
        }
    }

    public boolean isTopGroup(UndoHistory group) {
        // A ManagedUndoHistory counts as top wherever it is, even when no group is open.
        if (group instanceof ManagedUndoHistory) {
            return true;
        }

        if (!groupStack.isEmpty()) {
            if (groupStack.peek() == group) {
                return true;
            } else {
                // A non-top group is re-enabled as a side effect before false is returned.
                group.setEnabled(true);
                return false;
            }
        }

        // No open group
        return false;
    }

    public void endGroup(UndoHistory target) {
        // A managed group, ended outside another endGroup, closes everything above it too. A
        // GroupState records the target's index and merge flag, the loop drives the stack down to
        // that index, and the recursive call takes the else branch because currentGroupState is
        // then set.
        if (currentGroupState == null && target instanceof ManagedUndoHistory) {
            ManagedUndoHistory item = (ManagedUndoHistory) target;
            int level = groupStack.indexOf(target);
            GroupState last = currentGroupState;
            try {
                // isLocked becomes the merge flag, which makes the ended group absorb the last
                // undo-stack item.
                currentGroupState = new GroupState(this, level, item.isLocked());
                // Ends only once the stack has shrunk to level entries, so each call in the loop
                // must leave fewer groups; groups above the target get beginGroup, and the target
                // itself is ended recursively.
                while (groupStack.size() > level) {
                    UndoHistory currentGroup = groupStack.peek();
                    if (currentGroup != item) {
                        currentGroup.beginGroup();
                    } else {
                        endGroup(currentGroup);
                    }
                }
            } finally {
                // Restored in finally, so a failing group call cannot leave a stale GroupState
                // that would redirect later endGroup calls.
                currentGroupState = last;
            }
        } else {
            if (!groupStack.isEmpty()) {
                // Only the top group can be popped; ending any other group merely re-enables it.
                if (groupStack.peek() == target) {
                    groupStack.pop();
                    UndoItem action = target.getCurrent();
                    // The group's item is recorded only when there is one and the group itself
                    // reports nothing to undo or redo.
                    if (action != null && !target.canUndo() && !target.canRedo()) {
                        // A size equal to the recorded index means the group just popped is the
                        // managed target. Example: stack G0, T with locked T at index 1: after the
                        // pop the size is 1, so the last undo item moves into T and T's item goes
                        // onto the undo stack, not into G0.
                        if (currentGroupState != null && groupStack.size() == currentGroupState.index) {
                            if (currentGroupState.merge && undoCount() > 0) {
                                UndoItem undo = peekUndo();
                                discardActions(1);
                                target.addItem(undo, true);
                            }
                            // asType true bypasses open groups, and because action is already an
                            // UndoItem it is pushed unchanged.
                            rememberInternal(action, true);
                        } else if (groupStack.isEmpty()) {
                            rememberInternal(action, true);
                        } else {
                            // For a nested group, its item joins the enclosing group rather than
                            // the undo stack.
                            groupStack.peek().addItem(action, false);
                        }
                    }

                    if (!groupStack.isEmpty()) {
                        UndoHistory newCurrent = groupStack.peek();
                        // The new top group is restarted only if it is enabled.
                        if (newCurrent.isEnabled()) {
                            newCurrent.beginGroup();
                        }
                    }
                } else {
                    target.setEnabled(true);
                }
            } else {
                Logger.debug("[undo/redo] Grouping missing when end");
                Logger.trace();
                captureTrace();
            }
        }
    }

    public void captureTrace() {
        // Records the current call stack; traces accumulate until clear(), and dumpTraces prints
        // them newest first.
        errorStack.add(new Throwable());

    }

    public int traceCount() {
        return errorStack.size();
    }

    public void dumpTraces() {
        for (int i = errorStack.size() - 1; i >= 0; i--) {
            Throwable error = errorStack.get(i);
            Logger.debug("=== Throwable " + i + " ===");
            Logger.printError(error);
        }
    }

    public HashSet<String> getUndoNames() {
        // Each item adds its own labels; null is removed afterwards so only real labels remain.
        HashSet<String> result = new HashSet<String>();
        Iterator iterator = undoStack.iterator();
        while (iterator.hasNext()) {
            ((UndoItem) iterator.next()).collectLabels(result);
        }
        result.remove(null);
        return result;
    }

    public HashSet<String> getRedoNames() {
        HashSet<String> result = new HashSet<String>();
        Iterator iterator = redoStack.iterator();
        while (iterator.hasNext()) {
            ((UndoItem) iterator.next()).collectLabels(result);
        }
        result.remove(null);
        return result;
    }

    public static Object getSharedState() {
        return UndoService.getInstance().getCurrent();
    }

    private UndoItemList undoStack;
    private UndoItemList redoStack;
    private Object currentState;
    private ListenerDispatcher listenerDispatcher;
    /**
     * Set for the whole of an undo or redo; it blocks re-entry and makes rememberInternal ignore
     * new states.
     */
    private boolean inUndoRedo = false;
    /**
     * The item being undone or redone, and null otherwise; discardLastUndo and discardLastRedo
     * compare against it.
     */
    private UndoItem currentAction;
    /**
     * Turns recording on or off; checked by rememberInternal and getActive.
     */
    private boolean enabled = true;
    private boolean allowed = true; // If the undo should be performed or not

    /** Stack of the open groups, the top is the current group */
    private Stack<UndoHistory> groupStack;
    /**
     * Set only while endGroup is ending a managed group; null otherwise.
     */
    private GroupState currentGroupState;
    /**
     * Traces captured when popActions or endGroup find too little; emptied by clear().
     */
    private Stack<Throwable> errorStack;

    public UndoManager2() {
        undoStack = new UndoItemList();
        redoStack = new UndoItemList();
        listenerDispatcher = new ListenerDispatcher(this);
        groupStack = new Stack<UndoHistory>();
        errorStack = new Stack<Throwable>();
    }

    /**
     * Defaults are maxSize 0 and limited true; trimToLimit trims only while limited is false.
     */
    private int maxSize = 0;
    private boolean limited = true;

    /**
     * Sets both values without trimming, unlike the setters, which trim only when a value changes.
     */
    public void configure(int maxSize, boolean limited) {
        this.maxSize = maxSize;
        this.limited = limited;
    }

    public void setMaxSize(int maxSize) {
        if (this.maxSize != maxSize) {
            this.maxSize = maxSize;
            trimToLimit();
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setLimited(boolean limited) {
        if (this.limited != limited) {
            this.limited = limited;
            trimToLimit();
        }
    }

    public boolean isLimited() {
        return limited;
    }

    private void trimToLimit() {
        // Removes from the front, where the oldest items are, until at most maxSize remain; the
        // redo stack is never trimmed. Example: five items and maxSize 3: i starts at 4, items are
        // removed while i is 4 and 3, and the loop stops at 2, leaving three.
        if (!isLimited()) {
            int maxSize = getMaxSize();
            int i = undoStack.size() - 1;
            while (i >= maxSize) {
                undoStack.removeAt(0);
                i--;
            }
        }
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public boolean endOpenGroup() {
        // Runs at the start of every undo and redo; the sync handler is reset before the groups
        // are inspected.
        FocusUndoHelper.fireFocusUndo();
        getSyncHandler().reset();
        if (!groupStack.isEmpty()) {
            boolean hasItems = false;
            // The check only asks whether any open group holds an item.
            for (UndoHistory handler : groupStack) {
                if (handler.lastItem() != null) {
                    hasItems = true;
                    break;
                }
            }

            // When an open group has content, groups are toggled, the handler is synced and all
            // history is cleared, and returning true makes the caller skip the undo or redo.
            if (hasItems) {
                dumpGroups();
                getSyncHandler().sync();
                clear();
                return true;
            } else {
                // Empty groups are just closed, and returning false lets the undo or redo go
                // ahead.
                closeAllGroups();
            }
        }

        // Everything appears to be closed
        return false;
    }

    public void closeAllGroups() {
        // Close all
        UndoHistory[] allGroups = groupStack.toArray(new UndoHistory[groupStack.size()]);
        for (int i = allGroups.length - 1; i >= 0; i--) {
            UndoHistory item = allGroups[i];
            item.beginGroup();
        }
    }

    // =================================================================================
    // the undo
    // =================================================================================

    public synchronized void undo() {
        performUndo(true);
    }

    // Will perform the undo if it is possible, the record flag indicates whether a
    // record item will be created in the redo stack
    public synchronized void performUndo(boolean record) {
        // Checks run in this order: allowed, no re-entry, open groups, sync activity, then the
        // policy; any failure returns without undoing anything.
        if (!isAllowed()) {
            return;
        }

        if (inUndoRedo) {
            Logger.warn("Recurive undo/redo in undo");
            return; // Should not happen, but still need to check for recursion
        }

        if (endOpenGroup()) {
            return;
        }

        if (getSyncHandler().isActive()) {
            Logger.warn("being state sync");
            return;
        }

        if (policy.isUndoReady()) {
            if (canUndo()) {
                // An UndoGroup on top that is not ready yet makes undo return with nothing done.
                UndoItem last = undoStack.last();
                if (last instanceof UndoGroup) {
                    if (!((UndoGroup) last).isReady()) {
                        Logger.warn("asyn undo not yet ready");
                        return;
                    }
                }
            }

            if (canUndo()) {
                FocusUndoHelper.fireFocusUndo();
            }

            // Set before captureUndo, so any remember triggered while undoing is ignored.
            inUndoRedo = true;

            Object newState = null;

            try {
                try {
                    // The state captured here is handed back to restoreUndo in the finally block,
                    // even when the undo fails.
                    newState = UndoService.getInstance().captureUndo();

                    try {
                        if (canUndo()) {
                            // Removed before undo runs. With record true it goes onto the redo
                            // stack in the finally block even if undo throws; with record false it
                            // leaves the history entirely.
                            UndoItem action = undoStack.removeLast();
                            currentAction = action;
                            if (action != null) {
                                listenerDispatcher.beginUndoEvent();
                                action.markActive();
                                try {
                                    action.undo();
                                } finally {
                                    if (record) {
                                        redoStack.add(action);
                                    }

                                    listenerDispatcher.endUndoEvent();
                                }
                                // Reached only when undo returned normally; exceptions are logged
                                // here and never reach the caller.
                                getSyncHandler().lock();
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                } catch (Exception e1) {
                    Logger.error(e1);
                }
            } finally {
                try {
                    UndoService.getInstance().restoreUndo(newState);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            currentAction = null;
            inUndoRedo = false;
        }
    }

    // =================================================================================
    // the redo
    // =================================================================================

    public synchronized void redo() {
        if (!isAllowed()) {
            return;
        }

        if (inUndoRedo) {
            Logger.warn("Recurive undo/redo in redo");
            return; // Should not happen, but still need to check for recursion
        }

        if (endOpenGroup()) {
            return;
        }

        if (getSyncHandler().isActive()) {
            Logger.warn("being state sync");
            return;
        }

        // Same checks as performUndo, except that no readiness test is made on an UndoGroup.
        if (policy.isRedoReady()) {
            if (canRedo()) {
              FocusUndoHelper.fireFocusUndo();
            }

            inUndoRedo = true;

            Object newState = null;
            try {
                try {
                    newState = UndoService.getInstance().captureUndo();

                    try {
                        if (canRedo()) {
                            UndoItem action = redoStack.removeLast();
                            currentAction = action;
                            if (action != null) {
                                listenerDispatcher.beginRedoEvent();
                                // Redo marks the item inactive, where undo marks it active.
                                action.markInactive();
                                try {
                                    action.redo();
                                } finally {
                                    // The item always goes back onto the undo stack, even when
                                    // redo throws.
                                    undoStack.add(action);

                                    listenerDispatcher.endRedoEvent();
                                }
                                // Mirrors the lock taken after a successful undo.
                                getSyncHandler().unlock();
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                } catch (Exception e1) {
                    Logger.error(e1);
                }
            } finally {
                try {
                    UndoService.getInstance().restoreUndo(newState);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            currentAction = null;

            inUndoRedo = false;

            // The undo stack grew by one, so it is trimmed again; undo needs no trim because it
            // only shrinks the stack.
            trimToLimit();
        }
    }

    // =================================================================================
    // remember the current state for undo
    // =================================================================================
    public UndoItem remember(Object newState) {
        // With asType false, the item goes into the top open group when there is one.
        return rememberInternal(newState, false);
    }

    public UndoItem addCommand(Object newState) {
        return remember(newState);
    }

    public UndoItem addProperty(Object newState) {
        return remember(newState);
    }

    public UndoItem addEvent(Object newState) {
        return remember(newState);
    }

    /**
     * Records the actions collected in the registry as one step: in the open group when there is
     * one, else on the undo stack.
     */
    public UndoItem commitTransaction(ActionRegistry registry) {
        return remember(registry);
    }

    public UndoItem execute(ActionRegistry registry) {
        return commitTransaction(registry);
    }

    public UndoItem restoreActions(ActionRegistry registry) {
        return commitTransaction(registry);
    }

    /**
     * @param asType To group with the top group or the root group
     */
    private UndoItem rememberInternal(Object newState, boolean asType) {
        // While undoing or redoing, while disabled, or for null, nothing is recorded and null is
        // returned with no update event.
        if (!inUndoRedo && enabled && newState != null) {
            if (isSyncing()) {
                // While the sync handler holds this thread nothing is recorded, and the handler's
                // matching item is returned instead.
                return getSyncHandler().findItem(newState);
            }

            // create undo item from registry
            UndoItem action;
            // An UndoItem passed with asType true is used as is, without setParent; everything
            // else goes through createAction.
            if (newState instanceof UndoItem && asType) {
                action = (UndoItem) newState;
            } else {
                action = createAction(newState);
            }

            if (action != null) {
                // With asType true, open groups are skipped and the item lands on the undo stack.
                if (!groupStack.isEmpty() && !asType) {
                    groupStack.peek().addItem(action, false);
                } else {
                    // A group reaching the undo stack first gets an UndoCleanup bound to the sync
                    // handler applied; items added to open groups do not.
                    if (action instanceof UndoGroup) {
                        ((UndoGroup) action).apply(new UndoCleanup(getSyncHandler()));
                    }

                    undoStack.add(action);
                    trimToLimit();
                }
                // Any newly recorded item, whether in a group or on the stack, invalidates redo.
                redoStack.clear();
            }
            // Fires even when createAction returned null.
            listenerDispatcher.fireUpdate();
            return action;
        }

        return null;
    }

    public UndoItem createAction(Object newState) {
        if (newState != null) {
            // Items of these three types are adopted directly after setParent; other objects need
            // an UndoItem class registered for their runtime class.
            if (newState instanceof UndoableItem) {
                UndoableItem item = (UndoableItem) newState;
                item.setParent(this);
                return item;
            }

            if (newState instanceof ValidatedUndoItem) {
                ValidatedUndoItem item = (ValidatedUndoItem) newState;
                item.setParent(this);
                return item;
            }

            if (newState instanceof UndoActionItem) {
                UndoActionItem item = (UndoActionItem) newState;
                item.setParent(this);
                return item;
            }

            UndoRegistry registry = UndoRegistry.getInstance();
            try {
                // The class is built through its no-argument constructor and given newState as its
                // value. Any exception from the lookup, the instantiation or the cast is reported
                // and leads to the warning and null below.
                UndoItem action = (UndoItem) registry.findUndoClass(newState.getClass()).newInstance();
                if (action != null) {
                    action.setParent(this);
                    action.setValue(newState);
                    return action;
                }
            } catch (Exception e) {
                Logger.report(e);
            }
        }
        Logger.warn("cannot remember the undo for: " + (newState != null ? newState.getClass().getName() : null));
        return null;
    }

    public void clearStacks() {
        // Unlike clear, this keeps open groups, traces and pending listener events.
        undoStack.clear();
        redoStack.clear();
    }

    /**
     * Adds a listener for undo/redo events
     */
    public void addListener(UndoListener2 listener) {
        listenerDispatcher.addListener(listener);
    }

    /**
     * Removes an undo listener
     */
    public void removeListener(UndoListener2 listener) {
        listenerDispatcher.removeListener(listener);
    }

    public boolean isRunning() {
        return inUndoRedo;
    }

    public boolean isUndoing() {
        return isRunning();
    }

    public boolean isSuspended() {
        return isRunning();
    }

    public boolean isPaused() {
        return isRunning();
    }

    public boolean isInProgress() {
        return isRunning();
    }

    public UndoItem peekUndo() {
        return undoStack.last();
    }

    public UndoItem peekRedo() {
        return redoStack.last();
    }

    public int redoCount() {
        return redoStack.size();
    }

    public int undoCount() {
        return undoStack.size();
    }

    public int getEditCount() {
        return undoCount();
    }

    public void addAction(UndoItem item, boolean asType) {
        // asType picks the bottom, outermost group; otherwise the top group is used. Unlike
        // remember, this neither checks enabled, clears redo nor fires an update.
        if (!groupStack.isEmpty()) {
            if (asType) {
                groupStack.get(0).addItem(item, asType);
            } else {
                groupStack.peek().addItem(item, asType);
            }
        } else {
            if (!undoStack.isEmpty()) {
                // With no open group, the item is offered to the undo stack's insertIntoGroup, or
                // simply added when the stack is empty; only this path trims.
                undoStack.insertIntoGroup(item, asType);
            } else {
                undoStack.add(item);
            }
            trimToLimit();
        }
    }

    public void discardActions(int count) {
        try {
            // A Throwable from removeLast stops the loop and is logged; listener events are
            // cleared in either case.
            for (int i = 0; i < count; i++) {
                undoStack.removeLast();
            }
        } catch (Throwable t) {
            Logger.error(t);
        }

        listenerDispatcher.clearEvents();
    }

    public void discardLastRedo() {
        // The top redo item is dropped only if it is the one being undone or redone, but the clear
        // below empties the stack regardless.
        if (redoCount() > 0 && peekRedo() == currentAction) {
            redoStack.removeLast();
            // Continue to empty the stack
        }
        redoStack.clear();
        listenerDispatcher.clearEvents();
    }

    public void discardLastUndo() {
        // Drops the top undo item only when it is the item currently being undone or redone; after
        // that the redo stack, not the undo stack, is cleared.
        if (undoCount() > 0 && peekUndo() == currentAction) {
            undoStack.removeLast();
            // Continue to empty the stack
        }
        redoStack.clear();
        listenerDispatcher.clearEvents();
    }

    public void clear() {
        // A full wipe that includes open groups and traces; endOpenGroup uses it when open groups
        // hold content.
        undoStack.clear();
        redoStack.clear();
        listenerDispatcher.clearEvents();
        groupStack.clear();
        errorStack.clear();
    }

    public void clearRedo() {
        redoStack.clear();
        listenerDispatcher.clearEvents();
    }

    public void clearEvents() {
        listenerDispatcher.clearEvents();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRecording() {
        return isEnabled();
    }

    public boolean isActive() {
        return isEnabled();
    }

    /** Switches recording of edits on or off (isRecording). */
    public void setRecording(boolean recording) {
        setEnabled(recording);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void reset() {
        // Clears both stacks and the current item and resets the dispatcher, but keeps open groups
        // and traces, unlike clear.
        currentState = null;
        currentAction = null;

        redoStack.clear();
        undoStack.clear();

        listenerDispatcher.reset();
    }
}
