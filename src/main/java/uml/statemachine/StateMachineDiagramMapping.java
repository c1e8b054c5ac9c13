/*
 * Uses Uml14Mapping with its no-argument constructor, and adds handlers for UML:StateMachine and
 * UML:SimpleState after the base registrations.
 */
package uml.statemachine;

import app.uml.state.DefaultStateLoader;
import app.uml.state.StateBuilder;
import app.xmi2.Uml14Mapping;

public class StateMachineDiagramMapping extends Uml14Mapping {

    //constructor
    public StateMachineDiagramMapping() {
        super();
    }

    @Override
    protected void registerExtensionHandlers() {
        super.registerExtensionHandlers();
        registerClassName( "UML:StateMachine", StateBuilder.class.getName() );
        registerClassName( "UML:SimpleState", DefaultStateLoader.class.getName() );
    }
}
