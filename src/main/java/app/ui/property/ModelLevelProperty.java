/*
 * Maps the model-level labels Conceptual, Logical and Physical to 0, 1 and 2 by position.
 */
package app.ui.property;

public class ModelLevelProperty extends ValueMappedChoice
{
	private static final String[] levelLabels = new String[] { "Conceptual", "Logical", "Physical" };
	private static final int[] levelValues = new int[] { 0, 1, 2 };

	@Override
	protected String[] getLabels()
	{
		return levelLabels;
	}

	@Override
	public int[] getValues()
	{
		return levelValues;
	}

	/**
	 * Redeclared only so that same-package code such as ModelLevelEditor can call it. The mapping
	 * itself comes from the superclass.
	 */
	@Override
	protected int fromLabel(String label)
	{
		return super.fromLabel(label);
	}
}
