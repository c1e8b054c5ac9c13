/*
 * Builds OperationList objects of EjbMethodHandler items for a bean, keeping each matching
 * CodeMethod as a feature of the list. buildOperationList wraps existing code methods and fields
 * when synchronization is enabled, and otherwise returns a shared passthrough list.
 * buildOperationsFor starts from model elements, each of which must pass isRelevant and
 * isKindApplicable. It then adds a fixed set of codes per bean kind, optional 'C' and 'F' items,
 * and getter and setter items for attributes and navigable entity relationship ends. Items find
 * their code through ModelLookup.findMethodByKind, so a handler may have no method model.
 */
package app.ejb2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ejb.action.EjbMethodHandler;
import ejb.codedetail.AttributeCodeDetail;
import ejb.codedetail.ClassCodeDetail;
import ejb.codedetail.EjbMethodCode;
import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.codesync.ModificationTracker;
import app.ejb4.ComponentBase;
import app.model.importer2.ElementSynchronizer;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.WrapperProvider;

public class OperationListBuilder {
	
	private static OperationListBuilder instance;
	private OperationListBuilder() {
		super();
	}
	
	/**
	 * Created on the first call and reused afterwards.
	 */
	public static OperationListBuilder getInstance() {	
		if (instance == null) {
			instance = new OperationListBuilder();
		}
		return instance;
	}
	
	private OperationList passthroughList;
	
	/**
	 * One PassthroughOperationList of kind 'u' is created on first use and shared by all callers.
	 */
	public OperationList toFeatureArray() {
		if (this.passthroughList == null) {
			this.passthroughList = new PassthroughOperationList(this, 'u');
		}
		return this.passthroughList;
	}
	
	public OperationList buildOperationList(CodeMethod[] methods, CodeMethod [] fields, Namespace beanModel, ModificationTracker newModel) {
		Logger.info("perpare ejb operation during reverse in class="+beanModel.getQualifiedName());
		// With synchronization disabled, nothing is built and the shared passthrough list, which
		// accepts every element, is returned.
		if (newModel.getSynchronizeInfo().isEnabled() == false) {
			return toFeatureArray();
		}
		
		// The bean's mode becomes the list kind and each handler's owner code; for mode 'u' the
		// list is returned empty.
		char beanType = beanModel.getMode();
		OperationList list = new OperationList(this, beanType);
		
		if (beanType == 'u') {
			
		} else {
			// Methods are wrapped before fields, in array order; addItem skips a handler equal to
			// one already held, while addFeature is called for every method.
			int size = (methods != null) ? methods.length : 0;
			for (int at=0; at<size; at++) {
				CodeMethod methModel = methods[at];
				char codeKind = methModel.getKind();
				
				EjbMethodHandler codeMember = new EjbMethodHandler(codeKind, beanType);
				codeMember.setMethodModel(methModel);
				codeMember.setBean(beanModel);
				codeMember.setElement(methModel.getElement());
				
				list.addItem(codeMember);
				list.addFeature(methModel);
			}
			size = (fields != null) ? fields.length : 0;
			for (int at=0; at<size; at++) {
				CodeMethod methModel = fields[at];
				char codeKind = methModel.getKind();
				EjbMethodHandler codeMember = new EjbMethodHandler(codeKind, beanType);
				codeMember.setMethodModel(methModel);
				codeMember.setBean(beanModel);
				codeMember.setElement(methModel.getElement());			
				list.addItem(codeMember);
				list.addFeature(methModel);
			}
		}
		return list;
	}
	/**
	 * Bean kinds allowed to receive method-kind items are e, h, m, o and s; this set also gates
	 * the default 'C' item.
	 */
	private boolean matchesMethodKind(char kind) {
		boolean answer = false;
		switch (kind) {
			case 'e' :
			case 'h' :
			case 'm' :
			case 'o' :
			case 's' :
				answer = true;
				break;
			
			default: 
		}
		return answer;
	}
	/**
	 * Bean kinds allowed to receive field-kind items are e, l, r and s.
	 */
	private boolean matchesFieldKind(char kind) {
		boolean answer = false;
		switch (kind) {
			case 'e' :
			case 'l' :
			case 'r' :
			case 's' :
				answer = true;
				break;
			
			default: 
		}
		return answer;		
	}
	
