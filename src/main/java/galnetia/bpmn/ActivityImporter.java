/*
 * Imports an activity node as a BPMN task or sub-process and maps its properties onto ad hoc,
 * transaction and loop settings. The type is chosen once per node. An element the importer already
 * knows keeps its type; otherwise an "expands to" relation, or an id given through loadSubDiagram,
 * makes the node a sub-process and records that id in subProcessId. afterResolve then creates or
 * updates the embedded sub-process, the transaction, the loop and the loop ordering, reusing
 * elements already present where their kind fits. postProcess uses the recorded id to attach the
 * matching business process diagram and marks that diagram as not standalone.
 */
package galnetia.bpmn;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.model.Activity;
import app.model.EmbeddedSubProcess;
import app.model.ModelElement3;
import app.model.MultiInstanceLoop;
import app.model.ParallelMultiInstance;
import app.model.StandardLoop;
import app.model.Task;
import app.model.Transaction;
import app.util.IdGenerator;
import app.diagram.base.AbstractElement;
import v.saimporter.SaImporter;
import app.diagram.kind.SubDiagramLoader;
import app.xml.XmlElement;
import java.util.Iterator;

public class ActivityImporter extends AbstractElementImporter implements SubDiagramLoader {
    /**
     * Id of the diagram this activity expands to, or null for a plain task. loadSubDiagram sets
     * it, and so does resolveActivityType as a side effect.
     */
    private String subProcessId = null;

    /**
     * Uses the first "expands to" relation that carries a SARelId; relations without an id are
     * skipped and the search goes on. Once the id is found it is kept, so later calls return
     * BPSubProcess straight away.
     */
    public String resolveActivityType(XmlElement node) {
        if (subProcessId != null) {
            return "BPSubProcess";
        }
        Iterator<XmlElement> it = node.getChildren("SARelation");
        while (it.hasNext()) {
            XmlElement item = it.next();
            if ("expands to".equals(item.getAttribute("SARelTypeName", null))) {
                String relId = item.getAttribute("SARelId", null);
                if (relId != null) {
                    subProcessId = relId;
                    return "BPSubProcess";
                }
            }
        }
        return "BPTask";
    }

    /**
     * Setting the id here, before the type is resolved, means resolveActivityType returns
     * BPSubProcess without looking at relations.
     */
    public void loadSubDiagram(String diId, SaImporter importer) {
        this.subProcessId = diId;
    }

    public boolean isSubProcess() {
        return subProcessId != null;
    }

    /**
     * An element already registered under this object id keeps its existing type; only unknown ids
     * go through relation-based detection.
     */
    @Override
    protected String getElementType(SaImporter importer) {
        ModelElement3 element = importer.findModel(getObjectId());
        if (element != null)
            return element.getModelType();
        return resolveActivityType(getXmlNode());
    }

