/*
 * A Paint that also carries a name, read and set through getName and setName.
 */
package svg.shading;

import java.awt.Paint;

public interface NamedPaint extends Paint {

    String getName();

    void setName(String name);
}
