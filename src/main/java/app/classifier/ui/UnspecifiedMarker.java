/*
 * Marker whose toString gives the "<Unspecified>" caption shown for an empty selection.
 */
package app.classifier.ui;

final class UnspecifiedMarker
{
    @Override
    public String toString()
    {
        return "<Unspecified>";
    }
}
