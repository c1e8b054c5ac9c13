/*
 * Kinds of compartment item; the property listener stores PROPERTY in creationKind.
 */
package app.classdiagram;

enum CompartmentKind {
    UNSPECIFIED, ENUMERATION_LITERAL, PROPERTY, ATTACHMENT
}
