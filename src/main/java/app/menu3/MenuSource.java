/*
 * Implemented by objects that can hand back an associated AbstractCodeElement.
 */
package app.menu3;

import app.codesync.AbstractCodeElement;

public interface MenuSource {
    AbstractCodeElement getSource();
}
