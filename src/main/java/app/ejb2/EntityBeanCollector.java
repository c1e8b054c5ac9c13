/*
 * Walks model packages and namespaces depth-first and, for each class stereotyped "Entity Bean"
 * with a simple primary key, records its entity-bean associations and rewrites type names on its
 * primary key attribute and on selected operation parameters. Associations are keyed by the text
 * RelationPair.describeRelation builds, and a later association whose text matches an earlier one
 * is kept as a duplicate. The three lists persist across every collect call on one instance, so
 * iterateDuplicates reflects all beans collected so far and should be read after collecting.
 */
package app.ejb2;

import java.util.ArrayList;
import java.util.Iterator;

import ejb.codedetail.ClassCodeDetail;
import ejb.codedetail.EjbMethodCode;
import app.codegen7.ModelSyncer;
import app.codegen7.ModelUtil;
import ejb.descriptor.RelationPair;
import app.ejb.naming.ZenraVoUtil;
import v.settings2.ProjectSettings;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.WrapperProvider;

public class EntityBeanCollector {
	/**
	 * Source of the class, attribute, feature and parameter wrappers used for each bean.
	 */
	private WrapperProvider model;
	
	public EntityBeanCollector(WrapperProvider wrapper) {
		this.model = wrapper;
	}
	
	/**
	 * Relation descriptions already claimed; the first association producing a given description
	 * owns it.
	 */
	private ArrayList seenNames = new ArrayList();
	/**
	 * Associations already examined, so one reached from both of its ends is checked only once.
	 */
	private ArrayList seenBeans = new ArrayList();
	/**
	 * Associations whose description repeated one in seenNames; this list is never cleared.
	 */
	private ArrayList duplicates = new ArrayList();
	
	/**
	 * Returns a plain ArrayList iterator, so adding a duplicate while iterating makes it throw
	 * ConcurrentModificationException.
	 */
	public Iterator iterateDuplicates() {
		return this.duplicates.iterator();
	}
	
	/**
	 * Namespace elements are recursed first, then the package's own direct Class children are
	 * checked; a null array from either lookup counts as empty.
	 */
	public void collectFromPackage(ModelRepository2 packageModel) {
		ModelElement3[] elements = ModelUtil.getNamespaceElements(packageModel, null);
		int size = (elements != null) ? elements.length : 0;
		for (int at=0; at<size; at++) {
			this.collectFromElement(elements[at]);
		}
		
		elements = ModelUtil.getChildrenOf(packageModel, "Class", null);
		size = (elements != null) ? elements.length : 0;
		for (int at=0; at<size; at++) {
			this.collectEntityBean(elements[at]);
		}
	}

	/**
	 * Classes are checked directly and packages recursed; elements of any other model type are
	 * skipped.
	 */
	public void collectFromModels(ModelElement3[] models) {
		int size = (models != null) ? models.length : 0;
		for (int at=0; at<size; at++) {
			String mType = models[at].getModelType();
			if ("Class".equals(mType)) {
				collectEntityBean(models[at]);
			} else if ("Package".equals(mType)) {
				collectFromElement(models[at]);
			}
		}
	}
	
	/**
	 * Nested namespaces are handled before this element's own classes, so a description first met
	 * in a deeper namespace stays in seenNames and the shallower match becomes the duplicate.
	 */
	public void collectFromElement(ModelElement3 element) {
		Iterator it = ModelUtil.getNamespaceChildren(element);
		if (it != null) {
			while (it.hasNext()) {
				this.collectFromElement((ModelElement3) it.next());
			}
		}
		ModelElement3 [] dataTypes = ModelUtil.getChildrenOf(element.getModelRepository(), "Class", element);
		int size = (dataTypes != null) ? dataTypes.length : 0;
		for (int kk=0; kk<size; kk++) {
			collectEntityBean(dataTypes[kk]);
		}
	}
	
	
	
