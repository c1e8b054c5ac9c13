/*
 * A fixed choice of nine positions for a diagram's name, from Top Left to Bottom Right row by row,
 * mapped to 0 through 8. The current value comes from the diagram's name alignment. Applying
 * records an undo entry for "nameAlignment" and then sets the value, and typed-in custom entries
 * are refused.
 */
package app.ui.property;

import app.i18n.LanguageManager;
import app.ui.undo.CommandHistory;
import app.diagram.Diagram2;

public class NameAlignmentProperty extends MappedChoice
{
	private final Diagram2 modelElement;
	/**
	 * These labels are translated once, when the class loads, so a later language change does not
	 * update them.
	 */
	private static final String[] positionLabels = { LanguageManager.getInstance().translate("Top Left"),
			LanguageManager.getInstance().translate("Top Center"), LanguageManager.getInstance().translate("Top Right"),
			LanguageManager.getInstance().translate("Middle Left"),
			LanguageManager.getInstance().translate("Middle Center"),
			LanguageManager.getInstance().translate("Middle Right"),
			LanguageManager.getInstance().translate("Bottom Left"),
			LanguageManager.getInstance().translate("Bottom Center"),
			LanguageManager.getInstance().translate("Bottom Right") };
	/**
	 * Each value is row*3 + column. For example, Middle Right is 1*3+2 = 5 and Bottom Center is
	 * 2*3+1 = 7.
	 */
	private static final int[] positionValues = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	public NameAlignmentProperty(Diagram2 modelElement)
	{
		this.modelElement = modelElement;
	}

	@Override
	protected int getCurrentValue()
	{
		return this.modelElement.getNameAlignment();
	}

	@Override
	protected String[] getLabels()
	{
		return positionLabels;
	}

	@Override
	protected int[] getValues()
	{
		return positionValues;
	}

	@Override
	protected void applyValue(int aValue)
	{
		// The entry is recorded while the old alignment is still in place, before the setter
		// changes it.
		CommandHistory.getInstance().recordValueChange(modelElement, "nameAlignment", Integer.TYPE);
		this.modelElement.setNameAlignment(aValue);
	}

	@Override
	public boolean isCustomAllowed()
	{
		return false;
	}
}
