/*
 * Feeds a procedure and its nested steps to TreeNodeBuilder. A procedure's children are its steps,
 * and a step's children are its sub-steps.
 */
package app.notification;

import com.vp.selritia.model.TWKProcedure;
import com.vp.selritia.model.TWKProcedureStep;

class ProcedureStepTreeAdapter extends TreeNodeBuilder{
    ProcedureStepTreeAdapter(ProcedureNotificationHandler owner){
        super();
        this.owner = owner;
    }

    final ProcedureNotificationHandler owner;

    @Override
    protected Object[] childrenOf(Object obj){
        Object[] steps=null;
        if (obj instanceof TWKProcedure){
            TWKProcedure procedure=(TWKProcedure)obj;
            steps=procedure.getSteps();
        }else
          if (obj instanceof TWKProcedureStep){
              TWKProcedureStep step=(TWKProcedureStep)obj;
              steps=step.getSteps();
          }
        // Null for anything else, which marks a leaf.
        return steps;
    }

    @Override
    protected int typeOf(Object node){
        // Every node reports type 0.
        return 0;
    }

    @Override
    protected String titleOf(Object node){
        // Title and id assume a step, so passing the procedure itself throws ClassCastException.
        TWKProcedureStep step=(TWKProcedureStep)node;
        return step.getName();
    }

    @Override
    protected String idOf(Object node){
        TWKProcedureStep step=(TWKProcedureStep)node;
        return step.getId();
    }
}
