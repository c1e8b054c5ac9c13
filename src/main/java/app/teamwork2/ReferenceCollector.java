/*
 * Gathers the addresses a model definition points to, for a given history entry. collectReferences
 * first applies the type-specific rule from rulesByType, then checks a fixed set of properties on
 * every definition. It then adds attribute views for classes, and extra relationship lists when
 * the entry is of type 'a' with action 'D'. The rule classes call back into the package-private
 * collect methods here, so they and this class share the same conversions from reference text to
 * address.
 */
package app.teamwork2;

import app.teamwork.HistoryEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.PathUtil;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;

/**
 * Collects the references held by a model definition, using a rule per definition type.
 */
public class ReferenceCollector {

    /**
     * Shared by all collectors and filled by the constructor, so creating another collector
     * replaces every entry with rules bound to the new instance; lookups use the definition's type
     * name as the key.
     */
    private static final Map rulesByType = new HashMap();

    public ReferenceCollector() {
        // One rule object serves both diagram types and reads the same field; because it is built
        // without the flag, it adds the plain address.
        FrameReferenceRule rootFrameRule = new FrameReferenceRule(this, "_rootFrame");
        rulesByType.put("InteractionDiagram", rootFrameRule);
        rulesByType.put("CommunicationDiagram", rootFrameRule);
        rulesByType.put("BusinessProcessDiagram", new SingleReferenceRule(this, "simulacianDetailsAddress"));
        rulesByType.put("AnalysisDiagramGroupNode", new ModelCollectorAdapter(this, "analysisDiagramIds"));
        rulesByType.put("AnalysisModelGroupNode", new ModelCollectorAdapter(this, "analysisModelAddresses"));
        rulesByType.put("AnalysisModelNode", new SingleReferenceRule(this, "analysisModelAddress"));
        rulesByType.put("AnalysisRelationship", new ModelCollectorAdapter(this, "analysisRelationshipAddresses"));
        rulesByType.put("AnalysisViewGroupNode", new ModelCollectorAdapter(this, "analysisViewIds"));
        rulesByType.put("AnalysisViewNode", new MultiReferenceRule(this, "analysisViewId"));
        // Connectors of three business process types share one rule, which adds both endpoint view
        // ids as they are stored.
        MultiReferenceRule connectionRule = new MultiReferenceRule(this,
                new String[] {"fromEmbeddedProcessElementViewId", "toEmbeddedProcessElementViewId"});
        rulesByType.put("BPAssociation", connectionRule);
        rulesByType.put("BPMessageFlow", connectionRule);
        rulesByType.put("BPSequenceFlow", connectionRule);
        MultiReferenceRule subProcessRule = new MultiReferenceRule(this, "diagramId");
        rulesByType.put("BPSubProcess", subProcessRule);
        rulesByType.put("BPChoreographySubProcess", subProcessRule);
        rulesByType.put("DFProcess", new MultiReferenceRule(this, "decomposedDiagramId"));
        rulesByType.put("DiagramOverview", new MultiReferenceRule(this, "diagramId"));
        rulesByType.put("Interaction", new MultiReferenceRule(this, "diagramId"));
        rulesByType.put("SubConversation", new MultiReferenceRule(this, "diagramId"));
        rulesByType.put("UseCase", new MultiReferenceRule(this, "useCaseDescriptionDiagramId"));
        rulesByType.put("Frame", new MultiReferenceRule(this, "gateShapeUIModelIds"));
        rulesByType.put("InteractionOccurrence", new MultiReferenceRule(this, "gateShapeUIModelIds"));
        rulesByType.put("LoopNodeWithRegions", new MultiReferenceRule(this,
                new String[] {"setupRegionId", "testRegionId", "bodyRegionId"}));
        rulesByType.put("SECurveShape", new MultiReferenceRule(this,
                new String[] {"fromShapeId", "toShapeId"}));
        rulesByType.put("Message", new MultiReferenceRule(this,
                new String[] {"fromActivationDataId", "toActivationDataId"}));
        // Grid diagrams are the only type here whose field is read as an array of reference
        // strings.
        rulesByType.put("GridDiagram", new ColumnReferenceRule(this, "columnsAddress"));
        rulesByType.put("ReportDiagram", new SingleReferenceRule(this, "genericXMLElementAddress"));
    }

