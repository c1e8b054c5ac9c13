/*
 * Presentation state of an undo item, made of enabled and busy flags and labels;
 * DefaultUndoPresentation implements it and UndoGroup creates one on first use.
 */
package app.undo4;

public interface UndoPresentation
{
    boolean trySetEnabled(boolean _value);
    boolean isEnabled();
    void setBusy(boolean _busy);
    boolean isBusy();
    boolean enable();
    boolean disable();
    String undoLabel(UndoItem _item);
    String undoLabelWith(UndoItem _item, Object _altValue);
    String labelFor(UndoItem _item, Object[] _values);
    void copyFrom(UndoPresentation _source, boolean _customizedOnly);
}
