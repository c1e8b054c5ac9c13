/*
 * Immutable pair of read-only and visibility booleans fixed at construction.
 */
package app.editor2;

class Flags
{
	public Flags(boolean readOnly, boolean visible)
	{
		this.readOnly = readOnly;
		this.visible = visible;
	}

	public final boolean readOnly;
	public final boolean visible;
}
