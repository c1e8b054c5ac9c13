package xmi.model;

import app.xmi.uml.AbstractElementImporter;

/**
 * Imports an XMI 1.2 UML:Class, UML:DataType, UML:Enumeration or UML:Interface through the class
 * importer of its element importer base (name, stereotype and extensions read from the UML: form).
 */
public class ClassHandler extends AbstractElementImporter {
}
