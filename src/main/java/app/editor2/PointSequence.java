/*
 * Presents the editor's items as an ordered sequence for focus navigation. Positions come from the
 * editor's own indexing, so advance steps to the previous item and retreat to the next. parentOf
 * and childOf reuse these two methods, and at either end they return null. New items are not
 * selectable.
 */
package app.editor2;

import java.awt.Component;

class PointSequence implements ElementNavigator<ItemTextArea, ItemTextArea> {
    final ConversationEditor editor;

    PointSequence(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public ItemTextArea asNode(final Component component) {
        if (component instanceof ItemTextArea) {
            return (ItemTextArea) component;
        }
        return null;
    }

    @Override
    public boolean isSelectable(final ItemTextArea item) {
        return !item.isNew();
    }

    @Override
    public int indexOf(final ItemTextArea item) {
        return this.editor.indexOfItem(item);
    }

    @Override
    public ItemTextArea nodeAt(final int n) {
        return this.editor.getItem(n);
    }

    @Override
    public int getStartCount() {
        // getStartCount uses countItems(true) while getEndCount uses countItems(false); firstItem,
        // lastItem and retreat are all bounded by the latter.
        return this.editor.countItems(true);
    }

    @Override
    public int getEndCount() {
        return this.editor.countItems(false);
    }

    @Override
    public ItemTextArea asContainer(final Component component) {
        // Items have no separate container, so a container lookup is the same as a node lookup.
        return asNode(component);
    }

    @Override
    public ItemTextArea firstItem() {
        if (this.getEndCount() > 0) {
            return this.nodeAt(0);
        }
        return null;
    }

    @Override
    public ItemTextArea lastItem() {
        final int endCount = this.getEndCount();
        if (endCount > 0) {
            return this.nodeAt(endCount - 1);
        }
        return null;
    }

    /**
     * The sequence holds no state, so reset has nothing to clear.
     */
    @Override
    public void reset() {
    }

    /** The point above: FocusDownKeepColumn, the Up key's action, steps by advance. */
    @Override
    public ItemTextArea advance(final ItemTextArea item) {
        final int indexOf = this.indexOf(item);
        if (indexOf > 0) {
            return this.nodeAt(indexOf - 1);
        }
        return null;
    }

    /** The point below: FocusUpKeepColumn, the Down key's action, steps by retreat. */
    @Override
    public ItemTextArea retreat(final ItemTextArea item) {
        final int indexOf = this.indexOf(item);
        // Example with 5 items: index 3 yields the item at index 4, and index 4 yields null.
        if (indexOf < this.getEndCount() - 1) {
            return this.nodeAt(indexOf + 1);
        }
        return null;
    }

    @Override
    public ItemTextArea parentOf(final ItemTextArea item) {
        return this.advance(item);
    }

    @Override
    public ItemTextArea childOf(final ItemTextArea item) {
        return this.retreat(item);
    }
}
