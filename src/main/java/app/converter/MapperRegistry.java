/*
 * Selects the handler for a markup node by its element type label. A singleton holds a map from
 * type names, literal or taken from the DatabaseNames, RequirementNames, ClassifierNames and
 * UseCaseNames constants, to handler classes. getMapper builds a new instance of the matching
 * class by reflection on each call. A type with no entry, or whose class fails to instantiate or
 * cast, gets a plain ElementMatcher instead, so callers always receive a non-null processor.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.excel.ClassifierNames;
import app.excel.DatabaseNames;
import app.excel.RequirementNames;
import app.excel.UseCaseNames;
import app.util.Logger;

public class MapperRegistry {
	
	/**
	 * Created when the class loads. The constructor is public, so further instances with their own
	 * maps can also be made.
	 */
	private static MapperRegistry instance = new MapperRegistry();
	public static MapperRegistry getInstance() {
		return instance;
	}

	/**
	 * Raw Class values; each needs a no-argument constructor that newInstance can call and must
	 * implement ElementProcessor, or getMapper falls back.
	 */
	private Map<String, Class> mappers = new HashMap<String, Class>();
	
	/**
	 * A later put with the same key replaces the earlier one, so each type name ends up with
	 * exactly one handler class.
	 */
	public MapperRegistry() {
		mappers.put("Usage", SupplierClientMapper.class);
		mappers.put("Foreign Key", ForeignKeyPropertyMap.class);
		mappers.put(DatabaseNames.dbColumn, AttributeValueReader.class);
		mappers.put(DatabaseNames.dbIndex, TablespaceValueReader.class);
		mappers.put(DatabaseNames.dbTable, ColumnPropertyResolver.class);
		mappers.put("FK Column", NameReferenceUpdater.class);
		mappers.put(DatabaseNames.dbTableDomain, ColumnNameResolver.class);
		mappers.put(DatabaseNames.dbColumnDomain, ColumnValueReader.class);
		mappers.put(DatabaseNames.procedure, ReturnResultMapping.class);
		mappers.put("Procedure Parameter", DbTypeGetter.class);

		mappers.put(RequirementNames.REQUIREMENT, StereotypeGetter.class);
		mappers.put("TestCaseStep", ProcedureStepsMapping.class);	
		
		mappers.put(ClassifierNames.ASSOCIATION, AssociationEndValueReader.class);
		mappers.put(ClassifierNames.GENERALIZATION, GeneralSpecificMapping.class);
		mappers.put(ClassifierNames.DEPENDENCY, SupplierClientMapping.class);
		mappers.put(ClassifierNames.REALIZATION, SupplierClientResolver.class);
		mappers.put(ClassifierNames.DEFAULT_ELEMENT, DefaultPropertyMap.class);
		mappers.put(ClassifierNames.ATTRIBUTE, AttributeValueReader2.class);
		mappers.put(ClassifierNames.OPERATION, ReturnTypeValueConverter.class);
		
		mappers.put("Parameter", TypeGetter.class);
		mappers.put("TemplateParameter", DefaultMapping.class);
		mappers.put("TypeInfo", TypedElementTypeGetter.class);
		mappers.put("State2", DoActivityMapping.class);
		mappers.put("SubmachineState2", ActivityDoMapping.class);
		mappers.put("Transition2", TransitionMapping.class);
		mappers.put("Port", AggregationGetter.class);
		
		mappers.put("BPTask", TaskValueReader.class);
		mappers.put("BPSubProcess", SubProcessValueReader.class);
		mappers.put("BPSequenceFlow", ConditionTypeReader.class);
		mappers.put("BPLane", DefaultValueReader.class);
		mappers.put("BPDataObject", StateNameReader.class);
		mappers.put("BPAssociation", ParameterDirectionReader.class);	
		

		mappers.put(UseCaseNames.USE_CASE, RankMapping.class);
		mappers.put(UseCaseNames.ACTOR, PlainNameMapper.class);
		mappers.put("Include", RelationEndNames.class);
		mappers.put("Extend", ExtensionMapping.class);
		mappers.put("Step", StepsMapping.class);	
		
		mappers.put("ControlFlow", ControlFlowPropertyMap.class);
		mappers.put("ExpansionRegion", ModeNameResolver.class);
		mappers.put("DFDataStore", TypeNameResolver.class);
			
		mappers.put("CRCCard", CrcCardPropertyMap.class);
		mappers.put("CRCAttribute", CrcAttributePropertyMap.class);
		   
		mappers.put("Slot", FeatureGetter.class);
		mappers.put("Comment", CommentPropertyMap.class);
		mappers.put("ActionTypeCall", ElementNameMapper.class);
		mappers.put("ActionTypeUninterpreted", SimpleTransitionHandler.class);
		mappers.put("ActionTypeSend", SimpleParameterHandler.class);
       
		mappers.put("ActionTypeReturn", SimpleOperationHandler.class);
		mappers.put("ActionTypeTerminate", SimpleRelationHandler.class);
		mappers.put("ActionTypeDestroy", SimpleAttributeHandler.class);
		
	}

	public ElementProcessor getMapper(String elementType) {
		ElementProcessor object = null;
		// Any exception from newInstance or the cast is logged, and the fallback below is used
		// instead of propagating it.
		try {
			// For example, a node labelled ControlFlow yields a new ControlFlowPropertyMap, while
			// an unmapped label leaves object null and yields an ElementMatcher.
			Class type = mappers.get(elementType);		
			if (type != null) {
				object = (ElementProcessor) type.newInstance();
			}
		}
		catch (Exception exc) {
			Logger.error(exc);
		}
		if (object == null) {
			// avoid possible null pointer exceptions
			object = new ElementMatcher();
		}
		return object;
	}

}
