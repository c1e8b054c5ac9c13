/*
 * Adds an owning label model to the label content; setOwner and setModel write the same field,
 * which getModel reads back.
 */
package app.layout4;

/**
 * Default implementation of {@link app.layout4.LabelModelItem}.
 */
public class DefaultLabelModelItem extends DefaultLabelContent implements LabelModelItem
{
	private LabelModel model;

	public LabelModel getModel()
	{
		return model;
	}

	public void setModel(LabelModel model)
	{
		this.model = model;
	}

	public void setOwner(LabelModel owner)
	{
		setModel(owner);
	}
}
