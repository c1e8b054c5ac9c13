/*
 * Sentinel item that branch lists compare by identity; it prints as "HEAD".
 */
package teamwork.ui;

final class HeadMarker
{

    HeadMarker()
    {
    }

    @Override
    public String toString()
    {
        return "HEAD";
    }
}
