package v.sequence.mapping;

/**
 * Type names of the sequence diagram mappings
 */
public interface SequenceMappings
{
   /**
    * Type name for Actor mapping
    */
   public final static String ACTOR_MAPPING = "CollaborationActorToSequenceActor";

   /**
    * Type name for Object mapping
    */
   public final static String OBJECT_MAPPING = "CollaborationObjectToSequenceObject";

   /**
    * Type name for Message mapping
    */
   public final static String MESSAGE_MAPPING = "CollaborationMessageToSequenceMessage";
}