    /**
     * Returns the collected addresses, or null, never an empty list; a null definition also gives
     * null. entry is read only after the definition's own properties are collected, and it must
     * not be null by then. Addresses are appended in collection order and duplicates are kept.
     */
    public List collectReferences(ModelDefinition definition, HistoryEntry entry, Map nodeAddresses) {
        if (definition != null) {
            ArrayList refs = new ArrayList();
            String typeName = definition.getTypeName();
            // A type without a rule skips this step but still goes through the common checks
            // below.
            ReferenceRule rule = (ReferenceRule)rulesByType.get(typeName);
            if (rule != null) {
                rule.apply(definition, refs);
            }
            // These properties are looked up on every definition whatever its type; a missing
            // property adds nothing, and each one found is added in path form.
            collectModelElementReference(definition, "metaModelElement", refs);
            collectModelElementReference(definition, "_fromShape", refs);
            collectModelElementReference(definition, "_toShape", refs);
            collectModelElementReference(definition, "_fromConnector", refs);
            collectModelElementReference(definition, "_toConnector", refs);
            collectModelElementReference(definition, "endRelationshipFromMetaModelElement", refs);
            collectModelElementReference(definition, "endRelationshipToMetaModelElement", refs);
            // For the from and to ends, the property holds a definition, and the EndModelElement
            // reference of that definition is the one collected.
            collectEndModelElement(definition, "from", refs);
            collectEndModelElement(definition, "to", refs);
            // For a class, each child definition of type Attribute contributes the view ids of its
            // model views; other children are ignored.
            if ("Class".equals(definition.getTypeName())) {
                ModelProperty prop = definition.getChildrenProperty();
                if (prop != null) {
                    Object[] values = prop.getValues();
                    if (values != null) {
                        for (int i = 0; i < values.length; ++i) {
                            if (values[i] instanceof ModelDefinition) {
                                ModelDefinition attribute = (ModelDefinition)values[i];
                                if ("Attribute".equals(attribute.getTypeName())) {
                                    collectModelViews(attribute, refs);
                                }
                            }
                        }
                    }
                }
            }
            char type = entry.getType();
            char action = entry.getAction();
            // Only an entry of type 'a' with action 'D' also collects the definition's own model
            // views and its four relationship lists; an entry of type 'a' with any other action
            // skips them.
            if (type == 'a' && action == 'D') {
                collectModelViews(definition, refs);
                collectArrayReferences(definition, "FromEndRelationships", refs, true);
                collectArrayReferences(definition, "ToEndRelationships", refs, true);
                collectArrayReferences(definition, "FromSimpleRelationships", refs, true);
                collectArrayReferences(definition, "ToSimpleRelationships", refs, true);
            }
            if (!refs.isEmpty()) {
                return refs;
            }
        }
        return null;
    }

    /**
     * Walks the _modelViews values and, for each value that is a definition, adds its view field
     * in path form.
     */
    private void collectModelViews(ModelDefinition definition, ArrayList refs) {
        ModelProperty prop = definition.getProperty("_modelViews");
        if (prop != null) {
            Object[] values = prop.getValues();
            if (values != null) {
                for (int i = 0; i < values.length; ++i) {
                    if (values[i] instanceof ModelDefinition) {
                        collectViewReference((ModelDefinition)values[i], "view", refs);
                    }
                }
            }
        }
    }

    /**
     * Reads a single String property and adds it in path form; a missing property or a non-String
     * value adds nothing.
     */
    void collectViewReference(ModelDefinition definition, String name, ArrayList refs) {
        ModelProperty prop = definition.getProperty(name);
        if (prop != null) {
            Object value = prop.getValue();
            if (value instanceof String) {
                addReference(new ModelReference((String)value), true, refs);
            }
        }
    }

