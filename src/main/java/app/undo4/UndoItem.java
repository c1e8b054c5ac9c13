/*
 * Contract of one undo step, shared by groups and actions; UndoActionItem replays only after
 * markActive or markInactive has chosen it as the current item.
 */
package app.undo4;

/**
 * Élément d'annulation générique.
 */
public interface UndoItem
{
    void collectLabels(java.util.HashSet<String> _labels);
    void markActive();
    void undo();
    void markInactive();
    void redo();
    void setValue(Object _value);
    Object getValue();
    void clearKey();
    void setParent(UndoManager2 _parent);
    UndoManager2 getParent();
    void setEnabled(boolean _enabled);
    boolean isEnabled();
    String getDisplayName();
}
