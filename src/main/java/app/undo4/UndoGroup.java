/*
 * Holds an ordered list of undo items and replays them as one step. Undo and activation walk the
 * list backwards and redo and deactivation walk it forwards, so the newest change is reverted
 * first. New items come from the parent UndoManager2 through createItem or addItemFor, and the
 * display label comes from a presentation created on first use. apply flattens nested groups into
 * this one, drops items that share a class and a host-given name, and writes the result back.
 * clearKey releases the group; afterwards the list is null and the mode is -1.
 */
package app.undo4;

/**
 * Abstract undogroup class
 */
public abstract class UndoGroup implements ValidatedUndoItem
{
    public static final int ORDER_FORWARD = 0;
    public static final int ORDER_REVERSE = 1;
    /**
     * Trie les éléments du groupe selon le délégué de comparaison fourni.
     */
    public void sortItems(java.util.Comparator _comparator)
    {
        // Sorts the backing vector in place, so the forward order changes, and the replay order
        // with it.
        items.sort(_comparator);
    }

    protected void setMode(int _mode)
    {
        mode = _mode;
    }
    protected int getMode()
    {
        return mode;
    }
    public void toggleMode()
    {
        // Only the two known modes flip; any other value, such as the -1 left by clearKey, is kept
        // as it is.
        switch (getMode())
        {
        case ORDER_FORWARD:
            setMode(ORDER_REVERSE);
            break;
        case ORDER_REVERSE:
            setMode(ORDER_FORWARD);
            break;
        }
    }

    public void clearKey()
    {
        // Each item is released through a copy of the list before the list itself is dropped.
        UndoItem[] _items = items.toArray();
        if (_items != null)
        {
            for (UndoItem _item : _items)
            {
                _item.clearKey();
            }
        }
        // -1 matches neither order, so iteratorForMode and itemsArray return null for this mode.
        setMode(-1);

        items = null;
        parent = null;
        enabled = false;
    }

    private UndoItemList items = new UndoItemList();

    /**
     * Unlike addItem, this inserts through UndoItemList.insert, which does not skip an item
     * already present, so the same item can appear twice.
     */
    public void addItemAt(UndoItem _item, boolean _atTheBeginning)
    {
        if ((_item != null) && (items != null))
        {
            items.insert(_item, _atTheBeginning);
            _item.setEnabled(true);
        }
    }
    protected void addItem(UndoItem _item)
    {
        if ((_item != null) && (items != null))
        {
            // UndoItemList.add ignores an item that is already in the list, but setEnabled(true)
            // still runs on it.
            items.add(_item);
            _item.setEnabled(true);
        }
    }
    public boolean remove(UndoItem _item)
    {
        if ((_item != null) && (items != null))
        {
            // An item is disabled only when it was actually found and removed.
            if (items.remove(_item))
            {
                _item.setEnabled(false);
                return true;
            }
        }
        return false;
    }

    private int mode = ORDER_FORWARD;
    protected java.util.Iterator iterateItems()
    {
        return iteratorForMode(getMode());
    }
    /**
     * Returns null for any mode other than the two constants. The reverse case copies the items
     * into a new list, so changes to the group during the walk do not affect it; for items A, B, C
     * it yields C, B, A.
     */
    public java.util.Iterator iteratorForMode(int _mode)
    {
        java.util.Iterator result = null;
        switch (_mode)
        {
        case ORDER_FORWARD:
            result = items.iterator();
            break;
        case ORDER_REVERSE:
            java.util.ArrayList _reverse = new java.util.ArrayList();
            java.util.Iterator _iterator = items.iterator();
            while (_iterator.hasNext())
            {
                _reverse.add(0, (UndoItem)_iterator.next());
            }
            UndoItemList _reversedList = new UndoItemList();
            java.util.Iterator _rit = _reverse.iterator();
            while (_rit.hasNext())
            {
                _reversedList.add((UndoItem)_rit.next());
            }
            result = _reversedList.iterator();
            break;
        }
        return result;
    }

