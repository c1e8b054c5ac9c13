package app.diagram.writers;

import java.util.Hashtable;

import app.export.ModelElementExporter;

/**
 * Maps diagram type names to the writers that read
 * their diagram-specific properties.
 */
public final class DiagramWriterRegistry implements ModelElementExporter {

   /**
    * Keyed by diagram type name, with a DiagramWriter as each value; filled once in the
    * constructor and never changed afterwards.
    */
   private Hashtable writers;

   /**
    * Creates a registry holding a writer for each known diagram type.
    */
   public DiagramWriterRegistry() {

      // Keys must match Concept.getTypeName(), which is how XmiDiagramWriter looks up writers; a
      // new diagram type needs an entry here.
      writers = new Hashtable();
      writers.put( "ActivityDiagram", new ActivityDiagramWriter() );
      writers.put( "ClassDiagram", new ClassDiagramWriter() );
      writers.put( "CommunicationDiagram", new CommunicationDiagramWriter() );
      writers.put( "ComponentDiagram", new ComponentDiagramWriter() );
      writers.put( "CompositeStructureDiagram", new CompositeStructureDiagramWriter() );
      writers.put( "CRCCardDiagram", new CRCCardDiagramWriter() );
      writers.put( "DeploymentDiagram", new DeploymentDiagramWriter() );
      writers.put( "ERDiagram", new ERDiagramWriter() );
      writers.put( "FreehandDiagram", new FreehandDiagramWriter() );
      writers.put( "InteractionDiagram", new InteractionDiagramWriter() );
      writers.put( "InteractionOverviewDiagram", new InteractionOverviewDiagramWriter() );
      writers.put( "ObjectDiagram", new ObjectDiagramWriter() );
      writers.put( "ORMDiagram", new ORMDiagramWriter() );
      writers.put( "OverviewDiagram", new OverviewDiagramWriter() );
      writers.put( "PackageDiagram", new PackageDiagramWriter() );
      writers.put( "StateDiagram", new StateDiagramWriter() );
      writers.put( "TextualAnalysis", new TextualAnalysisWriter() );
      writers.put( "TimingDiagram", new TimingDiagramWriter() );
      // The use case diagram is handled by DisplayOptionsHandler rather than a class named like
      // the other writers.
      writers.put( "UseCaseDiagram", new DisplayOptionsHandler() );
      writers.put( "BusinessProcessDiagram", new BusinessProcessDiagramWriter() );
      writers.put( "RequirementDiagram", new RequirementDiagramWriter() );
      writers.put( "DataFlowDiagram", new DataFlowDiagramWriter() );
   }

   /**
    * Looks up the writer registered for the given diagram type.
    *
    * @param type the diagram type
    * @return a registered writer, or null
    */
   public DiagramWriter getWriter( String type ) {

      // Hashtable rejects null keys, so a null type throws NullPointerException in containsKey.
      if ( writers.containsKey( type ) ) return (DiagramWriter) writers.get( type );
      return null;
   }
}
