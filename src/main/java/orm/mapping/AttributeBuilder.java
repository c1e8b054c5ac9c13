/*
 * Turns model attributes and relationship ends into ClassInfo member descriptions for code
 * generation. buildAttribute handles a relationship end: it takes its name from attributeName and,
 * for multiplicity type 2, picks an array modifier or a collection type from the generator
 * settings. buildProperty handles an attribute element, adjusting name case and falling back to
 * the project default type. Both push a message onto the shared ErrorContext before the work and
 * pop it before returning. Both then call applyModifiers to fold visibility, scope and detail
 * flags into modifier bits, and putDetails to attach the raw detail objects.
 */
package orm.mapping;

import java.lang.reflect.Modifier;

import app.config.AppSettings;
import app.types.DataTypes;
import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.dbsettings.NHibernateConfig;
import app.ddl2.DiagramHelper;
import app.ddl2.OrmUtils;
import app.model.AnnotationContainer;
import app.model.AssociationEnd3;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import app.model.TemplateBindInfo;
import app.model.ClassInfo;
import app.model.ParameterList;
import app.model.Workspace2;
import v.orm.CodeWriter;
import v.settings2.ProjectSettings;

/**
 * UML model to attribute mapping.
 */
public class AttributeBuilder extends OrmMappingBase {
	/** Create an attribute builder */
	public AttributeBuilder(GeneratorSettings settings) {
		super(settings);
	}

	/** 
	 * Build an attribute from a relationship
	 */
	public ClassInfo buildAttribute(RelationshipEnd2 relItem, Workspace2 ws) {
		// Every path that pushes here must pop before returning; the early return for nav == 2
		// pops this entry as well.
		ErrorContext.getInstance().push(ModelMessages.associationMessage(relItem.getAssociation()));
		// A navigable value of 2 produces no member at all, so callers must accept a null result.
		int nav = relItem.getModelPropertyAsInt("navigable");
		if (nav == 2) {
			ErrorContext.getInstance().pop();
			return null;
		}
		ClassInfo result = new ClassInfo(ws);
		DocumentationProperty prop = (DocumentationProperty)relItem.getModelPropertyByName("documentation");
		if (prop != null) {
			result.setCaption(prop.getText());
		}
		// An unnamed end gets a derived name from attributeName, and applyNameStyle then adjusts
		// it for the configured version.
		String attrName = attributeName(relItem);
		result.setName(CodeWriter.applyNameStyle(context.getJavaVersion(), attrName));
		// The element type's qualified name is set first because the collection branches below may
		// embed it; for example, with verbose on and force level 1, an end typed a.B becomes
		// java.util.List<a.B>.
		result.setType(OrmUtils.getQualifiedName(relItem.getTypeElement()));
		int mlt = OrmUtils.getMultiplicityType(relItem.getModelPropertyAsString("multiplicity"));
		// Only multiplicity type 2 changes the type; any other value keeps the plain element type
		// with no modifier.
		if (mlt == 2) {
			if (context.getJavaVersion() == 5) {
				// Force level 0 keeps the element type and adds an array modifier, levels 1 to 4
				// each pick a fixed collection name, and any other level falls back to
				// java.util.ArrayList.
				if (context.getForceLevel() == 0) {
					result.setTypeModifier("[]");
				} else {
					String collType;
					switch(context.getForceLevel()) {
						case 1:
							collType = "java.util.List";
						break;
						case 2:
							collType = "java.util.Collection";
						break;
						case 3:
							collType = "java.util.Set";
						break;
						case 4:
							collType = "java.util.Vector";
						break;
						default:
							collType = "java.util.ArrayList";
					}
					// Only verbose mode adds the generic argument; otherwise the raw collection
					// name replaces the element type, which is then no longer in the result.
					if (context.isVerbose()) {
						collType = collType + "<" + result.getType() + ">";
					}
					result.setType(collType);
				}
			} else {
				NHibernateConfig cfg = context.getXmlWriter();
				// In other versions the writer's non-persistent collection setting decides: 0
				// gives an array modifier, 2 a generic System.Collections list of the element
				// type, and anything else the non-generic ArrayList.
				if (cfg.getNonPersistentCollection() == 0) {
					result.setTypeModifier("[]");
				} else {
					String collType;
					switch(cfg.getNonPersistentCollection()) {
						case 2:
							collType = "System.Collections.Generic.List<" + result.getType() + ">";
						break;
						default:
							collType = "System.Collections.ArrayList";
					}
					result.setType(collType);
				}
			}
		}
		// Modifiers are applied once the type is settled, reading visibility, scope and detail
		// flags from the same end.
		applyModifiers(result, relItem);
		boolean hasGetter = relItem.getModelPropertyAsBoolean("providePropertyGetterMethod");
		result.setHasGetter(hasGetter);
		boolean hasSetter = relItem.getModelPropertyAsBoolean("providePropertySetterMethod");
		result.setHasSetter(hasSetter);
		// putDetails records something only when the end is also an AssociationEnd3.
		putDetails(result, relItem);
		ErrorContext.getInstance().pop();
		return result;
	}

