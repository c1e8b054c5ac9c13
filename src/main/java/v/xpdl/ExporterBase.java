/*
 * Supplies helpers shared by the XPDL activity exporters, which extend this class and override
 * convertElement. The helpers only read model elements and add XmlElement children, and they keep
 * no state between calls, so subclasses can call them in any order while building one element. The
 * set writers create their wrapping element lazily, and the transition collector looks one level
 * into nested nodes.
 */
package v.xpdl;

import java.util.ArrayList;
import java.util.Collection;

import app.welbevo.writer.BaseElementWriter;
import app.model.Classifier;
import app.model.IdentifiedData;
import app.model.IdentifiedElement;
import app.model.IdentifiedResource;
import app.model.InputSet;
import app.model.InputSetEntry;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.model.OutputSet;
import app.model.OutputSetEntry;
import app.model.ProcessDefinition;
import app.model.Relationship;
import app.model.Relationship2;
import app.model.SequenceConnection;
import app.model.ServiceTask;
import app.model.OtherType;
import app.xml.XmlElement;

public abstract class ExporterBase extends BaseElementWriter {
    protected final String findProcessId(ModelElement3 base) {
        // Starts at the parent, so a ProcessDefinition passed in itself is not matched. Returns
        // the id of the nearest enclosing ProcessDefinition, or null once the root is passed.
        for (ModelElement3 model = base.getParent();
             model != null;
             model = model.getParent()) {
            if (model instanceof ProcessDefinition) {
                return ((ProcessDefinition) model).getProcessId();
            }
        }
        return null;
    }

    protected final String getApplicationType(ModelElement3 type) {
        // A null type fails both instanceof tests and maps to "Unspecified".
        if (type instanceof ServiceTask) {
            return "WebService";
        } else if (type instanceof OtherType) {
            return "Other";
        }
        return "Unspecified";
    }

    protected final void writeInputSets(
            InputSet inputSet, XmlElement parent) {
        // Created at the first referenced element only, so an input set whose elements all lack an
        // ID writes no empty InputSet.
        XmlElement in = null;

        // A null entry array counts as empty, but inputSet itself and each entry's getElements()
        // must be non-null.
        InputSetEntry[] inputSetEntries = inputSet.getEntries();
        int inputSetEntriesLen = inputSetEntries == null ? 0 : inputSetEntries.length;
        for (int i = 0; i < inputSetEntriesLen; i++) {
            InputSetEntry inputSetEntry = inputSetEntries[i];
            ModelElement3[] elements = inputSetEntry.getElements().toMetaModelElementArray();
            int len = elements == null ? 0 : elements.length;
            for (int j = 0; j < len; j++) {
                ModelElement3 element = elements[j];
                String id = null;
                // The three identified types are tried in order; any other element, or one with a
                // null user ID, is skipped.
                if (element instanceof IdentifiedElement) {
                    id = ((IdentifiedElement) element).getUserID();
                } else if (element instanceof IdentifiedResource) {
                    id = ((IdentifiedResource) element).getUserID();
                } else if (element instanceof IdentifiedData) {
                    id = ((IdentifiedData) element).getUserID();
                }
                if (id != null) {
                    if (in == null) {
                        in = parent.addChild("InputSet");
                    }
                    in.addChild("Input").setAttribute("ArtifactId", id);
                }
            }
        }
    }

    protected final void writeOutputSets(
            OutputSet out, XmlElement parent) {
        // Mirrors writeInputSets, with OutputSet and Output elements and the same lazy creation
        // and skipping rules.
        XmlElement outputElement = null;
        OutputSetEntry[] outputSetEntries = out.getEntries();
        int outputSetEntriesLen = outputSetEntries == null ? 0 : outputSetEntries.length;
        for (int i = 0; i < outputSetEntriesLen; i++) {
            OutputSetEntry outputSetEntry = outputSetEntries[i];
            ModelElement3[] elements = outputSetEntry.getElements().toMetaModelElementArray();
            int len = elements == null ? 0 : elements.length;
            for (int j = 0; j < len; j++) {
                ModelElement3 element = elements[j];
                String id = null;
                if (element instanceof IdentifiedElement) {
                    id = ((IdentifiedElement) element).getUserID();
                } else if (element instanceof IdentifiedResource) {
                    id = ((IdentifiedResource) element).getUserID();
                } else if (element instanceof IdentifiedData) {
                    id = ((IdentifiedData) element).getUserID();
                }
                if (id != null) {
                    if (outputElement == null) {
                        outputElement = parent.addChild("OutputSet");
                    }
                    outputElement.addChild("Output").setAttribute("ArtifactId", id);
                }
            }
        }
    }

    protected SequenceConnection[] collectTransitions(Classifier source) {
        // Gathers the SequenceConnection relationships of source, then those of each direct
        // NestedNode child, in array order. Deeper descendants are not visited, and duplicates are
        // not removed.
        Collection collection = new ArrayList();
        Relationship2[] relationships = source.toFromRelationshipArray();
        int relationshipsLen =
                relationships == null ? 0 : relationships.length;
        for (int i = 0; i < relationshipsLen; i++) {
            Relationship2 relationship = relationships[i];
            if (relationship instanceof SequenceConnection) {
                collection.add(
                        (SequenceConnection) relationship);
            }
        }
        ModelElement3[] children = source.toChildrenArray();
        int childLen = children == null ? 0 : children.length;
        // Example: a source with two connections and one nested child with one connection yields
        // three, with the source's two first.
        for (int i = 0; i < childLen; i++) {
            if (children[i] instanceof NestedNode) {
                relationships =
                        ((NestedNode) children[i]).toFromRelationshipArray();
                relationshipsLen =
                        relationships == null ? 0 : relationships.length;
                for (int j = 0; j < relationshipsLen; j++) {
                    Relationship2 relationship = relationships[j];
                    if (relationship instanceof SequenceConnection) {
                        collection.add(
                                (SequenceConnection) relationship);
                    }
                }
            }
        }
        // Always returns an array, empty rather than null when nothing matches.
        SequenceConnection[] result =
                new SequenceConnection[collection.size()];
        collection.toArray(result);
        return result;
    }
}
