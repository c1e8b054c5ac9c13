/*
 * Maps HTML font sizes 1 to 7 to point sizes for HtmlConverter.parseFont, so that 3 gives 10; any
 * other number falls back to the body font's calculated size.
 */
package app.support;

import app.report.util.ReportFonts;

class FontSizeTable
{
	private static int[][] SIZE_TABLE = { {1,7}, {2,9}, {3,10}, {4,12}, {5,16}, {6,20}, {7,30} };
	
	public static float lookupSize(int i)
	{
		for (int r=0;r<SIZE_TABLE.length;r++)
		{
			if (SIZE_TABLE[r][0] ==i)
			{
				return SIZE_TABLE[r][1];
			}
		}
		return ReportFonts.getInstance().getBodyFont().getCalculatedSize();
	}
}
