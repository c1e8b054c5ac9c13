/*
 * Wraps a raw list of FormatItem objects for the named-format registry. It adds lookup and removal
 * by name, index wrap-around in get, and a deep clone. Elements are cast to FormatItem when read,
 * so anything passed to addAll must hold only FormatItem instances. getHandles returns the live
 * list, so changes made through it change this object. findByName and removeByName call getName on
 * every item they visit and need each name to be non-null.
 */
package app.format;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.shapes.FormatItem;
import app.util.Logger;

/**
 * 简单的 List 包装 ,  提供给 NamedFormat 使用
 */
public class HandleList implements Cloneable {
    private List handles = new ArrayList();

    public HandleList() {
    }

    /**
     * Only the list is new; the FormatItem objects are shared with aList.
     */
    public HandleList(HandleList aList) {
        handles.addAll(aList.handles);
    }

    public void add(FormatItem aHandle) {
        handles.add(aHandle);
    }

    public void addAll(int aIdx, Collection aList) {
        handles.addAll(aIdx, aList);
    }

    public boolean remove(FormatItem aHandle) {
        return handles.remove(aHandle);
    }

    public void removeAll(List aList) {
        handles.removeAll(aList);
    }

    public void clear() {
        handles.clear();
    }

    /**
     * Indexes at or past the end wrap around: with 3 items, get(4) returns item 1. An empty list
     * gives null. Negative indexes are passed to the list unchanged.
     */
    public FormatItem get(int aIdx) {
        int len = size();
        if (len == 0) {
            return null;
        }
        if (aIdx >= len) {
            aIdx = aIdx % len;
        }
        return (FormatItem) handles.get(aIdx);
    }

    public List getHandles() {
        return handles;
    }

    /**
     * Searches from the end, so when names repeat, the most recently added item is returned.
     */
    public FormatItem findByName(String aName) {
        for (int i = handles.size() - 1; i >= 0; i--) {
            FormatItem h = (FormatItem) handles.get(i);
            if (h.getName().equals(aName)) {
                return h;
            }
        }
        return null;
    }

    public int size() {
        return handles.size();
    }

    public Iterator iterator() {
        return handles.iterator();
    }

    /**
     * super.clone copies the field reference, which is then replaced by a new list of cloned
     * items, so the copy shares no FormatItem with this list.
     */
    @Override
    public Object clone() {
        HandleList lList = null;
        try {
            lList = (HandleList) super.clone();
            int aLen = handles.size();
            ArrayList al = new ArrayList(aLen);
            for (int i = 0; i < aLen; i++) {
                al.add((FormatItem) ((FormatItem) handles.get(i)).clone());
            }
            lList.handles = al;

        } catch (CloneNotSupportedException ex) {
            Logger.error(ex);
            //This should not occur
        }
        return lList;
    }

    /**
     * A null id is logged as an error and treated as not found.
     */
    public boolean containsName(String aId) {
        if (aId == null) {
            Logger.error(new IllegalArgumentException("input id should not null "));
            return false;
        }
        int len = handles.size();
        for (int i = 0; i < len; i++) {
            if (aId.equals(((FormatItem) handles.get(i)).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by name, not identity: every item in this list whose name equals that of any item in
     * aList is removed, even if the object itself is not in aList.
     */
    public void removeAllByName(List aList) {
        if (aList == null) {
            return;
        }
        int len = aList.size();
        for (int i = 0; i < len; i++) {
            FormatItem h = (FormatItem) aList.get(i);
            removeByName(h.getName());
        }
    }

    /**
     * Walks backward so that a removal does not shift items still waiting to be checked; every
     * item with the name is removed.
     */
    public void removeByName(String aId) {
        for (int i = handles.size() - 1; i >= 0; i--) {
            FormatItem h = (FormatItem) handles.get(i);
            if (h.getName().equals(aId)) {
                handles.remove(h);
            }
        }
    }

    public void swap(int c1, int c2) {
        Collections.swap(handles, c1, c2);
    }
}
