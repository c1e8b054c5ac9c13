/*
 * Keeps one edge view between two node views of a ViewRegistry, with both ends resolved through
 * the registry. update first takes the endpoints of the underlying Connector, then lets any stored
 * source or target id replace them. setSource and setTarget go through linkSource and linkTarget,
 * which detach the edge from the old node and attach it to the new one so both sides stay in step.
 */
package app.diagram.model;

import app.diagram.Connector;
import app.diagram.DiagramElement;

public class ElementEdge extends ViewElementBase
{
   public ElementEdge(ViewRegistry model, String id)
   {
      super(model, id);
   }

   /**
    * Updating internals
    */
   @Override
   public void update()
   {
      ViewRegistry registry = getOwner();
      
      //resolve connection
      Connector connector = (Connector)registry.elementOf(this);
      // elementOf looks the connector up by this edge's id. Null means no connector is registered
      // under that id, and the id-based step below still runs.
      if (connector!=null)
      {
         app.view.DiagramNode node = registry.getSourceNode(connector);
         if (node!=null)
         {
            // getSourceNode has already checked relevance, so register stores the element and
            // returns its view, either from the cache or newly built.
            setSource((DiagramNode)registry.register((DiagramElement)node));
         }
         
         node = registry.getTargetNode(connector);
         if (node!=null)
         {
            setTarget((DiagramNode)registry.register((DiagramElement)node));
         }
      }
      
      //linked
      String sourceId = getSourceId();
      // An explicit source id overrides the connector's source set above. An id with no registered
      // element yields null, which clears that source.
      if (sourceId!=null)
      {
         //resolve view
         setSource((DiagramNode)registry.getOrCreateView(sourceId));
      }
      
      String targetId = getTargetId();
      if (targetId!=null)
      {
         //resolve view
         setTarget((DiagramNode)registry.getOrCreateView(targetId));
      }
   }
   
   /**
    * source
    */
   private DiagramNode source = null;

   public void setSource(DiagramNode source)
   {
      // Passes up as true, so a change is reported to both the old node and the new node.
      linkSource(source, true);
   }
   
   public void linkSource(DiagramNode source, boolean up)
   {
      // Setting the same node again, including null twice, does nothing, so repeated update calls
      // cause no relinking.
      if (this.source!=source)
      {
         //unlink old source
         if (this.source!=null && up)
         {
            // Only with up true are the nodes told about the change; with up false only this field
            // changes.
            this.source.removeSourceEdge(this, up);
         }
         
         // The old node is detached before the field is overwritten, because afterwards it can no
         // longer be reached from here.
         this.source = source;
         
         //link new source
         if (source!=null && up)
         {
            source.addSourceEdge(this, up);
         }
      }
   }
   
   public DiagramNode getSource()
   {
      return source;
   }

   /** The node the edge leaves. */
   public DiagramNode getFromNode()
   {
      return getSource();
   }
   
   /**
    * target
    */
   private DiagramNode target = null;
   
   public void setTarget(DiagramNode target)
   {
      linkTarget(target, true);
   }
   
   public void linkTarget(DiagramNode target, boolean up)
   {
      if (this.target!=target)
      {
         //unlink old target
         if (this.target!=null && up)
         {
            this.target.removeTargetEdge(this, up);
         }
         
         this.target = target;
         
         //link new target
         if (target!=null && up)
         {
            target.addTargetEdge(this, up);
         }
      }
   }
   
   public DiagramNode getTarget()
   {
      return target;
   }

   /** The node the edge enters. */
   public DiagramNode getToNode()
   {
      return getTarget();
   }
   
   /**
    * sourceId
    */
   private String sourceId = null;
   
   /**
    * targetId
    */
   private String targetId = null;

   /** The id of the view the edge leaves from, resolved on the next update (as setSourceId). */
   public void setId(String sourceId)
   {
      // Sets only sourceId. The id returned by getId lives in the base class's private field and
      // is left unchanged.
      setSourceId(sourceId);
   }

   public void setSourceId(String sourceId)
   {
      this.sourceId = sourceId;
   }

   public void setTargetId(String targetId)
   {
      this.targetId = targetId;
   }

   private String getSourceId()
   {
      return sourceId;
   }

   private String getTargetId()
   {
      return targetId;
   }

}
