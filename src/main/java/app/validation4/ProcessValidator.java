/*
 * Checks a business process diagram, and every process it calls through subprocesses, for
 * structural rules and logs each violation to a MessageLog. validate resets the per-run state,
 * then checkProcess walks the nodes of each process. It checks start events, outgoing flows,
 * gateway flow counts and names, and fork/join pairing through ForkJoinResolver. Along the way it
 * gathers the form containers that the nodes use, which validate then checks for missing or
 * duplicate elementId values. ForkJoinResolver calls back into resolveFork and reportNodeError.
 * Every report method clears the valid flag, which validate returns.
 */
package app.validation4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.bpmn.export2.BpmnElementExporter;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramContainer;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import form.export.FormEntry;
import app.i18n.LanguageManager;
import app.messages.DiagramError;
import app.report.ImportError;
import app.message.MessageLog;
import app.model.Activity;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.model.ModelProperty;

public class ProcessValidator
{
   private DiagramModel2 definitions;
   private MessageLog reporter;
   private boolean valid;
   /**
    * Caches one resolver per fork. The resolver is stored before its search runs, so if a search
    * comes back to the same fork it receives the still-null join instead of recursing again.
    */
   private Map<DiagramNode,ForkJoinResolver> forkResolutions;
   /**
    * Processes already walked in this run; this stops endless recursion when processes call each
    * other.
    */
   private Collection<BusinessProcessDiagramUI> checkedProcesses;

