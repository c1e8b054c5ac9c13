/*
 * Abstract base that implements ContainerListener without adding any members or behaviour.
 */
package app.ui.base;

import app.ui.listeners.ContainerListener;

public abstract class ContainerHandlerBase implements ContainerListener {
}
