/*
 * Host consulted by UndoCleanup; UndoGroup.apply uses only nameOf, to match duplicate items.
 */
package app.undo4;

public interface UndoHost
{
    boolean isActive();
    boolean isHeldBy(Thread _owner);
    UndoItem findItem(Object _key);
    void lock();
    void unlock();
    void reset();
    void sync();
    String nameOf(UndoItem _item);
}
