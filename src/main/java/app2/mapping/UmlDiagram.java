/*
 * Maps XMI tag names to handler classes for an interaction profile, with the handler set depending
 * on a ProjectScan supplied after construction. The constructor gives the base class a new
 * ElementFactory and then links that factory back to this mapping, so the factory reads the same
 * scan. registerExtensionHandlers does nothing while the scan is null. With an empty scan it adds
 * the base registrations plus the shared element types. A non-empty scan skips the base
 * registrations, adds the shared types, and then maps classes, association classes, interfaces,
 * components and ports.
 */
package app2.mapping;

import app.diagram12.ElementImporter;
import app.uml.activity2.TransitionImporter;
import app.xmi.association.AssociationHandler;
import app.xmi.association.ConstraintHandler;
import app.xmi.association.EdgeHandler;
import app.xmi.association.EdgeKindHandler;
import app.xmi.association.ProvidedInterfaceHandler;
import app.xmi.association.StateVertexHandler;
import app.lifeline.EmptyStateImporter;
import app.uml.interaction.AbstractionMapper;
import app.uml.interaction.ActivityActionMapper;
import app.uml.interaction.ActivityBuilder;
import app.uml.interaction.ActivityFinalNodeMapper;
import app.uml.interaction.ActivityMapper;
import app.uml.interaction.ActivitySwimlaneMapper;
import app.uml.interaction.AnchorFactory;
import app.uml.interaction.ArtifactMapper;
import app.uml.interaction.CombinedFragmentMapper;
import app.uml.interaction.ComponentMapper;
import app.uml.interaction.ControlFlowMapper;
import app.uml.interaction.DataStoreNodeMapper;
import app.uml.interaction.DataTypeMapper;
import app.uml.interaction.DecisionNodeMapper;
import app.uml.interaction.DestroyActionMapper;
import app.uml.interaction.DocumentationMapper;
import app.uml.interaction.ExpansionRegionMapper;
import app.uml.interaction.FlowFinalNodeMapper;
import app.uml.interaction.ForkNodeMapper;
import app.uml.interaction.FrameMapper;
import app.uml.interaction.InitialNodeMapper;
import app.uml.interaction.InteractionMessageHandler;
import app.uml.interaction.LifelineRef;
import app.uml.interaction.OperandGuardMapper;
import app.uml.interaction.RealizationBuilder;
import app.uml.interaction.RegionBuilder;
import app.uml.interaction.RepresentsMapper;
import app.uml.interaction.SendSignalActionMapper;
import app.uml.interaction.StereotypeNameMapper;
import app.uml.interaction.TypeInfoMapper;
import app.xmi.uml.AbstractionReader;
import app.xmi.uml.AssociationImporter;
import app.xmi.DiagramSpecMarker;
import netbeans.importer.ProjectScan;
import uml.diagram.profiles.InteractionProfile;

public class UmlDiagram extends InteractionProfile implements DiagramSpecMarker, DiagramHolder {
    /**
     * Null until setDiagram runs; the ElementFactory reads this same reference through getDiagram
     * and dereferences it without a null check.
     */
    private ProjectScan diagram;

    public UmlDiagram() {
        // The cast assumes getRootHandler returns the factory given to super. Linking the owner
        // here, before any create call, keeps the factory from reading a null owner.
        super( new ElementFactory() );
        ElementFactory fct = (ElementFactory)getRootHandler();
        fct.setOwner( this );
    }

    public void setDiagram( ProjectScan intf ) {
       // The scan is stored before registering because registration branches on it; each later
       // call repeats every registerClassName call for the new scan.
       diagram = intf;
       registerExtensionHandlers();
    }

    public ProjectScan getDiagram() {
        return diagram;
    }

    protected void isNameValid() {
        //do not check the name
    }

