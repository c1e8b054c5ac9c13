/*
 * Turns a model operation into a TypeInfo method description. buildOperation sets the name, return
 * type and constructor flag, then the parameters from each Parameter child, template bindings,
 * modifier bits and template parameters, and finally annotations, body and thrown types. All of
 * this runs between a push and a pop on the shared ErrorContext. Annotations on the operation and
 * on each parameter become sections through ClassCollector.
 */
package orm.mapping;

import java.lang.reflect.Modifier;
import java.util.Vector;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.ddl2.OrmUtils;
import app.model.CodeDetail;
import app.model.DocumentationProperty;
import app2.model.ElementList;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelOperation;
import app.model.ModelParent;
import app.model.NameUtil;
import v.model.Parameter2;
import app.model.ParameterDetail;
import app.model.ReturnTypeInfo;
import app.model.TemplateBindInfo;
import app.model.TemplateParam;
import app.model.TypeInfoList;
import app.model.ValueSpecification;
import app.model.Flags;
import app.model.MethodInfo;
import app.model.Operation3;
import app.model.ParameterList;
import app.model.TypeInfo;
import app.model.Workspace2;
import v.orm.CodeWriter;
import v.settings2.ProjectSettings;

/**
 * Build UML Operation to TypeInfo
 */
public class OperationBuilder extends OrmMappingBase {
	/** Create an operation builder */
	public OperationBuilder(GeneratorSettings ng) {
		super(ng);
	}
	
	/** 
	 * Build a UML operation
	 */
	public TypeInfo buildOperation(ModelElement3 operation, Workspace2 ws) {
		ErrorContext.getInstance().push(ModelMessages.operationMessage(operation, operation.getParent()));
		TypeInfo result = new TypeInfo(ws);
		DocumentationProperty prop = (DocumentationProperty)operation.getModelPropertyByName("documentation");
		if (prop != null) {
			result.setCaption(prop.getText());
		}
		String operationName = operation.getName();
		// With version 1 and Microsoft naming on, the first letter is upper-cased whatever the
		// visibility, unlike attributes; getTotal becomes GetTotal.
		if ((context.getJavaVersion() == 1) && context.getXmlWriter().getFollowMicrosoftNamingConvention()) {
			//change the case of the name
			if (operationName != null && operationName.length() > 0) {
				operationName = Character.toUpperCase(operationName.charAt(0)) + operationName.substring(1);
			}
		}
		result.setName(CodeWriter.applyNameStyle(context.getJavaVersion(), operationName));
		String type = OrmUtils.getReturnTypeName(operation, true);
		// A missing return type falls back to the project default, and a still-null value becomes
		// void below.
		if (type == null || type.length() == 0) {
			type = ProjectSettings.getReturnType();
		}
		ModelParent parent = operation.getParent();
		String parentName = parent.getName();
		// The flag compares the styled name with the owner's name, so the case change and styling
		// above decide it; an operation Order in owner Order is a constructor.
		result.setConstructor(result.getName().equals(parentName));
		result.setReturnType(type == null ? "void" : type); //$NON-NLS-1$
		String modifier = operation.getModelPropertyAsString("typeModifier");
		result.setTypeModifier(modifier);
		//initialize parameters
		result.setParameters(buildParameters(operation, ws));
		//include parameter list
		ModelOperation mop = (ModelOperation)operation;
		TemplateBindInfo tbi = mop.getBindInfo();
		if (tbi != null) {
			result.setParameterList(ParameterList.fromDetail(tbi));
		}
		// Modifiers and template parameters are applied after the signature is built and before
		// the body is chosen.
		applyModifiers(result, operation);
		applyTemplateParameters(result, operation);
		//initialize annotations and also method body
		if (operation instanceof ModelOperation) {
			ModelOperation oper = (ModelOperation)operation;
			CodeDetail dt = oper.getCodeDetail();
			if (dt != null) {
				ClassCollector collector = new ClassCollector();
				collector.collectClasses(dt.getAnnotations(), result);
				// The code detail's documentation becomes the body only if it holds more than
				// whitespace.
				if (dt.getDocumentation() != null) {
					String body = dt.getDocumentation().getText();
					if (body != null && body.trim().length() > 0) {
						result.setCodeBody(body);
					}
				}
			}
			// A return-type documentation text is used as the body only when no body was set
			// from the code detail.
			if (result.getCodeBody() == null) {
				ReturnTypeInfo returnInfo = oper.getReturnTypeInfo();
				if (returnInfo != null) {
					if (returnInfo.getDocumentation() != null) {
						String body = returnInfo.getDocumentation().getText();
						if (body != null && body.trim().length() > 0) {
							result.setCodeBody(body);
						}
					}
				}
			}
			//collect list of throwable exceptions
			ElementList el = oper.getElementList();
			// Each thrown type uses the display name of the referenced element when there is one
			// and the raw value text otherwise, keeping the list order.
			if (el != null) {
				ValueSpecification[] fx = el.getElements();
				String[] exc = new String[fx.length];
				for (int i = 0; i < fx.length; i++) {
					ModelElement3 item = fx[i].getElement();
					if (item != null) {
						exc[i] = NameUtil.displayName(item);
					} else {
						exc[i] = fx[i].getValue();
					}
				}
				result.setThrowsTypes(exc);
			}
		}
		ErrorContext.getInstance().pop();
		return result;
	}

