/*
 * Synchronizes the methods and constructors of one class between the model and the code.
 * processOperations handles code methods directly. Unless the owner's mode is 'u' or 't', it first
 * applies an action from OperationListBuilder to each method of another kind, and only 'u' methods
 * go on to the checked update. reconcileOperations first matches model elements against code
 * methods through an OperationList and builds updaters that create or remap them, then applies the
 * list's handlers. Both methods then build a signature per operation, skip duplicates, and
 * validate operator and identifier names before running each updater; the static helpers supply
 * the name-validation inputs.
 */
package app.model.importer2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.ElementList;
import v.settings2.ProjectSettings;
import app.util.Logger;
import app.config.AppSettings;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import v.model.Parameter2;
import app.model.ModelProperty2;
import app.base3.CyraVio;
import app.base3.Sink;
import app.model.updater.UpdaterFactory;
import app.flags.ModelCodeGenerator;
import ejb.action.EjbMethodHandler;
import app.ejb2.OperationListBuilder;
import app.ejb2.OperationList;
import app.codesync.ModificationTracker;
import app.ejb4.ComponentBase;

public class OperationUpdater {
	/**
	 * Class whose operations are updated; every updater runs against it.
	 */
	private Namespace owner;
	/**
	 * Comparer handed to every updater and action created here.
	 */
	private ModificationTracker options;
	private ElementSynchronizer context;
	/**
	 * Taken from the synchronizer at construction; creates the per-operation updaters.
	 */
	private UpdaterFactory elementFactory;
	/**
	 * Its kind code 'u' makes reconcileOperations use a list from toFeatureArray instead of one
	 * built from the inputs.
	 */
	private ComponentBase scope;
	/**
	 * Constructs method updater.
	 * @param o Owner class.
	 * @param comparer Model-code comparer that defines the update action.
	 * @param factories Node updater factories.
	 * @param scopeOfPkg Scope of the package.
	 */
	public OperationUpdater(Namespace o,ModificationTracker comparer,
		ElementSynchronizer factories,ComponentBase scopeOfPkg)
	{
		owner = o;
		options = comparer;
		context = factories;
		elementFactory = factories.getClassReader();
		scope = scopeOfPkg;
	}
	/**
	 * Gets the model repository of the owner.
	 * @return The model repository.
	 */
	private ModelRepository2 getRepository()
	{
		// Requires the owner to have a model element, otherwise the chained call throws.
		return owner.getModelElement().getModelRepository();
	}
	/**
	 * Gets the scope of package.
	 * @return The scope.
	 */
	private ComponentBase getScope()
	{
		return scope;
	}
	/**
	 * Updates the code in methods and constructors given from code model.
	 * @param cls Array of methods and constructors to update.
	 * @param buildList Nodes on the undo/redo stack.
	 * @param m Progress monitor.
	 */
	public void processOperations(CodeMethod[] cls,ElementList buildList,Sink m)
	{
		// A null array is treated as empty.
		int num = (cls != null) ? cls.length : 0;
		// Unless the owner is marked 'u' or 't', most methods are updated directly here
		char kind = owner.getMode();
		// When the owner's mode is 'u' or 't' this block is skipped, so every method in cls,
		// whatever its own kind, goes through the checked loop below.
		if ((kind != 'u') && (kind != 't')) {
			ArrayList temp = new ArrayList();
			for (int i = 0; i < num; i++) {
				CodeMethod meth = cls[i];
				// 'u' methods are deferred to the checked loop, 't' methods are dropped, and any
				// other kind is updated at once by its builder action; a null action means nothing
				// is done for it.
				char kind2 = meth.getKind();
				if (kind2 == 'u') {
					// Kept for the checked update below
					temp.add(meth);
				} else if (kind2 != 't') {
					app.model.updater.OperationUpdater u =
						OperationListBuilder.getInstance().createItem(meth,owner).createCodeAction(options,context);
					if (u != null) {
						u.update(owner,buildList,m);
					}
				}
			}
			// From here cls and num hold only the deferred 'u' methods.
			num = temp.size();
			cls = (CodeMethod[])temp.toArray(new CodeMethod[num]);
		}
		// Signatures accepted during this call; an operation whose signature is already present is
		// rejected.
		Collection signatures = new ArrayList();
		for (int i = 0; i < num; i++) {
			CodeMethod meth = cls[i];
			ModelElement3 element = meth.getModelElement();
			// Created even when the method has no model element; such an updater skips signature
			// building and passes the name check.
			app.model.updater.OperationUpdater u =
				elementFactory.createCollectionUpdater(element,meth,options,context);
			String signature = null;
			if (element != null) {
				try {
					// Example: a method Add with parameter types "int" and "string" and one
					// template parameter typed "T" yields "Add(int, string, <T, >".
					StringBuffer buff = new StringBuffer(128);
					ModelElement3 dnetDetail =
						element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
					// methodKind 2 adds a "~" prefix, so such an operation never collides with a
					// same-named one without it.
					if ((dnetDetail != null) && (dnetDetail.getModelPropertyAsInt("methodKind") == 2))
					{
						buff.append("~");
					}
					buff.append(element.getName());
					buff.append("(");
					ModelElement3[] parms = element.toChildrenArray("Parameter");
					int num2 = (parms == null) ? 0 : parms.length;
					for (int j = 0; j < num2; j++) {
						ModelElement3 parm = parms[j];
						ModelProperty2 parmSignature = (ModelProperty2)
							parm.getModelPropertyByName("type");
						// A parameter lacking a "type" property adds nothing to the signature, not
						// even a separator.
						if (parmSignature != null) {
							Object val = parmSignature.getValue();
							if (val instanceof String) {
								buff.append(val);
							} else if (val instanceof ModelElement3) {
								// Model-typed parameters contribute the element id, so two types
								// with the same name but different elements give different
								// signatures.
								buff.append(((ModelElement3)val).getId());
							} else {
								buff.append("null");
							}
							// The type modifier follows after a space, so the same type with and
							// without a modifier yields distinct signatures.
							if (parm instanceof Parameter2) {
								String d = ((Parameter2)parm).getTypeModifier();
								if ((d != null) && (d.length() > 0)) {
									buff.append(" ").append(d);
								}
							}
							buff.append(", ");
						}
					}
					ModelElementCollection templateParms =
						element.getModelPropertyAsCompositeMetaModelElementCollection(
							"templateParameters");
					if (templateParms != null) {
						ModelElement3[] tparms = templateParms.toMetaModelElementArray();
						num2 = (tparms == null) ? 0 : tparms.length;
						if (num2 > 0) {
							buff.append("<");
							for (int j = 0; j < num2; j++) {
								ModelElement3 tparm = tparms[j];
								ModelProperty2 parmSignature = (ModelProperty2)
									tparm.getModelPropertyByName("type");
								if (parmSignature != null) {
									Object val = parmSignature.getValue();
									if (val instanceof String) {
										buff.append(val);
										buff.append(", ");
									} else if (val instanceof ModelElement3) {
										buff.append(((ModelElement3)val).getId());
										buff.append(", ");
									} else {
										buff.append("null, ");
									}
								}
							}
							buff.append(">");
						}
					}
					signature = buff.toString();
				} catch (Exception ex) {
					Logger.logException(ex);
				}
			}
			// A duplicate is only logged and counted as one progress step; its updater never runs.
			if ((signature != null) && signatures.contains(signature)) {
				CyraVio.logElement(element,"Operation signature is duplicated: \"" +
					element.getName() + "\"");
				if (m != null) {
					m.advance(1);
				}
			} else if (ElementSynchronizer.isOperator(element)) {
				if (ElementSynchronizer.isValidOperator(element)) {
					if (signature != null) {
						signatures.add(signature);
					}
					u.update(owner,buildList,m);
				} else {
					CyraVio.logElement(element,"Invalid implicit/explicit operator: " +
						element.getName());
					Logger.markError();
					if (m != null) {
						m.advance(1);
					}
				}
			} else if ((element == null) || ModelCodeGenerator.isValidNameIn(element,
				getOperatorNames(element),getBaseKeywords(element),isSupportedLanguage(element)) &&
				ModelCodeGenerator.isCppNameValid(element,context))
			{
				if (signature != null) {
					signatures.add(signature);
				}
				u.update(owner,buildList,m);
			} else {
				// Reached only with a non-null element, since a null one took the branch above.
				CyraVio.logElement(element,"Operation name is not valid. " +
					"The operation name '" + element.getName() +
					"' is not a valid identifier.");
				Logger.markError();
				if (m != null) {
					m.advance(1);
				}
			}
		}
	}
	/**
	 * Updates the code from methods and constructors given from code model
	 * deep according to a certain matching algorithm.
	 * @param elements Operation model given on forward direction.
	 * @param cls Operations code given on reverse direction.
	 * @param buildList Nodes on the undo/redo stack.
	 * @param m Progress monitor.
	 */
	public void reconcileOperations(ModelElement3[] elements,CodeMethod[] cls,
		ElementList buildList,Sink m)
	{
		// createList holds updaters for code methods with no model element, traverseList every
		// updater to run at the end, changeList the model elements still unmatched.
		Vector createList = new Vector();
		Vector traverseList = new Vector();
		OperationList memberList = null;
		if (getScope().getKindCode() != 'u') {
			memberList = OperationListBuilder.getInstance().buildOperationsFor(
				owner,elements,cls,options,context,scope);
		} else {
			memberList = OperationListBuilder.getInstance().toFeatureArray();
		}
		Vector changeList = new Vector();
		int count = (elements != null) ? elements.length : 0;
		// Select model elements accepted by the member list
		for (int i = 0; i < count; i++) {
			// Elements already held by the member list, or not accepted by it, are left out of
			// changeList and get no updater here.
			if (!memberList.containsModel(elements[i])) {
				if (memberList.accepts(elements[i])) {
					changeList.add(elements[i]);
				}
			}
		}
		// Set create skeletons on unknown methods and constructors
		for (int l = 0; l < cls.length; l++) {
			// Methods covered by the member list are skipped. A method whose model element is
			// still unmatched gets a remapping updater and removes that element, so each model
			// element pairs with at most one method.
			CodeMethod meth = cls[l];
			if (memberList.containsFeature(meth)) {
				continue;
			}
			ModelElement3 mElem = meth.getModelElement();
			if ((mElem != null) && changeList.contains(mElem)) {
				// Only change mapping between model and code
				traverseList.add(
					elementFactory.createCollectionUpdater(mElem,meth,options,context));
				changeList.remove(mElem);
			} else {
				// Create potential skeleton (it may be a changed model element)
				app.model.updater.OperationUpdater col2 =
					elementFactory.createCollectionUpdater(null,meth,options,context);
				createList.add(col2);
				traverseList.add(col2);
			}
		}
		// Check if some changed model child should be added to a single new method
		if ((changeList.size() == 1) && (createList.size() == 1) &&
			(ProjectSettings.getVisibilityChar() == ProjectSettings.MERGE_VISIBILITY))
		{
			// Add model changes to the created element
			app.model.updater.OperationUpdater element =
				(app.model.updater.OperationUpdater)createList.get(0);
			element.setModelElement((ModelElement3)changeList.get(0));
		} else {
			// Create updaters for the remaining model elements
			Iterator it = changeList.iterator();
			while (it.hasNext()) {
				ModelElement3 item = (ModelElement3)it.next();
				traverseList.add(elementFactory
					.createCollectionUpdater(item,(CodeMethod)null,options,context));
			}
		}
		// Apply the handlers of the member list
		EjbMethodHandler[] entities = memberList.getItems();
		count = (entities == null) ? 0 : entities.length;
		for (int i = 0; i < count; i++) {
			entities[i].applyAction(owner,buildList,m,options,context);
		}
		// Now update all elements
		Collection signatures = new ArrayList();
		// Same signature and name checks as processOperations, with a fresh signature set for this
		// call.
		for (int i = 0; i < traverseList.size(); i++) {
			app.model.updater.OperationUpdater u = (app.model.updater.OperationUpdater)traverseList.get(i);
			ModelElement3 element = u.getModelElement();
			String signature = null;
			if (element != null) {
				try {
					StringBuffer buff = new StringBuffer(128);
					ModelElement3 dnetDetail =
						element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
					if ((dnetDetail != null) && (dnetDetail.getModelPropertyAsInt("methodKind") == 2))
					{
						buff.append("~");
					}
					buff.append(element.getName());
					buff.append("(");
					ModelElement3[] parms = element.toChildrenArray("Parameter");
					int num = (parms == null) ? 0 : parms.length;
					for (int j = 0; j < num; j++) {
						ModelElement3 parm = parms[j];
						ModelProperty2 parmSignature = (ModelProperty2)
							parm.getModelPropertyByName("type");
						if (parmSignature != null) {
							Object val = parmSignature.getValue();
							if (val instanceof String) {
								buff.append(val);
							} else if (val instanceof ModelElement3) {
								buff.append(((ModelElement3)val).getId());
							} else {
								buff.append("null");
							}
							if (parm instanceof Parameter2) {
								String d = ((Parameter2)parm).getTypeModifier();
								if ((d != null) && (d.length() > 0)) {
									buff.append(" ").append(d);
								}
							}
							buff.append(", ");
						}
					}
					ModelElementCollection templateParms =
						element.getModelPropertyAsCompositeMetaModelElementCollection(
							"templateParameters");
					if (templateParms != null) {
						ModelElement3[] tparms = templateParms.toMetaModelElementArray();
						num = (tparms == null) ? 0 : tparms.length;
						if (num > 0) {
							buff.append("<");
							for (int j = 0; j < num; j++) {
								ModelElement3 tparm = tparms[j];
								ModelProperty2 parmSignature = (ModelProperty2)
									tparm.getModelPropertyByName("type");
								if (parmSignature != null) {
									Object val = parmSignature.getValue();
									if (val instanceof String) {
										buff.append(val);
										buff.append(", ");
									} else if (val instanceof ModelElement3) {
										buff.append(((ModelElement3)val).getId());
										buff.append(", ");
									} else {
										buff.append("null, ");
									}
								}
							}
							buff.append(">");
						}
					}
					signature = buff.toString();
				} catch (Exception ex) {
					Logger.logException(ex);
				}
			}
			if ((signature != null) && signatures.contains(signature)) {
				CyraVio.logElement(element,"Operation signature is duplicated: \"" +
					element.getName() + "\"");
				if (m != null) {
					m.advance(1);
				}
			} else if (ElementSynchronizer.isOperator(element)) {
				if (ElementSynchronizer.isValidOperator(element)) {
					if (signature != null) {
						signatures.add(signature);
					}
					u.update(owner,buildList,m);
				} else {
					CyraVio.logElement(element,"Invalid implicit/explicit operator: " +
						element.getName());
					Logger.markError();
					if (m != null) {
						m.advance(1);
					}
				}
			} else if ((element == null) || ModelCodeGenerator.isValidNameIn(element,
				getOperatorNames(element),getBaseKeywords(element),isSupportedLanguage(element)) &&
				ModelCodeGenerator.isCppNameValid(element,context))
			{
				if (signature != null) {
					signatures.add(signature);
				}
				u.update(owner,buildList,m);
			} else {
				CyraVio.logElement(element,"Operation name is not valid. " +
					"The operation name '" + element.getName() +
					"' is not a valid identifier.");
				Logger.markError();
				if (m != null) {
					m.advance(1);
				}
			}
		}
	}
	/**
	 * Returns the operator token list only in IDE or tool mode for an element whose methodKind is
	 * 3; otherwise null. The result is passed to the name validation.
	 */
	public static String[] getOperatorNames(ModelElement3 operEl)
	{
		String[] bopNames = null;
		if ((operEl != null) && (AppSettings.getInstance().isIdeMode() ||
			AppSettings.getInstance().isToolMode()))
		{
			ModelElement3 dnPr = operEl.getModelPropertyAsCompositeMetaModelElement(
				"dotnetCodeDetail");
			if (dnPr != null) {
				int methodKind = dnPr.getModelPropertyAsInt("methodKind");
				if (methodKind == 3) {
					bopNames = new String[] {",","!","!=","%","%=","&","&&","&=","()","*",
						"*=","+","+=","++","-","-=","--","/","/=","->","->*","<","<<",
						"<<=","<=","=","==",">",">=",">>",">>=","[]","^","^=","|","|=",
						"||","~","delete","new","true","false"};
				}
			}
		}
		return bopNames;
	}
	/**
	 * Returns {"base"} only for an "Operation" element in a C# repository in IDE or tool mode,
	 * falling back to the parent's repository when the element has none; otherwise null.
	 */
	public static String[] getBaseKeywords(ModelElement3 operEl)
	{
		String[] bopNames = null;
		if ((operEl != null) && "Operation".equals(operEl.getModelType()) &&
			(AppSettings.getInstance().isIdeMode() || AppSettings.getInstance().isToolMode()))
		{
			ModelRepository2 mr = operEl.getModelRepository();
			if ((mr == null) && (operEl.getParent() != null)) {
				mr = operEl.getParent().getModelRepository();
			}
			if ((mr != null) && ("C#".equals(mr.getLanguage())))
			{
				bopNames = new String[] {"base"};
			}
		}
		return bopNames;
	}
	/**
	 * Uses the same repository fallback and is true only for C#, Visual Basic and C++. Unlike the
	 * other helpers, it needs a non-null element.
	 */
	public static boolean isSupportedLanguage(ModelElement3 operEl)
	{
		ModelRepository2 mr = operEl.getModelRepository();
		if ((mr == null) && (operEl.getParent() != null)) {
			mr = operEl.getParent().getModelRepository();
		}
		if ((mr != null) && ("C#".equals(mr.getLanguage()) ||
			"Visual Basic".equals(mr.getLanguage()) ||
			"C++".equals(mr.getLanguage())))
		{
			return true;
		} else {
			return false;
		}
	}
}
