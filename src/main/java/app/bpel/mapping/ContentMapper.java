/*
 * Declares mapIdentified, a second entry point for mappers that builds an element under a parent
 * for a model element.
 */
package app.bpel.mapping;

import app.bpmn.importing.BpmnExporter;
import app.model.ModelElement3;
import app.xml.XmlElement;

public interface ContentMapper {

   public XmlElement mapIdentified(XmlElement parentElem,
                                   ModelElement3 modelElem3,
                                   BpmnExporter exporter);
}