    /**
     * Adds each String element of an array value as its ModelReference address; this does not go
     * through addReference, so no '$' trimming happens.
     */
    final void collectStringArrayReferences(ModelDefinition definition, String name, ArrayList refs) {
        ModelProperty prop = definition.getProperty(name);
        if (prop != null) {
            Object value = prop.getValue();
            if (value instanceof Object[]) {
                Object[] array = (Object[])value;
                for (int i = 0; i < array.length; ++i) {
                    if (array[i] instanceof String) {
                        refs.add(new ModelReference((String)array[i]).getAddress());
                    }
                }
            }
        }
    }

    private void collectEndModelElement(ModelDefinition definition, String name, ArrayList refs) {
        ModelProperty prop = definition.getProperty(name);
        if (prop != null) {
            Object value = prop.getValue();
            if (value instanceof ModelDefinition) {
                collectModelElementReference((ModelDefinition)value, "EndModelElement", refs);
            }
        }
    }

    private void collectModelElementReference(ModelDefinition definition, String name, ArrayList refs) {
        collectNamedReference(definition, name, true, refs);
    }

    /**
     * asPath chooses between the trimmed path form and the reference's plain address; a property
     * with no reference adds nothing.
     */
    void collectNamedReference(ModelDefinition definition, String name, boolean asPath, ArrayList refs) {
        ModelProperty prop = definition.getProperty(name);
        if (prop != null) {
            addReference(prop.getReference(), asPath, refs);
        }
    }

    /**
     * In path form, the reference text is trimmed by PathUtil.stripSegment and then converted by
     * PathUtil.toAddress; otherwise the reference's own address is used. A null reference adds
     * nothing.
     */
    private void addReference(ModelReference ref, boolean asPath, ArrayList refs) {
        if (ref != null) {
            if (asPath) {
                String text = ref.getText();
                int indexOf = text.indexOf('$');
                if (indexOf != -1) {
                    // strip segments while a '$' still comes after the first ':'
                    for (int colon = text.indexOf(':'); colon < indexOf; indexOf = text.indexOf('$')) {
                        text = PathUtil.stripSegment(text);
                    }
                }
                refs.add(PathUtil.toAddress(text));
            } else {
                refs.add(ref.getAddress());
            }
        }
    }

    /**
     * Adds every reference in the property's reference array through addReference in the given
     * form; null entries add nothing there.
     */
    private void collectArrayReferences(ModelDefinition definition, String name, ArrayList refs, boolean asPath) {
        ModelProperty prop = definition.getProperty(name);
        if (prop != null) {
            ModelReference[] refArray = prop.getReferences();
            if (refArray != null) {
                for (int i = 0; i < refArray.length; ++i) {
                    addReference(refArray[i], asPath, refs);
                }
            }
        }
    }

    /**
     * Adds the String value unchanged, with no address conversion; this is the form
     * MultiReferenceRule adds.
     */
    final void collectStringValue(ModelDefinition definition, String name, ArrayList refs) {
        ModelProperty prop = definition.getProperty(name);
        if (prop != null) {
            Object value = prop.getValue();
            if (value instanceof String) {
                refs.add(value);
            }
        }
    }

    /**
     * For each ValueSpecification child of the named property, adds the address of its value text.
     * The value_string field is read only when no value property exists at all; a value property
     * holding a non-String adds nothing and does not fall back.
     */
    final void collectValueSpecifications(ModelDefinition definition, String name, ArrayList refs) {
        ModelProperty prop = definition.getProperty(name);
        if (prop != null) {
            Object[] values = prop.getValues();
            if (values != null) {
                for (int i = 0; i < values.length; ++i) {
                    if (values[i] instanceof ModelDefinition) {
                        ModelDefinition valueSpec = (ModelDefinition)values[i];
                        if ("ValueSpecification".equals(valueSpec.getTypeName())) {
                            ModelProperty valueProp = valueSpec.getProperty("value");
                            if (valueProp != null) {
                                Object text = valueProp.getValue();
                                if (text instanceof String) {
                                    refs.add(new ModelReference((String)text).getAddress());
                                }
                            } else {
                                valueProp = valueSpec.getProperty("value_string");
                                if (valueProp != null) {
                                    Object text = valueProp.getValue();
                                    if (text instanceof String) {
                                        refs.add(new ModelReference((String)text).getAddress());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
