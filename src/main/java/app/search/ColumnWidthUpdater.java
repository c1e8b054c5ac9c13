package app.search;

import javax.swing.JTable;

/**
	 * Sets the preferred column widths as fractions of the table width.
	 */
	class ColumnWidthUpdater implements Runnable
	{
		final RequirementTablePanel owner;
		ColumnWidthUpdater(RequirementTablePanel _obj) { owner = _obj;}
		
		public void run()
		{
			//some weights to try to make columns match the table
			double[] widthFractions = new double[]{0.5, 0.25, 0.25};
			JTable resultsTable = owner.table.getTable();
			// Until the table has been laid out its width is 0, and every preferred width becomes
			// 0.
			int totalWidth = resultsTable.getWidth();
			for (int col=0; col<resultsTable.getColumnModel().getColumnCount(); col++)
			{
				resultsTable.getColumnModel().getColumn(col).setPreferredWidth((int)(totalWidth * widthFractions[col]));
			}
		}
	}