    @Override
    protected void afterResolve(SaImporter importer, AbstractElement parent) {
        ModelElement3 element = getModel();
        if (element instanceof Task) {
            Task task = (Task) element;
        }
        if (element instanceof Activity) {
            Activity a = (Activity) element;
            // The embedded sub-process is touched only when one of the two properties is present,
            // and a property missing from the node keeps its current setting.
            if (hasProperty(getXmlNode(), "Ad Hoc") || hasProperty(getXmlNode(), "Completion Condition")) {
                ModelElement3 evo = a.getEmbeddedSubProcess();
                // An existing embedded sub-process of another type is left alone; a new one is
                // created only when none exists.
                if (evo instanceof EmbeddedSubProcess) {
                    EmbeddedSubProcess esp = (EmbeddedSubProcess) evo;
                    esp.setAdHoc(getBooleanProperty(getXmlNode(), "Ad Hoc", esp.isAdHoc()));
                    esp.setCompletionCondition(getBooleanProperty(getXmlNode(), "Completion Condition", esp.isCompletionCondition()));
                } else if (evo == null) {
                    // Each call takes a fresh id, so a new element is made every time.
                    EmbeddedSubProcess esp = (EmbeddedSubProcess) importer.resolveModel(IdGenerator.nextId(), "BPEmbeddedSubProcess");
                    a.setEmbeddedSubProcess(esp);
                    esp.setAdHoc(getBooleanProperty(getXmlNode(), "Ad Hoc", esp.isAdHoc()));
                    esp.setCompletionCondition(getBooleanProperty(getXmlNode(), "Completion Condition", esp.isCompletionCondition()));
                }
            }
            if (hasProperty(getXmlNode(), "Transaction Method")) {
                // transaction method codes: compensate 0, store 1, image 2
                int method = -1;
                String m = getProperty(getXmlNode(), "Transaction Method", null);
                if (m != null) {
                    if ("compensate".equals(m))
                        method = 0;
                    else if ("image".equals(m))
                        method = 2;
                    else if ("store".equals(m))
                        method = 1;
                }
                // A missing or unrecognised method text leaves method at -1, and then no
                // transaction is created or changed.
                if (method == 0
                        || method == 2
                        || method == 1) {
                    // An existing transaction is reused and only its method is overwritten.
                    Transaction t = a.getTransaction();
                    if (t == null) {
                        t = (Transaction) importer.resolveModel(IdGenerator.nextId(), "BPTransaction");
                        a.setTransaction(t);
                    }
                    t.setMethod(method);
                }
            }
        }
        if ((element instanceof Task) || (element instanceof Activity)) {
            String loopType = null;
            String pc = getProperty(getXmlNode(), "Process Character", null);
            // The value "iterative" gives a standard loop and "parallel" a multi-instance loop;
            // any other value leaves the loop untouched.
            if ("iterative".equals(pc)) {
                loopType = "BPLoopStandard";
            } else if ("parallel".equals(pc)) {
                loopType = "BPLoopMultiInstance";
            }

            if (loopType != null) {
                ModelElement3 loop = element.getModelPropertyAsMetaModelElement("loopType");
                if (loopType.equals("BPLoopStandard")) {
                    String testTime = getProperty(getXmlNode(), "Test Time", null);
                    // An existing loop of the other kind is replaced by a new one.
                    if (!(loop instanceof StandardLoop)) {
                        loop = importer.resolveModel(IdGenerator.nextId(), "BPLoopStandard");
                        element.setModelPropertyAsMetaModelElement("loopType", loop);
                    }
                    StandardLoop sl = (StandardLoop) loop;
                    // The value "After" maps to 1 and "Before" to 0; any other value keeps the
                    // loop's current test time.
                    int tt = sl.getTestTime();
                    if ("After".equals(testTime)) {
                        tt = 1;
                    } else if ("Before".equals(testTime)) {
                        tt = 0;
                    }
                    sl.setTestTime(tt);
                } else {
                    if (!(loop instanceof MultiInstanceLoop)) {
                        loop = importer.resolveModel(IdGenerator.nextId(), "BPLoopMultiInstance");
                        element.setModelPropertyAsMetaModelElement("loopType", loop);
                    }
                    ModelElement3 od = ((MultiInstanceLoop) loop).getOrdering();
                    // A new parallel ordering is stored on the loop before its flow condition is
                    // set.
                    if (od == null) {
                        od = importer.resolveModel(IdGenerator.nextId(), "BPMIOrderingParallel");
                        ((MultiInstanceLoop) loop).setOrdering(od);
                    }
                    // An existing ordering of another kind is kept, and its flow condition is then
                    // not set.
                    if (od instanceof ParallelMultiInstance) {
                        String pfc = getProperty(getXmlNode(), "Parallel Flow Condition", null);
                        ParallelMultiInstance ppm = (ParallelMultiInstance) od;
                        String s = null;
                        // For example, "One" selects BPMIFlowConditionOne; a value not listed here
                        // leaves the condition untouched.
                        if ("All".equals(pfc)) {
                            s = "BPMIFlowConditionAll";
                        } else if ("One".equals(pfc)) {
                            s = "BPMIFlowConditionOne";
                        } else if ("Complex".equals(pfc)) {
                            s = "BPMIFlowConditionComplex";
                        }
                        if (s != null) {
                            ModelElement3 me = ppm.getFlowCondition();
                            // A new condition is made only when none exists or the current one has
                            // a different type, so a matching existing condition is kept.
                            if (me == null || !me.getModelType().equals(s))
                                ppm.setFlowCondition(importer.resolveModel(IdGenerator.nextId(), s));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void postProcess(SaImporter importer) {
        super.postProcess(importer);
        // Runs after super.postProcess, so the tagged values are already copied; an id with no
        // matching business process diagram is ignored.
        if (subProcessId != null && getModel() instanceof Activity) {
            Diagram2 d = importer.findDefinition(subProcessId);
            if (d instanceof BusinessProcessDiagramUI) {
                Activity activity = (Activity) getModel();
                activity.addSubDiagram(d);
                // Both the diagram and its id are stored on the activity before the diagram is
                // flagged as not standalone.
                activity.setSubDiagramId(d.getId());
                ((BusinessProcessDiagramUI) d).setStandalone(false);
            }
        }
    }
}