	/**
	 * A 'm' bean accepts only KIND_METHOD; otherwise method and field kinds follow the two kind
	 * sets, and remote, local and class kinds apply only at posture 1. For example, KIND_LOCAL
	 * with 'h' is true at posture 1 but false at posture 2.
	 */
	private boolean isKindApplicable(char kind, char beanType, short posture) {
		boolean answer = false;
		if (beanType == 'm') {
			return kind == CodeMethod.KIND_METHOD;
		}
		if (kind == CodeMethod.KIND_METHOD) {
			answer = matchesMethodKind(beanType);
		} else if (kind == CodeMethod.KIND_FIELD) {
			answer = matchesFieldKind(beanType);
		} else if (posture == 1) {
			if (kind == CodeMethod.KIND_REMOTE) {
				answer = ((beanType == 'e') ||
						  (beanType == 'h') ||
						  (beanType == 'o'));
				
			} else if (kind == CodeMethod.KIND_LOCAL) {
				answer = ((beanType == 'e') ||
						  (beanType == 'h') ||
						  (beanType == 'o'));
			} else if (kind == CodeMethod.KIND_CLASS) {
				answer = (beanType == 'e');
			}
		}
		return answer;
	}
	
	/**
	 * buildOperationsFor passes the bean's kind code as kind and the element's method kind as
	 * beanType. Operations and attributes start false and need a matching rule, association ends
	 * need 'e' or 'l' plus navigability, and an element of any other type is logged but stays
	 * relevant.
	 */
	private boolean isRelevant(ModelElement3 methModel, WrapperProvider context, char kind, char beanType) {
		boolean answer = true;
		if ("Operation".equals(methModel.getModelType())) {
			answer = false;
			EjbMethodCode wrapper = context.getFeatureWrapper().getEjbMethodCode();
			if ('e' == kind) {
				ModelElement3 beanElement = (ModelElement3) methModel.getParent();
				// For 'e', the element is relevant unless beanType equals KIND_CLASS, in which
				// case the parent bean's persistence management must be 0.
				if (beanType == CodeMethod.KIND_CLASS) {
					answer = context.getClassWrapper().getHelper().getPersistenceManagement(beanElement) == 0;
				} else {
					answer = true;
				}				
			} else if ('s' == kind) {
				answer = (beanType == CodeMethod.KIND_METHOD) || (beanType == CodeMethod.KIND_FIELD);
			} else if ('m' == kind){
				answer = true;
			} else if ('h' == kind || 'r' == kind) {
				answer = wrapper.isExposeInRemote(methModel);
			} else if ('o' == kind || 'l' == kind) {
				answer = wrapper.isExposeInLocal(methModel);
			}
		} else if ("Attribute".equals(methModel.getModelType())) {
			answer = false;
			AttributeCodeDetail wrapper = context.getAttributeWrapper().getAttributeTypes();
			if ('e' == kind) {
				answer = true;
			} else if ('s' == kind) {
				answer = true;
			} else if ('m' == kind) {
				answer = true;
			} else if ('l' == kind) {
				// For 'l' and 'r', a 'g' beanType checks the getter exposure flag and 'h' checks
				// the setter one; any other beanType stays false.
				if ('g' == beanType) {
					answer = wrapper.getExposeGetterMethodInLocalInterface(methModel);
				} else if ('h' == beanType) {
					answer = wrapper.getExposeSetterMethodInLocalInterface(methModel);
				}
			} else if ('r' == kind) {
				if ('g' == beanType) {
					answer = wrapper.getExposeGetterMethodInRemoteInterface(methModel);
				} else if ('h' == beanType) {
					answer = wrapper.getExposeSetterMethodInRemoteInterface(methModel);
				}
			}
		} else if ("AssociationEnd".equals(methModel.getModelType())) {
			answer = false;
			if ('e' == kind || 'l' == kind) {
				answer = context.getAssociationEndWrapper().isNavigable(methModel);
			}
		} else {
			Logger.error("unhandle model type  "+methModel.getModelType());
			Logger.error();
		}
		return answer;
	}
	
