/*
 * Checked table of stakeholders, with each row wrapped in a ViewpointOption and rows ordered by
 * ViewpointComparator2.
 */
package app.viewpoint;

import java.util.Comparator;

import app.model.Stakeholder;

public class StakeholderTable extends CheckedTable<Stakeholder,ViewpointOption>
{
	@Override
	protected ViewpointOption createRow( Stakeholder value )
	{
		return( new ViewpointOption( value ) );
	}

	@Override
	protected Comparator<ViewpointOption> getComparator()
	{
		return( new ViewpointComparator2() );
	}
}
