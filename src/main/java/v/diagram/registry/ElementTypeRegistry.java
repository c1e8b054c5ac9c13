/*
 * Registers, for each listed XML element name, the class name of the converter that handles it.
 * ActivityElementBase.buildId supplies the name that HandlerRegistry resolves for an element.
 */
package v.diagram.registry;

import app.bpmn.convert.ActivityElementBase;
import app.bpmn.convert.ArtifactConverter;
import app.bpmn.convert.AssociationConverter;
import app.bpmn.convert.BpmnActivityMapper;
import app.bpmn.convert.LaneConverter;
import app.bpmn.convert.MessageFlowConverter;
import app.bpmn.convert.ParticipantConverter;
import app.bpmn.convert.PoolConverter;
import app.bpmn.convert.ProcessConverter;
import app.bpmn.convert.ProcessDiagramConverter;
import app.bpmn.convert.SequenceFlowConverter;
import app.bpmn.convert.SubProcessConverter;
import app.welbevo.Exportable;
import app.importer3.HandlerRegistry;
import app.xml.XmlElement;

public class ElementTypeRegistry extends HandlerRegistry implements Exportable {
  
  public ElementTypeRegistry() {
    // Class names are taken from the class objects, so the strings follow any rename of a
    // converter class.
    register("Page", ProcessDiagramConverter.class.getName());
    register("WorkflowProcess", ProcessConverter.class.getName());
    register("Participant", ParticipantConverter.class.getName());
    register("Pool", PoolConverter.class.getName());
    register("Lane", LaneConverter.class.getName());
    register("MessageFlow", MessageFlowConverter.class.getName());
    register("Association", AssociationConverter.class.getName());
    register("ActivitySet", SubProcessConverter.class.getName());
    register("Activity", BpmnActivityMapper.class.getName());
    register("Artifact", ArtifactConverter.class.getName());
    register("Transition", SequenceFlowConverter.class.getName());
  }
  
  @Override
  protected String resolveHandlerName(XmlElement xmlElement) {
    return ActivityElementBase.buildId(xmlElement);
  }
  
}
