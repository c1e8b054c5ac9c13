/*
 * Marker object printing as HEAD, standing in for a null tag.
 */
package app.revision;

final class HeadMarker2 {

    HeadMarker2() { }

    public String toString() {
        return "HEAD";
    }
}