   public boolean validate(BusinessProcessDiagramUI process, MessageLog reporter)
   {
      // Reports for every process in the run, including called ones, use this starting model's
      // source path.
      definitions = process.getModel();

      this.reporter = reporter;
      valid = true;
      // Both collections are rebuilt on each call, so no results carry over from an earlier run.
      forkResolutions = new HashMap<DiagramNode,ForkJoinResolver>();
      checkedProcesses = new HashSet<BusinessProcessDiagramUI>();

      Collection diagramsToCheck = new ArrayList();
      // Fills diagramsToCheck with the form containers found in this process and in every process
      // it reaches.
      this.checkProcess(process, diagramsToCheck);

      // checkProcess collected the containers whose nodes are checked
      // for unique element IDs below

      Iterator it = diagramsToCheck.iterator();
      while(it.hasNext()) {
         DiagramContainer container = (DiagramContainer) it.next();

         DiagramNode[] nodes = container.getNodes();
         if(nodes != null) {

            // each model element is checked once; its elementId
            // must be set and unique within the container

            Collection<ModelElement3> knownModelElements = new HashSet<ModelElement3>();

            // IDs only have to be unique within one container; the set starts empty for each
            // container.
            Collection<String> knownIds = new HashSet<String>();
            
            for (DiagramNode ne : nodes) {

               ModelElement3 me = ne.getModelElement();

               if (me != null) {

                  // A model element shown by several nodes is checked once, so it is not reported
                  // as a duplicate of itself.
                  if (!knownModelElements.contains(me)) {
                     knownModelElements.add(me);
                     
                     // Elements without an elementId property are skipped entirely.
                     ModelProperty idProp = me.getModelPropertyByName("elementId"); 
                     if (idProp != null) {
                     
                        String id = idProp.getValueAsString();
                           
                        if (id == null || id.length() == 0) {
                           reportFlowError(ne, me, "has no unique ID");
                        }
                        else
                        {
                           // The first occurrence keeps the ID. For example, with IDs "a", "b",
                           // "a", only the third node is reported.
                           if (knownIds.contains(id)) {
                              reportFlowError(ne, me, "'s ID is not unique");
                           }
                           else {
                              knownIds.add(id);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // resolveFork depends on these fields, so it only gives results while validate is running.
      this.forkResolutions = null;
      this.checkedProcesses = null;

      return valid;
   }

   private void collectCallTargets(Activity a, Collection toProcess)
   {
      String calledTarget = a.getCalledElementId();

      // A missing called process, or one that is not a business process diagram, is skipped
      // without a report.
      Diagram2 d = this.definitions.findById(calledTarget);
      if(d != null && d instanceof BusinessProcessDiagramUI) {
         checkProcess((BusinessProcessDiagramUI)d, toProcess);
      }
   }

   private void checkProcess(BusinessProcessDiagramUI process, Collection toProcess)
   {
      // add returns false for a process that has already been checked, so each process is walked
      // at most once per run.
      if(!this.checkedProcesses.add(process)) {
         return;
      }
//______________________________________________________________
// EVERY PROCESS SHOULD HAVE EXACTLY ONE START EVENT

      int startCount = process.countElements("BPStartEvent");
      // Zero start events and two or more are reported as separate messages.
      if(startCount < 1) {
         this.reportDefinitionError(process,LanguageManager.getInstance().formatOne("Your {0} has no start event",process.getName()));
      }
      else if(startCount > 1) {
         this.reportDefinitionError(process,LanguageManager.getInstance().formatOne("Your {0} has more than one start event",process.getName()));
      }

      DiagramNode[] nodes = process.getNodes();
      if(nodes != null) {

         //______________________________________________________________
         // NOW GO THROUGH ALL NODES

         for (DiagramNode nd : nodes) {
            String type = nd.getType();

            //______________________________________________________________
            // TASKS, GATEWAYS AND START EVENTS NEED AN OUTGOING FLOW

            if (type.equals("BPTask") ||
                  type.equals("BPGateway")) {

               // Counts connectors of any type; the gateway checks below count only sequence
               // flows.
               if (nd.getOutgoingCount() == 0)
               {
                  this.reportFlowError(nd, nd.getModelElement()," has no out-going flow");
               }

               if (type.equals("BPGateway")) {
                  int outgoingFlowCount = 0;
                  Connector[] outgoing = nd.getOutgoing();
                  if (outgoing != null) {
                     for (Connector c : outgoing) {
                        if (c.getType().equals("BPSequenceFlow")) {
                           outgoingFlowCount++;
                        }
                     }
                  }

                  // A gateway passes with two or more outgoing sequence flows, or with two or more
                  // incoming ones. With one in and one out it is reported; with two in and one out
                  // it is not.
                  if (outgoingFlowCount < 2) {
                     // a gateway with more than one incoming flow may
                     // have a single outgoing flow

                     int incomingFlowCount = 0;
                     Connector[] incoming = nd.getIncoming();
                     if (incoming != null) {
                        for (Connector c : incoming) {
                           if (c.getType().equals("BPSequenceFlow")) {
                              incomingFlowCount++;
                           }
                        }
                     }

                     if (incomingFlowCount <= 1) {
                        this.reportFlowError(nd, nd.getModelElement()," requires at least 2 out-going flows");
                     }
                  }

                  // an unnamed outgoing sequence flow is reported unless the gateway has a name

                  boolean namesRequired = false;
                  // A null outgoing array is treated as empty.
                  for(Connector c : outgoing != null ? outgoing : new Connector[0]) {

                     if(c.getType().equals("BPSequenceFlow")) {
                        // The first unnamed or blank sequence flow decides the matter, so the scan
                        // stops there.
                        String name = c.getModelElement().getName();
                        if (name == null || name.trim().length() == 0) {
                           namesRequired = true;
                           break;
                        }
                     }
                  }

                  if(namesRequired) {
                     // The cast assumes that a BPGateway node's model element is a GatewayFigure.
                     GatewayFigure g = (GatewayFigure) nd.getModelElement();
                     if (!g.hasName()) {
                        this.reportFlowError(nd, g," outgoing sequence flows missing name");
                     }
                  }
               }

               // The join found is not used here; any fork/join problem reaches the log through
               // reportNodeError, and the result is cached for later calls.
               if (ForkJoinResolver.hasMultipleBranches(nd)) {
                  this.resolveFork(nd);
               }
            }
            else if (type.equals("BPStartEvent") && nd.getOutgoingCount() == 0) {
               this.reportFlowError(nd, nd.getModelElement()," has no out-going flow");
            }

            // Each form is added only once, even when several nodes or processes use it.
            FormEntry[] forms = BpmnElementExporter.collectForms(nd, this.definitions, null);
            if(forms != null) {
               for(FormEntry fe : forms) {
                  if(!toProcess.contains(fe.form)) {
                     toProcess.add(fe.form);
                  }
               }
            }
         }
      }

      DiagramElement[] subProcesses = process.getElementsByType("BPSubProcess");
      if(subProcesses != null) {
         for(DiagramElement e : subProcesses) {
            // Each subprocess's model element is treated as an Activity, and the process it calls
            // is checked too.
            Activity a = (Activity) e.getModelElement();
            this.collectCallTargets(a, toProcess);
         }
      }
   }

   /**
    * Returns the join for a fork. The first request runs the search and may report errors; later
    * requests return the cached join without reporting again.
    */
   DiagramNode resolveFork(DiagramNode fork)
   {
      DiagramNode join = null;

      ForkJoinResolver resolution = this.forkResolutions.get(fork);
      if(resolution != null) {
         join = resolution.getJoin();
      }
      else {
         resolution = new ForkJoinResolver();
         this.forkResolutions.put(fork, resolution);
         join = resolution.findJoin(fork, this);
      }

      return join;
   }

   private void reportFlowError(DiagramElement diagramElement, ModelElement3 modelElement, String message)
   {
      ImportError err = new ImportError(modelElement,this.definitions.getSource().getPath(),4, message, null, new DiagramElement[]{diagramElement});
      this.reporter.add(err);
      this.valid = false;
   }

   private void reportDefinitionError(Diagram2 process, String message)
   {
      DiagramError err = new DiagramError(process,this.definitions.getSource().getPath(),4,message,null);
      this.reporter.add(err);
      this.valid = false;
   }

   /**
    * The trailing elements are attached to the error so that several related nodes and connectors
    * can be shown together.
    */
   void reportNodeError(ModelElement3 modelElement, String message, DiagramElement... de)
   {
      ImportError err = new ImportError(modelElement,this.definitions.getSource().getPath(),4, message, null, de);
      this.reporter.add(err);
      this.valid = false;
   }


}
