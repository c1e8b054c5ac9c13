/*
 * Stand-in for the source element of the Java source model of early NetBeans releases
 * (org.openide.src), which the served NetBeans no longer holds and no registry serves. The IDE
 * hands instances in; only the member the code calls is here: the cookies (the file's data
 * object, its editor, open and close) the element offers.
 */
package org.openide.src;

import org.openide.nodes.Node;

public abstract class SourceElement {

    public abstract Node.Cookie getCookie(Class type);
}
