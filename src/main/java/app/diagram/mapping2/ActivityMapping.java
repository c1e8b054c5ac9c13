package app.diagram.mapping2;

import app.bpmn.mapping2.ActivityMapper;
import app.bpmn.mapping2.PoolLoopInitiatorMapper;
import app.bpmn.mapping2.PoolLoopMapper;
import app.bpmn.mapping2.TaskMapper;
import app.stereotype.ElementPropertyMap;
import app.stereotype.PropertyEntry;

/**
 * Maps Activity elements, sending AlvoTor, BPMN and DFD languages to their own model types.
 */
public class ActivityMapping extends TypedElementMapping {

    public ActivityMapping() {
        super("Activity"); //$NON-NLS-1$
    }

    @Override
    protected void init() {
        putHandler("AlvoTor_Event", "AlvoTorBusinessEvent", "AlvoTorBusinessEvent"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        putHandler("AlvoTor_BusinessEvent", "AlvoTorBusinessEvent", "AlvoTorBusinessEvent"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // The function type property selects a business or application function; missing or
        // unknown values fall back to business.
        registerHandler("AlvoTor_Function",
                new ElementPropertyMap("functiontype", //$NON-NLS-1$
                    new PropertyEntry[] {
                        new PropertyEntry("Business", "AlvoTorBusinessFunction", "AlvoTorBusinessFunction"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        new PropertyEntry("Application", "AlvoTorApplicationFunction", "AlvoTorApplicationFunction") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }, new PropertyEntry("Business", "AlvoTorBusinessFunction", "AlvoTorBusinessFunction"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        putHandler("AlvoTor_BusinessFunction", "AlvoTorBusinessFunction", "AlvoTorBusinessFunction"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        putHandler("AlvoTor_ApplicationFunction", "AlvoTorApplicationFunction", "AlvoTorApplicationFunction"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        putHandler("AlvoTor_InfrastructureFunction", "AlvoTorInfrastructureFunction", "AlvoTorInfrastructureFunction"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // The interaction type property works the same way, with business as the fallback.
        registerHandler("AlvoTor_Interaction", new ElementPropertyMap("interactiontype", //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyEntry[] {
                    new PropertyEntry("Business", "AlvoTorBusinessInteraction", "AlvoTorBusinessInteraction"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    new PropertyEntry("Application", "AlvoTorApplicationInteraction", "AlvoTorApplicationInteraction") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }, new PropertyEntry("Business", "AlvoTorBusinessInteraction", "AlvoTorBusinessInteraction"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        putHandler("AlvoTor_ApplicationInteraction", "AlvoTorApplicationInteraction", "AlvoTorApplicationInteraction"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        putHandler("AlvoTor_Process", "AlvoTorBusinessProcess", "AlvoTorBusinessProcess"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        putHandler("AlvoTor_BusinessProcess", "AlvoTorBusinessProcess", "AlvoTorBusinessProcess"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // The service type property also allows infrastructure; business is the fallback.
        registerHandler("AlvoTor_Service", new ElementPropertyMap("servicetype", //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyEntry[] {
                    new PropertyEntry("Business", "AlvoTorBusinessService", "AlvoTorBusinessService"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    new PropertyEntry("Application", "AlvoTorApplicationService", "AlvoTorApplicationService"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    new PropertyEntry("Infrastructure", "AlvoTorInfrastructureService", "AlvoTorInfrastructureService") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }, new PropertyEntry("Business", "AlvoTorBusinessService", "AlvoTorBusinessService"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        putHandler("AlvoTor_ApplicationService", "AlvoTorApplicationService", "AlvoTorApplicationService"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        putHandler("AlvoTor_InfrastructureService", "AlvoTorInfrastructureService", "AlvoTorInfrastructureService"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        putHandler("BusinessProcess", "BPSubProcess", "BPSubProcess"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // The activity type property selects a BPMN task or subprocess; a task is the fallback.
        registerHandler("Activity", new ElementPropertyMap("activityType", //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyEntry[] {
                    new PropertyEntry("Task", "BPTask", "BPTask"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    new PropertyEntry("Sub-Process", "BPSubProcess", "BPSubProcess") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }, new PropertyEntry("Task", "BPTask", "BPTask"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Unlike the maps above, this one has no fallback entry.
        registerHandler("Choreography", new ElementPropertyMap("choreographyType", //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyEntry[] {
                    new PropertyEntry("Task", "BPChoreographyTask", "BPChoreographyTask"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    new PropertyEntry("Sub-Process", "BPChoreographySubProcess", "BPChoreographySubProcess") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }, null));

        // These mapper classes handle the BPMN types chosen above, so the type names must match
        // the property map entries.
        registerHandlerClass("BPTask", TaskMapper.class); //$NON-NLS-1$
        registerHandlerClass("BPSubProcess", ActivityMapper.class); //$NON-NLS-1$

        registerHandlerClass("BPChoreographyTask", PoolLoopMapper.class); //$NON-NLS-1$
        registerHandlerClass("BPChoreographySubProcess", PoolLoopInitiatorMapper.class); //$NON-NLS-1$

        putHandler("DFD_Process", "DFProcess", "DFProcess");
    }


}
