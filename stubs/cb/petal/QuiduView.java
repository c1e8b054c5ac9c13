/*
 * Stand-in for cb.petal.QuiduView of the Rose "petal" file parser library: a view that shows a model object, named by its "quidu" property.
 */
package cb.petal;

public class QuiduView extends View implements HasQuidu
{
	public QuiduView(String kind)
	{
		super(kind);
	}

	public String getQuidu()
	{
		return getPropertyAsString("quidu");
	}

	public void setQuidu(String quidu)
	{
		setProperty("quidu", new StringLiteral(quidu));
	}

	/** The object of the same file whose quid is this view's quidu, or null. */
	public PetalObject getReferencedObject()
	{
		PetalFile root = getRoot();
		return root == null ? null : root.getQuidObject(getQuidu());
	}
}