    private java.util.HashSet<String> labels;
    protected abstract void addLabels(java.util.HashSet<String> _labels);
    public void collectLabels(java.util.HashSet<String> _labels)
    {
        // Labels are gathered once and cached: the first call asks each item in forward order and
        // then the subclass through addLabels, and later calls reuse the cache even if the items
        // have changed since.
        if (labels == null)
        {
            labels = new java.util.HashSet<String>();
            java.util.Iterator _iterator = iteratorForMode(ORDER_FORWARD);
            while (_iterator.hasNext())
            {
                UndoItem _item = (UndoItem)_iterator.next();
                _item.collectLabels(labels);
            }
            addLabels(labels);
        }
        _labels.addAll(labels);
    }

    protected void activateAll()
    {
        // Walking backwards marks the first item last; UndoActionItem.markActive overwrites one
        // shared current item, so this leaves the earliest active action item as the only one
        // whose undo will replay.
        java.util.Iterator _iterator = iteratorForMode(ORDER_REVERSE);
        while (_iterator.hasNext())
        {
            UndoItem _item = (UndoItem)_iterator.next();
            _item.markActive();
        }
    }

    protected void deactivateAll()
    {
        // Walking forwards marks the last item last, so the latest inactive UndoActionItem ends up
        // as the only one whose redo will replay.
        java.util.Iterator _iterator = iteratorForMode(ORDER_FORWARD);
        while (_iterator.hasNext())
        {
            UndoItem _item = (UndoItem)_iterator.next();
            _item.markInactive();
        }
    }

    protected void undoAll()
    {
        // The newest change is reverted first: for A, B, C the calls go C, B, A.
        java.util.Iterator _iterator = iteratorForMode(ORDER_REVERSE);
        while (_iterator.hasNext())
        {
            UndoItem _item = (UndoItem)_iterator.next();
            _item.undo();
        }
    }

    protected void redoAll()
    {
        java.util.Iterator _iterator = iteratorForMode(ORDER_FORWARD);
        while (_iterator.hasNext())
        {
            UndoItem _item = (UndoItem)_iterator.next();
            _item.redo();
        }
    }

    protected abstract boolean isReady();

    /**
     * Same as itemsArray with the group's current mode, so it returns null once clearKey has set
     * the mode to -1.
     */
    protected UndoItem[] itemsForMode()
    {
        return itemsArray(getMode());
    }
    protected UndoItem[] itemsArray(int _mode)
    {
        UndoItem[] result = null;
        switch (_mode)
        {
        case ORDER_FORWARD:
            result = items.toArray();
            break;
        case ORDER_REVERSE:
            java.util.ArrayList _reverse = new java.util.ArrayList();
            java.util.Iterator _iterator = items.iterator();
            while (_iterator.hasNext())
            {
                _reverse.add(0, (UndoItem)_iterator.next());
            }
            result = new UndoItem[_reverse.size()];
            _reverse.toArray(result);
            break;
        }
        return result;
    }

    private UndoManager2 parent;
    public void setParent(UndoManager2 _parent)
    {
        parent = _parent;
    }
    public UndoManager2 getParent()
    {
        return parent;
    }

