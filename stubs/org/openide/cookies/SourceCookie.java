/*
 * Stand-in for the source cookie of the Java source model of early NetBeans releases, which the
 * served NetBeans no longer holds and no registry serves: the cookie of a Java file's data object
 * or node that gives its source element.
 */
package org.openide.cookies;

import org.openide.nodes.Node;
import org.openide.src.SourceElement;

public interface SourceCookie extends Node.Cookie {

    SourceElement getSource();
}