    @Override
    protected void registerExtensionHandlers() {

        // A null scan registers nothing at all, not even the base handlers.
        if ( diagram == null ) {
            return;
        }

        // Base registrations run first, so for any tag name they share with registerElementTypes,
        // the shared-type registration is made last.
        if ( diagram.empty ) {

            //register the base class
            super.registerExtensionHandlers();
            registerElementTypes();
            return;
        } else {
            // The five tags below appear nowhere in registerElementTypes, so the order here only
            // places them after the shared types; UML:Class and UML:Interface share EdgeHandler.
            registerElementTypes();
            registerClassName( "UML:Class", EdgeHandler.class.getName() );
            registerClassName( "UML:AssociationClass", AssociationHandler.class.getName() );
            registerClassName( "UML:Interface", EdgeHandler.class.getName() );
            registerClassName( "UML:Component", ComponentMapper.class.getName() );
            registerClassName( "UML:Port", ProvidedInterfaceHandler.class.getName() );
       }
    }

    /**
     * Registers the tag-to-handler pairs used in both scan states.
     */
    private final void registerElementTypes() {
        // Handler names come from X.class.getName(), so a renamed or moved handler class is caught
        // at compile time rather than left as a wrong string.
        registerClassName( "UML:Stereotype", StereotypeNameMapper.class.getName() );
        registerClassName( "UML:TaggedValue", DocumentationMapper.class.getName() );
        registerClassName( "UML:DataType", DataTypeMapper.class.getName() );
        registerClassName( "UML:Artifact", ArtifactMapper.class.getName() );
        registerClassName( "UML:ParameterableElement", TypeInfoMapper.class.getName() );
        registerClassName( "UML:Constraint", ConstraintHandler.class.getName() );

        registerClassName( "UML:Aggregation", AssociationImporter.class.getName() );
        registerClassName( "UML:Implementation", AbstractionReader.class.getName() );
        registerClassName( "UML:Realization", RealizationBuilder.class.getName() );
        registerClassName( "UML:Abstraction", AbstractionMapper.class.getName() );
        registerClassName( "UML:Comment", AnchorFactory.class.getName() );

        registerClassName( "UML:Interaction", FrameMapper.class.getName() );
        registerClassName( "UML:CombinedFragment", CombinedFragmentMapper.class.getName() );
        registerClassName( "UML:InteractionOperand", OperandGuardMapper.class.getName() );
        registerClassName( "UML:Lifeline", RepresentsMapper.class.getName() );
        registerClassName( "UML:Part", LifelineRef.class.getName() );
        registerClassName( "UML:AtomicFragment", EmptyStateImporter.class.getName() );
        // EventOccurrence and ProcedureOccurrence share ElementImporter.
        registerClassName( "UML:EventOccurrence", ElementImporter.class.getName() );
        registerClassName( "UML:ActionOccurrence", DestroyActionMapper.class.getName() );
        registerClassName( "UML:ProcedureOccurrence", ElementImporter.class.getName() );
        // Message and MessageConnector share one handler class.
        registerClassName( "UML:Message", InteractionMessageHandler.class.getName() );
        registerClassName( "UML:MessageConnector", InteractionMessageHandler.class.getName() );

        registerClassName( "UML:Activity", ActivityMapper.class.getName() );
        registerClassName( "UML:InitialNode", InitialNodeMapper.class.getName() );
        registerClassName( "UML:InvocationNode", ActivityActionMapper.class.getName() );
        registerClassName( "UML:SignalNode", SendSignalActionMapper.class.getName() );
        registerClassName( "UML:DecisionMergeNode", DecisionNodeMapper.class.getName() );
        registerClassName( "UML:ActivityFinalNode", ActivityFinalNodeMapper.class.getName() );
        registerClassName( "UML:FlowFinalNode", FlowFinalNodeMapper.class.getName() );
        registerClassName( "UML:JoinForkNode", ForkNodeMapper.class.getName() );
        registerClassName( "UML:MultiFlow", ControlFlowMapper.class.getName() );
        registerClassName( "UML:ActivityPartition", ActivitySwimlaneMapper.class.getName() );
        registerClassName( "UML:ComplexActivityGroup", ExpansionRegionMapper.class.getName() );
        registerClassName( "UML:DataStoreNode", DataStoreNodeMapper.class.getName() );

        registerClassName( "UML:State", StateVertexHandler.class.getName() );
        registerClassName( "UML:PseudoState", EdgeKindHandler.class.getName() );
        registerClassName( "UML:Region", RegionBuilder.class.getName() );
        registerClassName( "UML:Procedure", ActivityBuilder.class.getName() );
        registerClassName( "UML:Transition", TransitionImporter.class.getName() );
    }
}
