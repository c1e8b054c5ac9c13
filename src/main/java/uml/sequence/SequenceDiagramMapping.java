/*
 * Registers sequence and communication handlers on top of UmlTagRegistry, with a
 * SequenceElementFactory supplying the diagram and element importers. The keys mix uml: prefixed
 * type names with bare names such as roleBinding, outputValue, target and message. Every entry
 * here is added after the base registrations.
 */
package uml.sequence;

import app.uml.mapping2.ActivityActionMapper;
import app.uml.mapping2.OutputPinMapper;
import app.uml.mapping2.PinHandler;
import app.uml.xmi.handlers.UmlTagRegistry;
import app.xmi.NotationNames;
import app.interactions.ActivationElement;
import app.interactions.CommunicationMessageElement;
import app.interactions.DependencyElement;
import app.interactions.EdgeContainerElement;

public class SequenceDiagramMapping extends UmlTagRegistry implements NotationNames {

    //constructor
    public SequenceDiagramMapping() {
        super( new SequenceElementFactory() );
    }


    @Override
    protected void registerExtensionHandlers() {
        // The base registrations run first, so the entries below are made after them.
        super.registerExtensionHandlers();

        registerClassName( "roleBinding", DependencyElement.class.getName() );
        registerClassName( "uml:InstanceSpecification", EdgeContainerElement.class.getName() );
        registerClassName( "uml:OpaqueAction", ActivityActionMapper.class.getName() );
        registerClassName( "outputValue", OutputPinMapper.class.getName() );
        registerClassName( "target", PinHandler.class.getName() );
        // The bare message tag and uml:Message map to the same handler class.
        registerClassName( "message", CommunicationMessageElement.class.getName() );
        registerClassName( "uml:Message", CommunicationMessageElement.class.getName() );
        registerClassName( "uml:BehaviorExecutionSpecification", ActivationElement.class.getName() );
   }
}
