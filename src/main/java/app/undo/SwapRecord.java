package app.undo;

/**
 * A value kept before a change: restore gives its owner the value back, and again keeps what the
 * owner holds now, for the undo to swap back (SwapRecordUndo).
 */
public abstract class SwapRecord {

	public abstract SwapRecord again();

	public abstract void restore();
}
