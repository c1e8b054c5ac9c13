/*
 * Where a note sits relative to its lifelines; only Over notes are stretched across their
 * lifelines in Note.finishNode.
 */
package app.model6;

public enum NotePosition {
	Over,
	RightOf,
	LeftOf
}
