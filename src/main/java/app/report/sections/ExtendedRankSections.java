/*
 * Takes its section list and order from BasicRankSections unchanged.
 */
package app.report.sections;

public class ExtendedRankSections
	extends BasicRankSections
{
}
