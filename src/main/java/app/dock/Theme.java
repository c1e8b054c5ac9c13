/*
 * Lists the two toolbar appearances, Classic and Sleek, as enum constants.
 */
package app.dock;

public enum Theme
{
	Classic,
	
	Sleek		
}