	/**
	 * Items are added in this order: relevant elements with their kind combos, then the 'C' item,
	 * the 'F' item, the default codes, and finally accessors for attributes and relationship ends.
	 * Each item's found method model also becomes a feature.
	 */
	public OperationList buildOperationsFor(Namespace beanElement, ModelElement3[] elements, CodeMethod[] codeItems, ModificationTracker context, ElementSynchronizer codePerformer, ComponentBase beanType) {
		char beanKind = beanType.getKindCode();
		OperationList result = new OperationList(this, beanKind);
		List codeItemList = new ArrayList();
		int size = (codeItems != null) ? codeItems.length : 0;
		for (int at=0; at<size; at++) {
			codeItemList.add(codeItems[at]);
		}
		// Set by any element that passes isRelevant with method kind KIND_METHOD, even if
		// isKindApplicable later rejects it.
		boolean methodExists = false;
		WrapperProvider helper = codePerformer.getContext();
		EjbMethodCode wrapper = helper.getFeatureWrapper().getEjbMethodCode();
		// Bean posture number from the class helper; it feeds isKindApplicable and the 'C' item
		// check.
		short posture = helper.getClassWrapper().getHelper().getBeanType(beanElement.getElement());
		size = (elements != null) ? elements.length : 0;
		for (int at=0; at<size; at++) {
			ModelElement3 methModel = elements[at];
			int methComboSize = 0;
			char methKind = wrapper.getTypeOfMethodChar(methModel);
			boolean codeRelevant = isRelevant(methModel, helper, beanKind, methKind);
			
			char[] requiredMethodComboTypes = null;
			if (codeRelevant) {
				boolean createMethod = false;
				codeRelevant = isKindApplicable(methKind, beanKind, posture);
								
				if (methKind == CodeMethod.KIND_METHOD) {
					methodExists = true;
					createMethod = (beanKind == 'e'); 
				}
				if (codeRelevant) {
					// an entity bean method also gets the 'O' kind item
					requiredMethodComboTypes = (createMethod) ? new char[2] : new char[1];
					requiredMethodComboTypes[0] = methKind;
					if (createMethod) {
						requiredMethodComboTypes[1] = 'O';
					}
				}
			}

			if (codeRelevant) {
				// The element is registered even when no code method is found for it.
				result.addModel(methModel);
				
				EjbMethodHandler [] codeMembers = createItems(methModel, beanElement, requiredMethodComboTypes, beanKind);
				int arraySize = (codeMembers != null) ? codeMembers.length : 0;
				for (int kk=0; kk<arraySize; kk++) {
					EjbMethodHandler codeMember = codeMembers[kk];
					CodeMethod mModel = codeMember.getMethodModel();
					if (mModel != null) {
						result.addFeature(mModel);
					}
					result.addItem(codeMember);
				}
			}
		}
		// A 'C' item for the bean is added only when no element set methodExists, the posture is 2
		// or 3, and the bean kind is in the method set.
		if (methodExists == false && (posture == 2 || posture == 3) && matchesMethodKind(beanKind)) {
			EjbMethodHandler codeMember = createItemFor(beanElement.getElement(), beanElement, 'C', beanKind);
			CodeMethod mModel = codeMember.getMethodModel();
			if (mModel != null) {
				result.addFeature(mModel);
			}
			result.addItem(codeMember);
		}

		// Default codes per bean kind; kind 'k' computes them from the primary keys, and other
		// kinds add none.
		char[] defPropertyCodes = null;
		if (beanKind == 'e') {
			defPropertyCodes = entityCodes;
		} else if (beanKind == 's') {
			defPropertyCodes = sessionCodes;
		} else if (beanKind == 'm') {
			defPropertyCodes = methodCodes;
		} else if (beanKind == 'k') {
			defPropertyCodes = getExtraCodes(beanElement.getElement(), helper);
		}
		
		// The 'F' item needs local applicability; for kind 'e', the persistence management must
		// also be 1, read through ClassWrapper.getDefault() rather than the context wrapper.
		if (isKindApplicable(CodeMethod.KIND_LOCAL, beanKind, posture)) {
			boolean allowLocal = true;
			if (beanKind == 'e') {
				ClassWrapper beanWrapper = ClassWrapper.getDefault();
				allowLocal = (beanWrapper.getHelper().getPersistenceManagement(beanElement.getElement()) == 1); 
			}
			if (allowLocal) {
				EjbMethodHandler codeMember = createItemFor(beanElement.getElement(), beanElement, 'F', beanKind);
				CodeMethod mModel = codeMember.getMethodModel();
				if (mModel != null) {
					result.addFeature(mModel);
				}
				result.addItem(codeMember);
			}
		}
		if (defPropertyCodes != null) {
			EjbMethodHandler [] codeMembers = createItems(beanElement.getElement(), beanElement, defPropertyCodes, beanKind);
			// createItems returns an array as long as the codes, with each handler built on the
			// bean element itself.
			for (EjbMethodHandler codeMember : codeMembers) {
				CodeMethod mModel = codeMember.getMethodModel();
				if (mModel != null) {
					result.addFeature(mModel);
				}
				result.addItem(codeMember);
			}
		}
		
		
		// Accessor items are added only when isAllowedFor permits this bean kind at its posture.
		if (isAllowedFor(beanElement.getElement(), beanKind, helper.getClassWrapper().getHelper())) {
			helper = codePerformer.getContext();
			Iterator fieldIt = beanElement.getElement().childIterator("Attribute");
			if (fieldIt != null) {
				AttributeSupport attributeWrapper = helper.getAttributeWrapper();
				while (fieldIt.hasNext()) {
					ModelElement3 fieldModel = (ModelElement3) fieldIt.next();
					// 'u' marks an accessor to skip, and addCodeItems creates nothing for it.
					char getterKind = (isReadable(beanKind, fieldModel, attributeWrapper.getAttributeTypes())) ? 'g' : 'u'; 
					char setterKind = (isWritable(beanKind, fieldModel, attributeWrapper.getAttributeTypes())) ? 'h' : 'u';
					addCodeItems(result, getterKind, setterKind, fieldModel, beanElement, beanKind);
				}
			}
			RelationshipEnd2[] ends = ModelUtil.getAssociationEnds(beanElement.getElement());
			int finalSize = (ends != null) ? ends.length : 0;
			if (finalSize> 0) {
				AssociationEndSupport endWrapper = codePerformer.getContext().getAssociationEndWrapper();
				for (int kk=0; kk<finalSize; kk++) {
					RelationshipEnd2 finalModel = ends[kk]; 
					if (ModelUtil.isEntityBeanRelationship(finalModel) && endWrapper.isNavigable(finalModel)) {
						// Relationship accessors use 'x' and 'y' and exist only for bean kinds 'e'
						// and 'l' on navigable entity relationship ends.
						char getterKind = (beanKind == 'e' || beanKind == 'l') ? 'x' : 'u';
						char setterKind = (beanKind == 'e' || beanKind == 'l') ? 'y' : 'u';
						addCodeItems(result, getterKind, setterKind, finalModel, beanElement, beanKind);
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Example: with at least one primary key attribute, {'c','q','H'} becomes a new array
	 * {'c','q','H','d'}, and defaultCodes itself is left unchanged.
	 */
	private char[] getExtraCodes(ModelElement3 element, WrapperProvider context) {
		char[] results = defaultCodes;
		ModelElement3[] keys = context.getClassWrapper().getHelper().getPrimaryKeyAttributes(element, context.getAttributeWrapper());
		int size = (keys != null) ? keys.length : 0; 
		if (size > 0) {
			// primary key attributes add the 'd' kind
			size = (results != null) ? results.length : 0;
			char[] neo = new char[size+1];
			for (int kk=0; kk<size; kk++) {
				neo[kk] = results[kk];
			}
			neo[size] = 'd';
			results = neo;
		}
		return results;
	}
	
	/**
	 * Kinds 'e', 'm' and 's' need only the bean-class getter flag, 'l' and 'r' also need local or
	 * remote getter exposure, and any other kind is false.
	 */
	private boolean isReadable(char beanType, ModelElement3 field, AttributeCodeDetail wrapper) {
		boolean answer = false;
		boolean hasAccessor = wrapper.getProvidePropertyGetterMethodInBeanClass(field);
		switch (beanType) {
			case 'e':
			case 'm':
			case 's':
				answer = hasAccessor;
				break;
				
			case 'l':
				answer = hasAccessor && wrapper.getExposeGetterMethodInLocalInterface(field);
				break;
				
			case 'r':
				answer = hasAccessor && wrapper.getExposeGetterMethodInRemoteInterface(field);
				break;
				
			default:
			
		}
		return answer;
	}

	/**
	 * Same rule as isReadable, using the setter flags.
	 */
	private boolean isWritable(char beanType, ModelElement3 field, AttributeCodeDetail wrapper) {
		boolean answer = false;
		boolean hasAccessor = wrapper.getProvidePropertySetterMethodInBeanClass(field);
		switch (beanType) {
			case 'e':
			case 'm':
			case 's':
				answer = hasAccessor;
				break;
				
			case 'l':
				answer = hasAccessor && wrapper.getExposeSetterMethodInLocalInterface(field);
				break;
				
			case 'r':
				answer = hasAccessor && wrapper.getExposeSetterMethodInRemoteInterface(field);
				break;
				
			default:
			
		}
		return answer;
	}
	
	/**
	 * Posture 1 allows 'e', 'r' and 'l', posture 2 allows 's', 'r' and 'l', posture 3 allows every
	 * kind, and any other posture allows none.
	 */
	private boolean isAllowedFor(ModelElement3 beanElement, char kind, ClassCodeDetail helper) {
		boolean answer = false;
		short posture = helper.getBeanType(beanElement);
		switch (posture) {
			case 1:
				answer = ((kind == 'e') ||
						   (kind == 'r') ||
						   (kind == 'l'));
				
				break;
				
			case 2:
				answer = ((kind == 's') ||
						   (kind == 'r') ||
						   (kind == 'l'));
				break;
				
			case 3:
				answer = true;
				break;
				
			default:
				answer = false;
		}
		return answer;
	}
	
	/**
	 * Creates the getter item first, then the setter; a 'u' kind skips that item.
	 */
	private void addCodeItems(OperationList result, char getterKind, char setterKind, ModelElement3 element, Namespace beanElement, char beanKind) {
		if (getterKind != 'u') {
			EjbMethodHandler codeMember = createItemFor(element, beanElement, getterKind, beanKind);
			CodeMethod featureModel = codeMember.getMethodModel();
			if (featureModel != null) {
				result.addFeature(featureModel);
			}
			result.addItem(codeMember);
		}
		if (setterKind != 'u') {
			EjbMethodHandler codeMember = createItemFor(element, beanElement, setterKind, beanKind);
			CodeMethod featureModel = codeMember.getMethodModel();
			if (featureModel != null) {
				result.addFeature(featureModel);
			}
			result.addItem(codeMember);
		}
	}
	
	/**
	 * Default codes for bean kind 'e'; the array order is the order in which the items are added.
	 */
	private final char[] entityCodes = new char[] { 'c', 
									  				 'E', 
									  				 'N',
									  				 'A',
									  				 'P',
									  				 'R',
									  				 'T',
									  				 'L',
									  				};
	private final char[] sessionCodes = new char[] {'c',
													 'S',
													 'A',
													 'P',
													 'R',
													};
	
	private final char[] methodCodes = new char[] { 'c', 
													'M', 
													'R',
													'l',
												};	
	
	/**
	 * Base codes for bean kind 'k', extended by getExtraCodes.
	 */
	private final char[] defaultCodes = new char[] {'c', 
													'q',
													'H',
												};
	/**
	 * Unlike createItemFor, this sets the method model even when the lookup returns null, and the
	 * owner code comes from the owner's mode.
	 */
	public EjbMethodHandler createItem(CodeMethod methods, Namespace owner) {
		char ownerCode = owner.getMode();
		char kind = methods.getKind();
		ModelElement3 element = methods.getElement();
		EjbMethodHandler item = new EjbMethodHandler(kind, ownerCode);
		item.setElement(element);
		item.setMethodModel(ModelLookup.findMethodByKind(element, owner, kind));
		return item;
	}
	
	private EjbMethodHandler createItemFor(ModelElement3 element, Namespace owner, char kind, char ownerCode) {
		EjbMethodHandler item = new EjbMethodHandler(kind, ownerCode);
		item.setElement(element);
		CodeMethod model = ModelLookup.findMethodByKind(element, owner, kind);
		if (model != null) {
			item.setMethodModel(model);
		}
		return item;
	}
	
	/**
	 * One handler per kind, in order; null kinds give an empty array, never null.
	 */
	private EjbMethodHandler[] createItems(ModelElement3 element, Namespace owner, char[] kinds, char ownerCode) {
		int at = 0;
		int size = (kinds != null) ? kinds.length : 0;
		EjbMethodHandler[] codeMembers = new EjbMethodHandler[size];
		for (at=0; at<size; at++) {
			codeMembers[at] = createItemFor(element, owner, kinds[at], ownerCode);
		}
		return codeMembers;
	} 
}