	/**
	 * Get attribute name corresponding to AssociationEnd
	 */
	public static String attributeName(RelationshipEnd2 relItem) {
		String attrName = relItem.getName();
		// Null, empty and whitespace-only names all count as missing, in which case the type
		// element's name is uncapitalized and, for multiplicity type 2, gets an s appended.
		if (attrName == null || attrName.trim().length() == 0) {
			attrName = relItem.getTypeElement().getName();
			//change letter case of attrName
			attrName = CodeWriter.uncapitalize(attrName);
			int mlt = OrmUtils.getMultiplicityType(relItem.getModelPropertyAsString("multiplicity"));
			if (mlt == 2) {
				//make plural
				attrName = attrName + "s";
			}
		}
		// An explicit name is returned untouched, with no case change and no plural.
		return attrName;
	}

	/** 
	 * Build a UML attribute
	 */
	public ClassInfo buildProperty(ModelElement3 property, Workspace2 ws) {
		// Association ends with content are skipped before any ErrorContext push, so this null
		// return needs no pop.
		if (property instanceof AssociationEnd3 && DiagramHelper.hasContent((AssociationEnd3)property)) {
			return null;
		}
		ErrorContext.getInstance().push(ModelMessages.attributeMessage(property, property.getParent()));
		ClassInfo result = new ClassInfo(ws);
		DocumentationProperty prop = (DocumentationProperty)property.getModelPropertyByName("documentation");
		if (prop != null) {
			result.setCaption(prop.getText());
		}
		boolean isEnum = false;
		// The owner's Enum or enumeration stereotype marks the attribute as an enum member, which
		// affects the name case and the constant flag below.
		StereotypeProperty sp = (StereotypeProperty)property.getParent().getModelPropertyByName("stereotypes");
		if (sp.hasStereotype("Enum") || sp.hasStereotype("enumeration")) {
			isEnum = true;
		}
		String fieldName = property.getName();
		// Only with version 1 and Microsoft naming on: public or enum members get an upper-case
		// first letter and others a lower-case one, so a private field Count becomes count.
		if ((context.getJavaVersion() == 1) && context.getXmlWriter().getFollowMicrosoftNamingConvention()) {
			//change the case of the name
			if (fieldName != null && fieldName.length() > 0) {
				if ("public".equals(property.getModelPropertyAsStringSelection("visibility")) || isEnum) {
					fieldName = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
				} else {
					fieldName = Character.toLowerCase(fieldName.charAt(0)) + fieldName.substring(1);
				}
			}
		}
		result.setName(CodeWriter.applyNameStyle(context.getJavaVersion(), fieldName));
		String type = OrmUtils.getTypeName(property, true);
		// A missing or empty type falls back to the project default data type before being mapped
		// through DataTypes.
		if (type == null || type.length() == 0) {
			type = ProjectSettings.getDataType();
		}
		result.setType(DataTypes.mapToTypeName(type));
		String modifier = property.getModelPropertyAsString("typeModifier");
		result.setTypeModifier(modifier);
		String initialValue = property.getModelPropertyAsString("initialValue");
		result.setInitialValue(initialValue);
		applyModifiers(result, property);
		boolean hasGetter = property.getModelPropertyAsBoolean("hasGetter");
		result.setHasGetter(hasGetter);
		boolean hasSetter = property.getModelPropertyAsBoolean("hasSetter");
		result.setHasSetter(hasSetter);
		putDetails(result, property);
		// Only association ends carry a template binding and annotations; ClassCollector adds each
		// annotation to the result as a section.
		if (property instanceof AssociationEnd3) {
			AssociationEnd3 ae3 = (AssociationEnd3)property;
			//include parameter list
			TemplateBindInfo tbi = ae3.getBindInfo();
			if (tbi != null) {
				result.setParameterList(ParameterList.fromDetail(tbi));
			}
			//include annotations
			AnnotationContainer ctr = ae3.getPrineVio();
			if (ctr != null) {
				ClassCollector ccse = new ClassCollector();
				ccse.collectClasses(ctr.getAnnotations(), result);
			}
		}
		//set constant flag
		sp = (StereotypeProperty)property.getModelPropertyByName("stereotypes");
		if (sp != null && sp.hasStereotype("Constant")) {
			if (isEnum) {
				result.setConstantFlag(1);
			}
		}
		// This pop pairs with the push made at the start of the method.
		ErrorContext.getInstance().pop();
		return result;
	}

