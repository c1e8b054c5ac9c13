/*
 * Package-private enum of XMI version labels, with unspecified as its own value.
 */
package app.xmi.importer;

enum XmiVersion {
    v1_0, v1_2, v2, unspecified
};
