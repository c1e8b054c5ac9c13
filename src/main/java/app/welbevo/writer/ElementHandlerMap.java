/*
 * Maps model type names to the writer classes that export them, and makes a fresh writer for a
 * given type. The constructor fills the table once through register. create then looks the type up
 * and instantiates the class reflectively, so each call returns a new instance, and an unknown
 * type yields null.
 */
package app.welbevo.writer;

import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import app.model.Declarable;
import app.bpmn.export3.ActivityExporter;
import v.xpdl.ApplicationExporter;
import app.bpmn.export3.AnnotationExporter;
import app.bpmn.export3.AssociationExporter;
import v.xpdl.DataFieldExporter;
import app.bpmn.export3.DataObjectExporter;
import app.bpmn.export3.EndEventWriter;
import v.xpdl.FormalParameterExporter;
import app.bpmn.export3.GatewayWriter;
import app.bpmn.export3.GroupExporter;
import app.bpmn.export3.IntermediateEventWriter;
import app.bpmn.export3.LaneExporter;
import app.bpmn.export3.MessageFlowExporter;
import v.xpdl.ParticipantExporter;
import app.bpmn.export3.PoolExporter;
import app.bpmn.export3.StartEventWriter;
import app.bpmn.export3.SubProcessWriter;
import app.bpmn.export3.TransitionExporter;

public class ElementHandlerMap implements Declarable {
	/**
	 * Raw map from model type string to writer Class. Registering the same type twice keeps only
	 * the later class.
	 */
	private final Map handlerClasses = new HashMap();

	public ElementHandlerMap() {
		this.register( "XPDLApplication", ApplicationExporter.class );
		this.register( "XPDLDataField", DataFieldExporter.class );
		this.register( "XPDLFormalParameter", FormalParameterExporter.class );
		this.register( "BPPool", PoolExporter.class );
		this.register( "BPLane", LaneExporter.class );
		this.register( "BPMessageFlow", MessageFlowExporter.class );
		this.register( "BPAssociation", AssociationExporter.class );
		this.register( "BPDataObject", DataObjectExporter.class );
		this.register( "BPGroup", GroupExporter.class );
		this.register( "BPTextAnnotation", AnnotationExporter.class );
		this.register( "BPTask", ActivityExporter.class );
		this.register( "BPSubProcess", SubProcessWriter.class );
		this.register( "BPGateway", GatewayWriter.class );
		this.register( "BPStartEvent", StartEventWriter.class );
		this.register( "BPIntermediateEvent", IntermediateEventWriter.class );
		this.register( "BPEndEvent", EndEventWriter.class );
		this.register( "BPParticipant", ParticipantExporter.class );
		this.register( "BPSequenceFlow", TransitionExporter.class );
	}

	private void register( String modelType, Class handlerClass ) {
		this.handlerClasses.put( modelType, handlerClass );
	}

	/**
	 * Returns a new writer on each call through the class's no-argument constructor. An
	 * unregistered type gives null. Any failure to instantiate or to cast gives null as well, and
	 * is logged instead of thrown. XpdlExporter.writeElement falls back to ModelExporter in both
	 * cases.
	 */
	public BaseElementWriter create( String modelType ) {
		Class handlerClass = (Class) this.handlerClasses.get( modelType );
		if (handlerClass != null) {
			try {
				return (BaseElementWriter) handlerClass.newInstance();
			} catch (Exception anyException) {
				Logger.error( anyException );
			}
		}

		return null;
	}
}
