/*
 * TableBuilder subclass that only forwards its two constructors, one taking a report context and
 * one taking name and value captions.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import report.table.TableBuilder;

public class TextRow 
	extends TableBuilder
{
	public TextRow(ReportContext context)
	{
		super(context);
	}

	public TextRow(String myName, String myValue)
	{
		super(myName, myValue);
	}
}