    private boolean enabled = false;
    public void setEnabled(boolean _enabled)
    {
        enabled = _enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    protected UndoItem createItem(Object _state)
    {
        UndoItem result = null;
        // Without a parent nothing is created and null is returned. The first item goes straight
        // into the empty list; each later one goes through UndoItemList.insertIntoGroup, which
        // puts it at the start of the trailing group, wrapping the last item in a new
        // UndoGroupImpl when that item is not already a group.
        if (parent != null)
        {
            result = parent.createAction(_state);
            if (result != null)
            {
                if (!items.isEmpty())
                {
                    items.insertIntoGroup(result, true);
                }
                else
                {
                    items.add(result);
                }
                result.setEnabled(true);
            }
        }
        return result;
    }

    public UndoItem addItemFor(Object _state)
    {
        UndoItem result = null;
        if (parent != null)
        {
            // Unlike createItem, the new item is appended at the top level and never folded into a
            // trailing group.
            result = parent.createAction(_state);
            if (result != null)
            {
                addItem(result);
            }
        }
        return result;
    }

    /**
     * Package-level insert used by UndoItemList.insertIntoGroup; it also skips the duplicate check
     * that add performs.
     */
    void insertItem(UndoItem _item, boolean _atTheBeginning)
    {
        items.insertAt(_item, _atTheBeginning);
        _item.setEnabled(true);
    }

    public UndoItem lastItem()
    {
        UndoItem result = null;
        int _count = items.size();
        // The index is always in range here, so UndoItemList.get does not log; an empty group
        // returns null.
        if (_count > 0) result = items.get(_count - 1);
        return result;
    }

    // ---------- UndoPresentation
    private UndoPresentation presentation;
    public void setPresentation(UndoPresentation _presentation)
    {
        if (_presentation != null)
        {
            // The new presentation inherits only the enabled and busy flags of the old one,
            // because false skips the names; on the first call the old one is null and copyFrom
            // does nothing.
            _presentation.copyFrom(presentation, false);
        }
        presentation = _presentation;
    }
    public UndoPresentation getPresentation()
    {
        if (presentation == null)
        {
            // Created on first use, so every group has a presentation even when none was set.
            setPresentation(createPresentation());
        }
        return presentation;
    }

    protected UndoPresentation createPresentation()
    {
        return new DefaultUndoPresentation();
    }

    public String getDisplayName()
    {
        // With the default presentation both names are null, so this returns null unless names
        // were set.
        return getPresentation().undoLabel(this);
    }

    // ---------- UndoContext
    private UndoContext context;
    public void setContext(UndoContext _context)
    {
        context = _context;
    }
    public UndoContext getContext()
    {
        return context;
    }

    // ---------- ValidatedUndoItem
    /**
     * Returns true if no nested implementation fails.
     */
    public boolean allValid()
    {
        boolean result = true;

        // Checked from last to first, stopping at the first nested failure; items that cannot
        // validate themselves count as valid, and an empty group is valid.
        UndoItem[] _items = itemsArray(ORDER_REVERSE);
        for (UndoItem _item : _items)
        {
            if (_item instanceof ValidatedUndoItem)
            {
                if (!((ValidatedUndoItem)_item).allValid())
                {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Applique récursivement la stratégie de nettoyage sur chaque élément du
     * groupe : les groupes imbriqués sont aplatis, et les éléments de même
     * classe portant le même nom sont repérés comme doublons puis libérés.
     */
    public final void apply(UndoCleanup _strategy)
    {
        // isReady lets a subclass skip the whole pass; UndoGroupImpl always proceeds.
        if (!isReady()) return;

        // This is the live backing vector; the work is done on a copy and written back at the end.
        java.util.Vector _items = items.getItems();
        java.util.ArrayList<UndoItem> _snapshot = new java.util.ArrayList<UndoItem>(_items);

        // The walk runs backwards so that applyNested can replace entry i with several items
        // without shifting the entries still to be visited below i.
        for (int i = _snapshot.size() - 1; i >= 0; i--)
        {
            UndoItem _item = _snapshot.get(i);
            if (_item instanceof UndoGroup)
            {
                ((UndoGroup)_item).applyNested(_snapshot, i, _strategy);
            }
            else if (_item instanceof UndoAware)
            {
                ((UndoAware)_item).applyCleanup(_strategy);
            }

            // Because the walk is backwards, the earliest item with a given class and name is
            // kept: for A1, B, A2 of one class named "x", A2 is seen first, then A1 replaces it
            // and A2 becomes a duplicate.
            recordLabel(_item, _strategy);
        }

        // Duplicates that sit in this group are removed and released here; the strategy is shared
        // across groups, so others may remain.
        if (!_strategy.duplicates.isEmpty())
        {
            UndoItem[] _dupes = _strategy.duplicates.toArray(new UndoItem[_strategy.duplicates.size()]);
            // Iterating from the end lets duplicates.remove(i) drop an entry without shifting the
            // lower indexes still to be visited.
            for (int i = _dupes.length - 1; i >= 0; i--)
            {
                if (_snapshot.remove(_dupes[i]))
                {
                    _dupes[i].clearKey();
                    _strategy.duplicates.remove(i);
                }
            }

            // Duplicates not found here are offered to each UndoAware item left in this group; the
            // first that accepts causes the duplicate to be released, but the duplicate stays in
            // the strategy's list.
            if (!_strategy.duplicates.isEmpty())
            {
                java.util.ArrayList<UndoAware> _aware = new java.util.ArrayList<UndoAware>();
                for (UndoItem _item : _snapshot)
                {
                    if (_item instanceof UndoAware)
                    {
                        _aware.add((UndoAware)_item);
                    }
                }

                for (UndoItem _duplicate : _strategy.duplicates)
                {
                    for (UndoAware _candidate : _aware)
                    {
                        if (_candidate.shouldRemove(_duplicate))
                        {
                            _duplicate.clearKey();
                            break;
                        }
                    }
                }
            }
        }

        // Writes the flattened, deduplicated order back into the group's own list.
        _items.clear();
        _items.addAll(_snapshot);
    }

    /**
     * The first item with a given class and name fills the map. Each later one replaces the
     * previous entry in the map, and that replaced item is recorded as a duplicate, so the last
     * one seen is kept.
     */
    private static void recordLabel(UndoItem _item, UndoCleanup _strategy)
    {
        if (_strategy.host != null)
        {
            // Items are never treated as duplicates when there is no host or when the host returns
            // no name for them.
            String _label = _strategy.host.nameOf(_item);
            if (_label != null)
            {
                // Keyed by exact runtime class, so items of a subclass and of its superclass never
                // match even when they have the same name.
                java.util.HashMap<String, UndoItem> _byLabel =
                    _strategy.itemsByClassAndLabel.get(_item.getClass());
                if (_byLabel == null)
                {
                    _byLabel = new java.util.HashMap<String, UndoItem>();
                    _strategy.itemsByClassAndLabel.put(_item.getClass(), _byLabel);
                }

                UndoItem _current = _byLabel.put(_label, _item);
                if (_current != null)
                {
                    _strategy.duplicates.add(_current);
                }
            }
        }
    }

    /**
     * Remplace ce groupe, dans la liste parente, par ses éléments (en écartant
     * les {@link UndoActionItem}), puis le libère.
     */
    private void applyNested(java.util.ArrayList<UndoItem> _parent, int _index, UndoCleanup _strategy)
    {
        // When a subclass is not ready, the nested group stays in the parent list without being
        // flattened.
        if (!isReady()) return;

        java.util.Vector _items = items.getItems();
        java.util.ArrayList<UndoItem> _snapshot = new java.util.ArrayList<UndoItem>(_items);

        for (int i = _snapshot.size() - 1; i >= 0; i--)
        {
            UndoItem _item = _snapshot.get(i);
            if (_item instanceof UndoGroup)
            {
                ((UndoGroup)_item).applyNested(_snapshot, i, _strategy);
            }
            else if (_item instanceof UndoActionItem)
            {
                // Action items are released and dropped; continue skips recordLabel, so they never
                // take part in deduplication.
                _item.clearKey();
                _snapshot.remove(i);
                continue;
            }
            else if (_item instanceof UndoAware)
            {
                ((UndoAware)_item).applyCleanup(_strategy);
            }

            recordLabel(_item, _strategy);
        }

        // The group's slot at _index is replaced by its surviving children, in order; for example,
        // parent [X, G, Y] with G holding [P, Q] becomes [X, P, Q, Y].
        _parent.remove(_index);
        _parent.addAll(_index, _snapshot);
        // The list is emptied before clearKey so that clearKey releases only the group itself and
        // not the children just moved to the parent.
        _items.clear();
        clearKey();
    }
}
