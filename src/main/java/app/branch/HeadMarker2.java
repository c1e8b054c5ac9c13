/*
 * Marker type whose only behaviour is to display as HEAD in choice lists.
 */
package app.branch;

final class HeadMarker2 {
    @Override
    public String toString() {
        return "HEAD";
    }
}
