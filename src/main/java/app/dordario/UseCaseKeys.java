package app.dordario;

import app.model5.ElementPropertyKeys;

/**
 * An interface exposing the names of the properties belonging to use case model elements.
 */
public interface UseCaseKeys extends ElementPropertyKeys {

	/**Name of the property holding the rank of a usecase element*/
   	public static final String rankKey = "RANK";

   	/**Name of the property holding the justification of a usecase element*/
	public static final String justificationKey = "JUSTIFICATION";

	/**Name of the property holding the leaf flag content of a usecase element*/
	public static final String leafKey = "LEAF";

	/**Name of the property holding the root flag content of a usecase element*/
	public static final String rootKey = "ROOT";

	/**Name of the property holding the abstract flag content of a usecase element*/
	public static final String abstractKey = "ABSTRACT";

	/**The to field belonging to a transition.*/
	public static final String toKey = "TO";

	/**The from field belonging to a transition.*/
	public static final String fromKey = "FROM";

	/** The toType field belonging to a transition.*/
	public static final String toTypeKey = "TO_TYPE";

	/** The fromType field belonging to a transition.*/
	public static final String fromTypeKey = "FROM_TYPE";

	/**Name of the property holding the transition condition content of a usecase element*/
	public static final String conditionKey = "CONDITION";

	/**Name of the property holding the actor input of a test suite event*/
	public static final String actorInputKey = "ACTOR_INPUT";

	/**Name of the property holding the system response of a test suite event*/
	public static final String systemResponseKey = "SYSTEM_RESPONSE";

	/**Name of the property holding a transition's type*/
	public static final String typeKey = "TYPE";

	/**Name of the property holding an EventFlow's index*/
	public static final String flowOfEventIndexKey = "FLOW_OF_EVENT_INDEX";

	/**Name of the property holding the id of the diagram that describes a usecase element*/
	public static final String descriptionDiagramIdKey = "DESCRIPTION_DIAGRAM_ID";

	/**Name of the property holding an use case's showTestingProcedures flag*/
	public static final String showTestingProcedureKey = "SHOW_TESTING_PROCEDURE";
}
