/*
 * Declares an empty public class with no members.
 */
package report.table;

public class DiagramPlaceholder
{
}