	public void collectEntityBean(ModelElement3 element) {
		ClassWrapper beanWrapper = model.getClassWrapper();
		// Non-entity classes and beans without a simple primary key return here, with their
		// associations unrecorded and their types unchanged.
		if (beanWrapper.hasStereotype(element, "Entity Bean") == false) {
			return;
		}
		ClassCodeDetail helper = beanWrapper.getHelper();
		if (helper.getSimplePrimaryKey(element) == false) {
			return;
		}
		RelationshipEnd2[] ends = ModelUtil.getEntityBeanRelationships(element);
		int size = (ends != null) ? ends.length : 0;
		for (int i=0; i<size; i++) {
			if (ModelUtil.isEntityBeanRelationship(ends[i])) {
				Association2 relation = ends[i].getAssociation();
				if (seenBeans.contains(relation) == false) {
					seenBeans.add(relation);
					// For example, if associations A then B both describe to the same text, A's
					// text enters seenNames and B goes to duplicates.
					String checkName = RelationPair.describeRelation(relation, beanWrapper.getHelper());
					if (seenNames.contains(checkName)) {
						this.duplicates.add(relation);
					} else {
						seenNames.add(checkName);
					}
				}
			}
		}
		
		AttributeSupport attributeWrapper = model.getAttributeWrapper();
		ModelElement3[] primaryKeys = helper.getPrimaryKeyAttributes(element, attributeWrapper);
		// Only the first primary key attribute is used; with none, both the type rewrite and case
		// 1 are skipped.
		ModelElement3 primaryKeyField = (primaryKeys == null || primaryKeys.length <= 0) ? null : primaryKeys[0];
		String useTypeName = null;
		String primaryKeyName = null;
		Object kModel = null;
		// Type name rule: a DataType element gives its name, a String is used as is, null falls
		// back to ProjectSettings.getDataType(), and any other value leaves the name null so
		// nothing is rewritten.
		if (primaryKeyField != null) {
			kModel = attributeWrapper.getModelValue(primaryKeyField);
			if (kModel instanceof ModelElement3) {
				ModelElement3 eModel = (ModelElement3) kModel;
				if ("DataType".equals(eModel.getModelType())) {
					useTypeName = eModel.getName();
				}
			} else if (kModel instanceof String) {
				useTypeName = (String) kModel;
			} else if (kModel == null) {
				useTypeName = ProjectSettings.getDataType();
			}
			primaryKeyName = primaryKeyField.getName();
		}

		// The mapped name is written back onto the primary key attribute before the operations are
		// scanned.
		if (useTypeName != null) {
			useTypeName = ZenraVoUtil.getInstance().mapTypeName(useTypeName, false);
			attributeWrapper.setTypeName(primaryKeyField, useTypeName);
		}
		
		Iterator iterator = element.childIterator("Operation");
		if (iterator != null) {
			ModelSyncer helper2 = ModelSyncer.getInstance();
			EjbMethodCode rwrapper = model.getFeatureWrapper().getEjbMethodCode();
			ParameterTypeHandler paramWrapper = model.getParameterWrapper();
			while (iterator.hasNext()) {
				ModelElement3 methElement = (ModelElement3) iterator.next();
				int methodType = rwrapper.getTypeOfMethod(methElement);
				switch (methodType) {
					// Only the first parameter whose name equals the key's name and whose type
					// isSameModel with the key's raw value gets the mapped key type text.
					case 1:
						if (primaryKeyField != null) {
							ModelElement3 paramModel = null;
							Iterator pit = methElement.childIterator("Parameter");
							if (pit != null) {
								while (pit.hasNext() && paramModel == null) {
									ModelElement3 pModel = (ModelElement3) pit.next();
									Object pValue = paramWrapper.getTypeValue(pModel);
									if (pModel.getName().equals(primaryKeyName)) {
										if (helper2.isSameModel(kModel, pValue)) {
											paramModel = pModel;
										}
									}
								}
							}
							if (paramModel != null && useTypeName != null) {
								paramWrapper.setTypeText(paramModel, useTypeName);
							}
						}
						break;

					// Every parameter is resolved by the same rule as the key type, except that a
					// null type falls back to ProjectSettings.getCodeTemplate().
					case 2:
					case 4:
						Iterator pit = methElement.childIterator("Parameter");
						if (pit != null) {
							while (pit.hasNext()) {
								ModelElement3 pModel = (ModelElement3) pit.next();
								Object pValue = paramWrapper.getTypeValue(pModel);
								String pUsename = null;
								if (pValue instanceof ModelElement3) {
									ModelElement3 eModel = (ModelElement3) pValue;
									if ("DataType".equals(eModel.getModelType())) {
										pUsename = eModel.getName();
									}
								} else if (pValue instanceof String) {
									pUsename = (String) pValue;
								} else if (pValue == null) {
									pUsename = ProjectSettings.getCodeTemplate();
								}
								if (pUsename != null) {
									pUsename = ZenraVoUtil.getInstance().mapTypeName(pUsename, false);
									paramWrapper.setTypeText(pModel, pUsename);
								}
							}
						}
						break;
						
					// Operations of any other method type keep their parameter types.
					default:
				}
			}
		}
	}
}
