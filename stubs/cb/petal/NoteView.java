/*
 * Stand-in for cb.petal.NoteView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class NoteView extends View
{
	public NoteView(String kind)
	{
		super(kind);
	}
}
