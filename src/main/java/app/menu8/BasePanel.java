/*
 * Abstract marker type extending AbstractPane that adds no members of its own.
 */
package app.menu8;

import app.dependents.AbstractPane;

public abstract class BasePanel extends AbstractPane {
}
