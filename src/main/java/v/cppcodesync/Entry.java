/*
 * Record of one nested class name, value and template node.
 */
package v.cppcodesync;

import syntax.nodes.Node2;

class Entry {
    String name;

    String value;

    Node2 template;
}
