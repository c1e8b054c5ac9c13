/*
 * Marker shown as "HEAD" in the branch choice list, matched by identity.
 */
package app.cvs.provider;

/* package */final class HeadMarker {
    @Override
    public String toString() {
        return "HEAD";
    }
}
