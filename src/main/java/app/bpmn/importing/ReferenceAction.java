package app.bpmn.importing;

/** Imported reference object. Objects relying on other objects being already converted need to be postponed until all non-referring objects are exported. */
 public interface ReferenceAction {
     /**
      * Called after the non-referring objects are exported, so referenced targets can be looked
      * up.
      */
     public void apply( BpmnExporter exporter );
 }
