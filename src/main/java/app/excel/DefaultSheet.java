/*
 * A BorderInfo preset that always passes 2 and null to its superclass constructor.
 */
package app.excel;

import app.format.BorderInfo;

public class DefaultSheet extends BorderInfo {

    public DefaultSheet() {
        super(2, null);
    }

}
