/*
 * Bridges a loaded notification detail to the flow-of-events panel. When the detail carries a
 * flow, the panel is populated with the given types, the flow and this object as the tree
 * accessor. The tree it describes has the flow as root and steps nested under the flow or under
 * other steps. Extensions act as subgroups whose children are again steps.
 */
package app.notification;

import com.vp.selritia.model.TWKDocumentation;
import com.vp.selritia.model.TWKNotificationDetail;
import com.vp.selritia.model.foe.TWKFOEExtension;
import com.vp.selritia.model.foe.TWKFOEStep;
import com.vp.selritia.model.foe.TWKFlowOfEvent;

/**
* Supplies the flow of events of a loaded notification detail as tree nodes.
*/

public class FlowOfEventTreeAdapter implements DetailListener,TreeNodeAccessor{
    private final FlowOfEventsPanel adapter;
    private final String[] types;

    public FlowOfEventTreeAdapter(String[] types, FlowOfEventsPanel adapter){
        this.types=types;
        this.adapter=adapter;
    }

    public void onDetailLoaded(TWKNotificationDetail loadedNotification){
        TWKFlowOfEvent foe=loadedNotification.getFlowOfEvent();
        // The panel is not called at all when the detail has no flow.
        if (foe!=null){
            adapter.populate(types, foe, this);
        }
    }

    public boolean isRoot(Object obj){
        return obj instanceof TWKFlowOfEvent;
    }

    public boolean isSubgroup(Object obj){
        return obj instanceof TWKFOEExtension;
    }

    public Object[] getSubgroupChildren(Object subgroup){
        TWKFOEExtension ex=(TWKFOEExtension)subgroup;
        return ex.getSteps();
    }

    public Object[] getRootChildren(Object root){
        TWKFlowOfEvent foe=(TWKFlowOfEvent)root;
        return foe.getExtensions();
    }

    /**
     * Returns null for anything that is neither the flow nor a step, for example an extension.
     */
    public Object[] getChildren(Object obj){
        Object[] steps=null;
        if (obj instanceof TWKFlowOfEvent){
            TWKFlowOfEvent foe=(TWKFlowOfEvent)obj;
            steps=foe.getSteps();
        }else
          if (obj instanceof TWKFOEStep){
              TWKFOEStep step=(TWKFOEStep)obj;
              steps=step.getSteps();
          }
        return steps;
    }

    public String getNodeId(Object node){
        // The node methods cast directly, so passing the flow or an extension throws
        // ClassCastException.
        TWKFOEStep step=asStep(node);
        return step.getId();
    }

    public int getNodeType(Object node){
        TWKFOEStep step=asStep(node);
        return step.getType();
    }

    public String getNodeHtml(Object node){
        TWKFOEStep step=asStep(node);
        TWKDocumentation doc=step.getDocumentation();
        // Stays null when the step has no documentation.
        String html=null;
        if (doc!=null)
          html=doc.getHtml();
        return html;
    }

    private TWKFOEStep asStep(Object node){
        return (TWKFOEStep)node;
    }

    public Object[] getNodeSubgroups(Object node){
        TWKFOEStep step=asStep(node);
        return step.getExtensions();
    }
}
