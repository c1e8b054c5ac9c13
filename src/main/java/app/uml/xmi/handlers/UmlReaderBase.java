/*
 * Empty subclass that takes all its behaviour from EmptyMapping.
 */
package app.uml.xmi.handlers;

import app.xmi2.EmptyMapping;

public class UmlReaderBase extends EmptyMapping
{
}
