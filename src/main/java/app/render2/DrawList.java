/*
 * Keeps draw commands in an ordered collection with no repeats and no null entries, and places
 * each added command at the front so the newest comes first. The methods add, insert, remove and
 * moveTo check their input and return false to reject it rather than throwing. The read methods
 * (get, indexOf, toArray, size) expose the current order, and get returns null for an out-of-range
 * index.
 */
package app.render2;

public class DrawList implements CommandList {
    
    /**
     * ordered draw commands; newly added commands go to the front.
     */
    private OrderedSet<DrawCommand> items;
    
    public DrawList() {
        items = new OrderedSet<DrawCommand>();
    }
    
    @Override
    public boolean add(DrawCommand cmd) {
        if (cmd == null) {
            return false;
        }
        // A duplicate is rejected, so a command appears at most once in the list.
        if (items.contains(cmd)) {
            return false;
        }
        // Position 0 is always used, so adding A, then B, then C leaves the order C, B, A.
        int adjusted = 0;
        items.insert(adjusted, cmd);
        return true;
    }
    
    /**
     * allows insertion at a specific position.
     */
    public boolean insert(int newOrdering, DrawCommand cmd) {
        if (cmd == null) {
            return false;
        }
        // An index equal to size is accepted and appends at the end; anything larger is rejected,
        // and a negative index is clamped to 0 below.
        if (newOrdering > items.size()) {
            return false;
        }
        if (items.contains(cmd)) {
            return false;
        }
        int adjusted = newOrdering;
        if (adjusted < 0) {
            adjusted = 0;
        }
        items.insert(adjusted, cmd);
        return true;
    }
    
    @Override
    public boolean remove(DrawCommand cmd) {
        if (cmd == null) {
            return false;
        }
        if (items.size() <= 0) {
            return false;
        }
        if (!items.contains(cmd)) {
            return false;
        }
        items.remove(cmd);
        return true;
    }
    
    /**
     * moves a draw command from its position in the list to another one.
     * @param cmd the command to move.
     * @param newOrdering the index to move it to.
     */
    @Override
    public boolean moveTo(DrawCommand cmd, int newOrdering) {
        if (cmd == null) {
            return false;
        }
        if (items.size() <= 0) {
            return false;
        }
        // Unlike insert, an index equal to size is refused: after the removal below the list holds
        // size - 1 items, so size - 1 is already the last slot.
        if (newOrdering >= items.size()) {
            return false;
        }
        if (!items.contains(cmd)) {
            return false;
        }
        int adjusted = newOrdering;
        if (adjusted < 0) {
            adjusted = 0;
        }
        // Removing first means newOrdering counts positions in the list without cmd: from A, B, C,
        // moveTo(A, 2) removes A to get B, C, then inserts at 2 to give B, C, A.
        items.remove(cmd);
        items.insert(adjusted, cmd);
        return true;
    }
    @Override
    public DrawCommand[] toArray() {
        // The array is sized to the current count before it is filled, so it holds exactly the
        // stored commands in list order.
        DrawCommand[] a = new DrawCommand[items.size()];
        items.toArray(a);
        return a;
    }
    @Override
    public void clear() {
        items.clear();
    }
    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
    @Override
    public boolean contains(DrawCommand dr) {
        if (dr == null) {
            return false;
        }
        if (items.size() <= 0) {
            return false;
        }
        return items.contains(dr);
    }
    @Override
    public int indexOf(DrawCommand dr) {
        return items.indexOf(dr);
    }
    @Override
    public int size() {
        return items.size();
    }
    @Override
    public DrawCommand get(int index) {
        // An out-of-range index yields null instead of an exception.
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }
}