	/** Build parameter list for an operation */
	private MethodInfo[] buildParameters(ModelElement3 operation, Workspace2 ws) {
		// Only children of model type Parameter are used, in child order; other children are
		// ignored, and no parameters gives an empty array.
		Vector<MethodInfo> result = new Vector<MethodInfo>();
		ModelElement3[] param = operation.toChildrenArray();
		for (int i = 0; i < param.length; i++) {
			ModelElement3 elem = param[i];
			if (elem.getModelType().equals("Parameter")) {
				result.add(buildParameter(elem, ws));
			}
		}
		return result.toArray(new MethodInfo[result.size()]);
	}

	/**
	 * Build information from Parameter
	 */
	private MethodInfo buildParameter(ModelElement3 param, Workspace2 ws) {
		MethodInfo result = new MethodInfo(ws);
		result.setName(param.getName());
		String type = OrmUtils.getTypeName(param, true);
		// A parameter without a type falls back to the project code template setting, not to the
		// data type default used for attributes.
		if (type == null || type.length() == 0) {
			type = ProjectSettings.getCodeTemplate();
		}
		result.setReturnType(type);
		// Unlike the operation, the parameter's type modifier is read as a string selection.
		String modifier = param.getModelPropertyAsStringSelection("typeModifier");
		result.setTypeModifier(modifier);
		//include parameter list
		Parameter2 prmr = (Parameter2)param;
		TemplateBindInfo tbi = prmr.getBindInfo();
		if (tbi != null) {
			result.setParameterList(ParameterList.fromDetail(tbi));
		}
		//include annotations
		if (param instanceof Parameter2) {
			ParameterDetail ctr = ((Parameter2)param).getParameterDetail();
			if (ctr != null) {
				ClassCollector ccse = new ClassCollector();
				ccse.collectClasses(ctr.getAnnotations(), result);
			}
		}
		return result;
	}

	/** Apply template parameters */
	protected void applyTemplateParameters(TypeInfo result, ModelElement3 operation) {
		// Each template parameter becomes an Operation3 named after it, whose parameters are its
		// constraint types with name, optional binding and description; these are appended in row
		// order.
		ModelElementCollection mec = operation.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
		if (mec != null) {
			int ngRows = mec.metaModelElementCount();
			for (int irow = 0; irow < ngRows; irow++) {
				TemplateParam item = (TemplateParam)mec.getMetaModelElementAt(irow);
				Operation3 mti = new Operation3();
				mti.setName(item.getName());
				TypeInfoList el = item.getConstraints();
				if (el != null) {
					//create a list of parameters
					app.model2.TypeInfo[] items = el.getTypes();
					for (int i = 0; i < items.length; i++) {
						app.model.Parameter2 v3item = new app.model.Parameter2();
						v3item.setName(items[i].getName());
						if (items[i].getBindInfo() != null) {
							v3item.setType(ParameterList.fromDetail(items[i].getBindInfo()));
						}
						v3item.setDescription(items[i].getDescription());
						mti.addParameter(v3item);
					}
				}
				result.getTemplateParameters().add(mti);
			}
		}
	}

	/** Apply modifiers */
	private void applyModifiers(TypeInfo result, ModelElement3 operation) {
		// modifiers holds reflection Modifier bits, while internalModifiers holds separate flag
		// bits for visibility and the dotnet detail.
		int modifiers = 0;
		int internalModifiers = 0;
		String visItem = operation.getModelPropertyAsStringSelection("visibility");
		modifiers = modifiers | mapVisibility(visItem);
		internalModifiers = internalModifiers | mapInternalFlag(visItem);
		boolean isAbstract = operation.getModelPropertyAsBoolean("abstract");
		if (isAbstract) {
			modifiers = modifiers | Modifier.ABSTRACT;
		}
		String scopeItem = operation.getModelPropertyAsStringSelection("scope");
		// Classifier scope maps to static.
		if (scopeItem.equals("classifier")) {
			modifiers = modifiers | Modifier.STATIC;
		}
		//Java detail
		ModelElement3 copy = operation.getModelPropertyAsCompositeMetaModelElement("prineVio");
		// The Java detail may add final, native and synchronized.
		if (copy != null) {
			if (copy.getModelPropertyAsBoolean("javaFinal")) {
				modifiers = modifiers | Modifier.FINAL;
			}
			if (copy.getModelPropertyAsBoolean("javaNative")) {
				modifiers = modifiers | Modifier.NATIVE;
			}
			if (copy.getModelPropertyAsBoolean("javaSynchronized")) {
				modifiers = modifiers | Modifier.SYNCHRONIZED;
			}
		}
		ReturnTypeInfo objv = (ReturnTypeInfo)operation.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
		// Virtual, volatile, sealed, override and new-slot each set their own bit in the access
		// value, so they combine freely, while final goes into the reflection modifiers.
		if (objv != null) {
			if (objv.getModelPropertyAsBoolean("final")) {
				modifiers = modifiers | Modifier.FINAL;
			}
			if (objv.isVirtual()) {
				internalModifiers = internalModifiers | Flags.FLAG_TWO;
			}
			if (objv.isVolatile()) {
				internalModifiers = internalModifiers | 0x40;
			}
			if (objv.isSealed()) {
				internalModifiers = internalModifiers | 0x80;
			}
			if (objv.isOverride()) {
				internalModifiers = internalModifiers | Flags.FLAG_THREE;
			}
			if (objv.isNewSlot()) {
				internalModifiers = internalModifiers | 0x100;
			}
		}
		result.setModifiers(modifiers);
		result.setAccess(internalModifiers);		
	}
}
