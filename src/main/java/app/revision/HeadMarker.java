/*
 * Marker object whose only behavior is to display as "HEAD".
 */
package app.revision;

final class HeadMarker
{

	@Override
	public String toString()
	{
		return "HEAD";
	}
}
