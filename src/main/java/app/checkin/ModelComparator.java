/*
 * Decides whether two model definition trees are structurally equal, so that a remote model can be
 * matched to a local one. The public methods pass an element's model and a definition into a
 * recursive comparison. That comparison checks type name, namespace, properties paired by name and
 * child models paired by position, and it descends into nested definitions found in property
 * values. The local and remote element sets are only used to resolve tagDefinition references by
 * address. The class keeps no state.
 */
package app.checkin;

import app.model.ModelDefinition;
import app.model.ModelReference;
import app.model.tree.DefinitionProperty;
import app.checkin.serial.RelationshipChecker;

/**
 * A helper role to compare remote model structure to local one
 */
public class ModelComparator {
	/**
	 * Compares two strings, treating two nulls as equal
	 */
	private static boolean equalNullable(String value0, String value1) {
		// A non-null first value decides through String.equals, which is false for a null second
		// value; a null first value matches only a null second value.
		if (value0 != null ) {
			if( !value0.equals(value1)) {
				return false;
			}
		} else {
			if (value1 != null) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Compares the model of the element with the given definition
	 */
	public static boolean matchesModel(ModelElement2 element, ModelDefinition definition, DiagramElementSet localElementList, DiagramElementSet remoteElementList) {
		// The element's model is the first side and the given definition the applicant side, so
		// for tagDefinition values the element's side is resolved in the local set.
		return ModelComparator.modelsEqual(element.getModel(), definition, localElementList, remoteElementList);
	}
	
	/** Two added containers under different ids that hold the same models: one container forked. */
	public static boolean isForked(ModelElement2 element, ModelDefinition definition, DiagramElementSet localElementList, DiagramElementSet remoteElementList) {
		return matchesModel(element, definition, localElementList, remoteElementList);
	}

	private static boolean modelsEqual(ModelDefinition definition, ModelDefinition applicantDef, DiagramElementSet localElementList, DiagramElementSet remoteElementList) {
		// A missing definition on either side never matches, even when both are null.
		if (definition == null || applicantDef == null) {
			return false;
		}
		
		if (!definition.getTypeName().equals(applicantDef.getTypeName())) {
			return false;
		}
		
		if(!ModelComparator.equalNullable(definition.getNamespace(), applicantDef.getNamespace())) {
			return false;
		}

		DefinitionProperty[] properties = definition.getProperties();
		DefinitionProperty[] applicantProperties = applicantDef.getProperties();
		// Properties are paired by name, not position: equal counts plus a successful name lookup
		// for every first-side property make the lists match, and with duplicate names the first
		// applicant candidate is used.
		int length = applicantProperties.length;
		if (properties.length != length) {
			return false;
		}
		for (int i = 0; i < length; i++) {
			DefinitionProperty property = properties[i];
			String name = property.getName();
			DefinitionProperty applicantProperty = null;
			for (DefinitionProperty candidate: applicantProperties) {
				if (name.equals(candidate.getName())) {
					applicantProperty = candidate;
					break;
				}
			}
			if (applicantProperty == null) {
				return false;
			}
			// For a property named Child only its presence on both sides counts; its value is not
			// compared.
			if (!applicantProperty.getName().equals("Child")) {
				Object applicantValue = applicantProperty.getValue();
				Object value = property.getValue();
				if (!ModelComparator.valuesEqual(applicantProperty.getName(), applicantValue, value, localElementList, remoteElementList)) {
					return false;
				}
			}			
		}
		
		// Both arrays null passes, one null fails and lengths must match. Each slot whose
		// applicant entry is a definition needs a definition at the same index that is recursively
		// equal; slots holding other objects are not compared.
		Object[] childModels = applicantDef.getChildModels();
		Object[] applicantChildModels = definition.getChildModels();
		if (!(childModels == null && applicantChildModels == null)) {
			if (childModels == null || applicantChildModels == null) {
				return false;
			}
			length = childModels.length;
			if (length != applicantChildModels.length) {
				return false;
			}
			for (int i = 0; i < length; i++) {
				Object childModel = childModels[i];
				Object applicantChildModel = applicantChildModels[i];
				if (childModel instanceof ModelDefinition) {
					ModelDefinition modelDefinition = (ModelDefinition)childModel;
					if (applicantChildModel instanceof ModelDefinition) {
						if (!ModelComparator.modelsEqual((ModelDefinition)applicantChildModel, modelDefinition, localElementList, remoteElementList)) {
							return false;
						}
					} else {
						return false;
					}
				}
			}	
		}
		return true;
	}
	
	private static boolean valuesEqual(String name, Object avalogeVal, Object sourceVal, DiagramElementSet localElementList, DiagramElementSet remoteElementList) {
		if(sourceVal == null && avalogeVal == null) {
			return true;
		}else if(sourceVal == null || avalogeVal == null) {
			return false;
		}		
		// A reference value holds one nested definition or an array; a definition on one side only
		// fails, otherwise both are compared recursively with the source value as the first side.
		if (ModelProperty.isAnyReference(avalogeVal, sourceVal)) {
			if (avalogeVal instanceof ModelDefinition || sourceVal instanceof ModelDefinition) {
				if (!(avalogeVal instanceof ModelDefinition && sourceVal instanceof ModelDefinition)) {
					return false;
				}
				ModelDefinition modelDefinition = (ModelDefinition)avalogeVal;
				ModelDefinition remoteModelDefinition = (ModelDefinition)sourceVal;
				if (!childModelsEqual(remoteModelDefinition, modelDefinition, localElementList, remoteElementList)) {
					return false;
				}
			} else {
				// Arrays must have equal length, and only slots whose applicant entry is a
				// definition are compared.
				Object[] modelDefinitions = (Object[]) avalogeVal;
				Object[] remoteModelDefinitions = (Object[]) sourceVal;
				int length = modelDefinitions.length;
				if (remoteModelDefinitions.length != length) {
					return false;
				}
				for (int i = 0; i < length; i++) {
					if (modelDefinitions[i] instanceof ModelDefinition) {
						if (!(remoteModelDefinitions[i] instanceof ModelDefinition)) {
							return false;
						}
						ModelDefinition modelDefinition = (ModelDefinition) modelDefinitions[i];
						if (!childModelsEqual((ModelDefinition) remoteModelDefinitions[i], modelDefinition, localElementList, remoteElementList)) {
							return false;
						}
					}
				}
			}
		} else {
			// The source address is looked up among the local nodes and the applicant address
			// among the remote nodes; the result comes only from comparing the two found models,
			// and only when both exist and both have type TaggedValueDefinition.
			if("tagDefinition".equals(name)) {
				String localId = ((ModelReference)sourceVal).getAddress();
				String remoteId = ((ModelReference)avalogeVal).getAddress();
				ModelElement2 tagDefinitionLocal = RelationshipChecker.findElementByAddress(localElementList.getNodes(), localId);
				ModelElement2 tagDefinitionRemote = RelationshipChecker.findElementByAddress(remoteElementList.getNodes(), remoteId);
				if(tagDefinitionLocal == null || tagDefinitionRemote == null) return false;
				if("TaggedValueDefinition".equals(tagDefinitionLocal.getTypeNameOrDefault()) && "TaggedValueDefinition".equals(tagDefinitionRemote.getTypeNameOrDefault())) {
					return ModelComparator.modelsEqual(tagDefinitionLocal.getModel(), tagDefinitionRemote.getModel(), localElementList, remoteElementList);
				} else {
					return false;
				}
			}
			if (!ModelProperty.valuesEqual(avalogeVal, sourceVal)) {
				return false;
			}
		}
		return true;
	}
	
	private static boolean childModelsEqual(ModelDefinition localModel, ModelDefinition remoteModel, DiagramElementSet localElementList, DiagramElementSet remoteElementList) {
		return modelsEqual(localModel , remoteModel, localElementList, remoteElementList);
	}
}
