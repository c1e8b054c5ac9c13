/*
 * On each loaded detail that carries a procedure, forwards the types and the procedure to the list
 * view, with a new step adapter built for that load.
 */
package app.notification;

import com.vp.selritia.model.TWKNotificationDetail;
import com.vp.selritia.model.TWKProcedure;

/**
* Passes the procedure of a loaded notification detail to the procedure list view.
*/

public class ProcedureNotificationHandler implements DetailListener{
    private final ProcedureListView adapter;
    private final String[] types;
    public ProcedureNotificationHandler(String[] types, ProcedureListView adapter){
        this.types=types;
        this.adapter=adapter;
    }

    public void onDetailLoaded(TWKNotificationDetail loadedNotification){
        TWKProcedure procedure=loadedNotification.getProcedure();
        // A detail without a procedure leaves the view uncalled.
        if (procedure!=null){
            adapter.loadProcedures(types, procedure,new ProcedureStepTreeAdapter(this));
        }
    }
}
