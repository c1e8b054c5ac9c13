/*
 * Lazily created single instance that maps transform scope names to serializer classes and builds
 * a fresh object for each create call. The private constructor fills the table through
 * registerDefaults, so every default key is present before getInstance first returns. create looks
 * up the class for a scope and instantiates it with its no-argument constructor.
 */
package v.transform;

import java.util.Hashtable;

import app.diagram.factory2.ActivityDiagramFactory;
import v.activity.factory.ActivityDiagramToUseCaseFactory;
import app.convert.factory.CollaborationActorFactory;
import app.convert.factory.CollaborationDiagramFactory;
import app.convert.factory.CollaborationMessageFactory;
import app.convert.factory.CollaborationObjectFactory;
import app.diagram.factory.CollaborationFactory;
import app.diagram.factory.SequenceFactory;
import app.diagram.factory.StatechartFactory;
import app.diagram.factory.UseCaseFactory;
import v.flowxml.FlowOfEventMessageFactory;
import v.flowxml.SequenceDiagramPropertiesFactory;
import app.model4.ModelSerializer;
import app.util.Logger;

public class TransformFactory
{
	private TransformFactory()
	{
		this.registerDefaults();
	}
	
	public static TransformFactory getInstance()
	{
		if(instance == null)
		{
			instance = new TransformFactory();
		}
		
		return instance;
	}
	
	/**
	 * Returns null when scope is null, has no registered class, or the class cannot be
	 * instantiated; such failures are logged as warnings rather than thrown. Each successful call
	 * returns a new object.
	 */
	public ModelSerializer create(String scope)
	{
		ModelSerializer result = null;
		
		if(scope != null)
		{
			@SuppressWarnings("rawtypes")
			Class clazz = (Class) this.registry.get(scope);
			
			if(clazz != null)
			{
				try {
					// Requires an accessible no-argument constructor; if the registered class is
					// not a ModelSerializer the cast throws, and the catch turns that into a null
					// result too.
					result = (ModelSerializer) clazz.newInstance();
				} catch (Exception e) {
					Logger.warn(e);
				}
			}
		}
		
		return result;
	}
	
	@SuppressWarnings("unchecked")
	private void registerDefaults()
	{
		this.register(TransformNames.SEQUENCE_TO_COLLABORATION, SequenceFactory.class);
		this.register("SequenceActorToCollaborationActor", UseCaseFactory.class);
		this.register("SequenceObjectToCollaborationObject", StatechartFactory.class);
		this.register("SequenceMessageToCollaborationMessage", CollaborationFactory.class);

		this.register(TransformNames.COLLABORATION_TO_SEQUENCE, CollaborationDiagramFactory.class);
		this.register("CollaborationActorToSequenceActor", CollaborationActorFactory.class);
		this.register("CollaborationObjectToSequenceObject", CollaborationObjectFactory.class);
		this.register("CollaborationMessageToSequenceMessage", CollaborationMessageFactory.class);
		
		this.register(TransformNames.ACTIVITY_TO_USE_CASE, ActivityDiagramToUseCaseFactory.class);
		
		this.register(TransformNames.USE_CASE_TO_SEQUENCE, SequenceDiagramPropertiesFactory.class);
		this.register("FlowOfEventToSequenceMessage", FlowOfEventMessageFactory.class);
		this.register(TransformNames.USE_CASE_TO_ACTIVITY, ActivityDiagramFactory.class);
	}
	
	@SuppressWarnings("rawtypes")
	private void register(String scope, Class type)
	{
		// Putting a scope already present replaces its earlier class.
		this.registry.put(scope, type);
	}

	private static TransformFactory instance = null;
	
	@SuppressWarnings("rawtypes")
	private Hashtable registry = new Hashtable();
}
