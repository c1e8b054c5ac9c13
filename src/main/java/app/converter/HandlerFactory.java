/*
 * Chooses and prepares the ElementConfigurer for an imported model type. The constructor fills a
 * map from type names to configurer classes. createHandler builds a fresh instance of the mapped
 * class on each call, falling back to ModelElementImporter, and then injects the shared import
 * context into it. A single shared instance is available through getInstance.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.events4.ElementIndex;
import app.excel.ClassifierNames;
import app.excel.DatabaseNames;
import app.excel.RelationshipNames;
import app.excel.RequirementNames;
import app.excel.SystemDataSheet;
import app.excel.UseCaseNames;
import app.markup.Node2;
import app.util.Logger;

public class HandlerFactory {
    /**
     * INSTANCE is created when the class loads; the public constructor still allows separate
     * factories with their own map.
     */
    private static HandlerFactory INSTANCE=new HandlerFactory();

    public static HandlerFactory getInstance(){
        return INSTANCE;
    }
 
    /**
     * Keys are type names taken from the label constants or from literals; each class needs a
     * no-argument constructor because createHandler instantiates it reflectively.
     */
    private Map<String,Class> handlersByType;

    public HandlerFactory() {
        handlersByType = new HashMap<String,Class>();
        handlersByType.put("Foreign Key", IndexWriter.class);
        handlersByType.put(DatabaseNames.dbTable, ColumnReferenceSetter.class);
        handlersByType.put(DatabaseNames.dbView, CreateStatementSetter.class);
        handlersByType.put(DatabaseNames.dbColumn, TableColumnWriter.class);
        handlersByType.put(DatabaseNames.dbIndex, TablespaceIndexEditor.class);
        handlersByType.put("FK Column", ForeignKeyColumnUpdater.class);
        handlersByType.put(DatabaseNames.dbTableDomain, DomainReferenceSetter.class);

        handlersByType.put(DatabaseNames.dbColumnDomain, ColumnWriter.class);
        handlersByType.put("Procedure Parameter", DbTypeSetter.class);
        handlersByType.put("EntityRecordCell", ForeignKeyValueSetter.class);

        handlersByType.put(RequirementNames.REQUIREMENT, AttributeValueSetter.class);

        handlersByType.put(ClassifierNames.attributeName, AttributeValueWriter.class);
        handlersByType.put(ClassifierNames.operationName, ReturnTypeSetter.class);
        handlersByType.put("Parameter", TypeSetter.class);
        handlersByType.put("TypeInfo", TypedElementTypeSetter.class);

        handlersByType.put(ClassifierNames.associationEnd, AssociationEndValueWriter.class);

        handlersByType.put(ClassifierNames.extensionMapping, SimpleExtensionMapping.class);

        handlersByType.put(ClassifierNames.plainMapping, PlainMapping.class);

        handlersByType.put("AssociationClass", AssociationEndHandler.class);

        handlersByType.put("Transition2", TransitionKindSetter.class);
        
        handlersByType.put("Port", AggregationSetter.class);

        handlersByType.put("BPTask", TaskValueWriter.class);
        handlersByType.put("BPSubProcess", SubProcessValueWriter.class);
        handlersByType.put("BPSequenceFlow", ConditionTypeWriter.class);
        handlersByType.put("BPAssociation", ParameterDirectionWriter.class);
        handlersByType.put("BPDataObject", StateReferenceWriter.class);

        handlersByType.put(UseCaseNames.USE_CASE, UserIdSetter.class);

        handlersByType.put(UseCaseNames.ACTOR, UserIdPropertyHandler.class);

        handlersByType.put("ExpansionRegion", ModeCodeSetter.class);

        handlersByType.put("DFDataStore", TypeCodeSetter.class);
        handlersByType.put("Slot", FeatureSetter.class);
        handlersByType.put(RelationshipNames.glossaryName, AliasesAttributeHandler.class);
    }

    /**
     * Creates the configurer registered for the type, or a ModelElementImporter.
     */
    public ElementConfigurer createHandler(String typeName, SystemDataSheet sheetOptions,
            Node2[] elements, RequirementIndex requirementIndex,
            ImportState importState, ElementIndex callback) {
        ElementConfigurer hd = null;
        // Any exception from instantiation or from the cast to ElementConfigurer is logged. That
        // case and a type without an entry both end with the default ModelElementImporter instead
        // of failing the import.
        try {
            Class cls = handlersByType.get(typeName);

            if (cls != null)
                hd = (ElementConfigurer) cls.newInstance();
        } catch (Exception e) {
            Logger.error(e);
        }

        if (hd == null)
            hd = new ModelElementImporter();

        // Every configurer, mapped or default, receives the same five context objects before it is
        // returned, so callers can use it right away.
        hd.setElements(elements);
        hd.setOptions(sheetOptions);
        hd.setContext(requirementIndex);
        hd.setState(importState);
        hd.setCallback(callback);
        
        return hd;
    }
}