	/** Put detail elements into ClassInfo */
	private void putDetails(ClassInfo result, ModelElement3 property) {
		if (property instanceof AssociationEnd3) {
			AssociationEnd3 ae3 = (AssociationEnd3)property;
			result.getDetails().put("prineVio", ae3.getPrineVio());
			result.getDetails().put("dotNetDetail", ae3.getDotNetDetail());
		}
	}

	/**
	 * Apply modifiers to ClassInfo
	 */
	private void applyModifiers(ClassInfo result, ModelElement3 property) {
		// Visibility yields both a reflection modifier bit and a separate internal access flag,
		// kept in two ints that are stored apart.
		int modifiers = 0;
		int internalModifiers = 0;
		String visItem = property.getModelPropertyAsStringSelection("visibility");
		modifiers = modifiers | mapVisibility(visItem);
		internalModifiers = internalModifiers | mapInternalFlag(visItem);
		String scopeItem = property.getModelPropertyAsStringSelection("scope");
		// Classifier scope maps to static, and a null scope simply adds nothing.
		if (scopeItem != null && scopeItem.equals("classifier")) {
			modifiers = modifiers | Modifier.STATIC;
		}
		//Java detail
		ModelElement3 copy = property.getModelPropertyAsCompositeMetaModelElement("prineVio");
		if (copy != null) {
			if (copy.getModelPropertyAsBoolean("javaFinal")) {
				modifiers = modifiers | Modifier.FINAL;
			}
			if (copy.getModelPropertyAsBoolean("javaTransient")) {
				modifiers = modifiers | Modifier.TRANSIENT;
			}
		}
		//examine this only in IDE mode
		if (AppSettings.getInstance().isIdeMode()) {
			// The dotnet detail can only add final, which javaFinal may already have set; ORing
			// the bit again leaves it unchanged.
			copy = property.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
			if (copy != null) {
				if (copy.getModelPropertyAsBoolean("final")) {
					modifiers = modifiers | Modifier.FINAL;
				}
			}
		}
		result.setModifiers(modifiers);
		result.setAccess(internalModifiers);
	}
}
