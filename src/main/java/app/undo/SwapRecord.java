package app.undo;

/**
 * What an editor hands the undo history before it changes a value (SwapRecordUndo takes it): a
 * record of the value as it stood, which restore puts back, and again records anew.
 */
public abstract class SwapRecord {

	/** A record of what the same owner holds now. */
	public abstract SwapRecord again();

	/** Gives the owner back the value kept when the record was made. */
	public abstract void restore();
}
