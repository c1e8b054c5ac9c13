/*
 * Declares one factory method that makes a builder for an XML node under its owning model element,
 * with the importer available.
 */
package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;

import app.model.ModelElement3;

public interface BuilderFactory
{
    public AlvoTorBuilder createBuilder(XmlElement xmlNode, ModelElement3 modelElement, ModelImporter importer);
}
