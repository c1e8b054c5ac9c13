/*
 * Combo box whose entries are CountOption items, each pairing a display label with a count, and
 * which can select an entry by its count.
 */
package app.branch;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class RevisionComboBox extends JComboBox
{
	public RevisionComboBox() {
	}

	public RevisionComboBox( String[] displays, int[] values )
	{
		super();

		setOptions( displays, values );
	}

	/**
	 * Returns 0 when nothing is selected or the selection is not a CountOption.
	 */
	public int getSelectedCount()
	{
		Object selectedItem = getSelectedItem();

		if( selectedItem instanceof CountOption ) {
			CountOption countOption = (CountOption)selectedItem;
			return countOption.getValue();
		}

		return 0;
	}

	public void setOptions( String[] displays, int[] values )
	{
		// values must be at least as long as displays, or indexing throws; any extra values are
		// ignored.
		int count = displays.length;
		CountOption[] options = new CountOption[count];

		for( int i = 0; i < count; i++ )
		{
			options[i] = new CountOption( displays[i], values[i] );
		}

		setModel( new DefaultComboBoxModel<CountOption>(options) );
	}

	/**
	 * Selects the first option whose value equals count; with no match the selection stays as it
	 * was.
	 */
	public void selectCount( int count )
	{
		int itemCount = getItemCount();
		for( int i = 0; i < itemCount; i++ )
		{
			Object item = getItemAt( i );

			if( item instanceof CountOption )
			{
				CountOption countOption = (CountOption)item;

				if( countOption.getValue() == count )
				{
					setSelectedItem( item );
					break;
				}
			}
		}
	}
}
