/*
 * Orders shapes by their integer zorder attribute, ascending, for the image map.
 */
package app.export.sections;

import java.util.Comparator;

import app.xml.XmlElement;

class ZOrderComparator implements Comparator {

    public int compare(Object a, Object b) {
        XmlElement shapeA = (XmlElement)a;
        XmlElement shapeB = (XmlElement)b;
        int zOrderA = 0;
        int zOrderB = 0;
        // If a read throws, the failing value and any unread one stay 0.
        try {
            zOrderA = shapeA.getIntAttribute("zorder");
            zOrderB = shapeB.getIntAttribute("zorder");
        }
        catch (Exception ex) {
            // nop
        }
        return zOrderA - zOrderB;
    }

}
