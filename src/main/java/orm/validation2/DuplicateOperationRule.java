/*
 * Detects operation signatures that collide inside one class, either with another operation or
 * with a generated getter or setter of an attribute, and repeats the check up the superclass
 * chain. checkOperations builds a map from signature text to the member that claimed it, and sets
 * the two fields before each report. All collisions are reported, not just the first.
 */
package orm.validation2;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import v.orm.CodeWriter;
import app.util.Logger;
import app.bus.MessageBus;
import app.model.AssociationEnd3;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import v.model.Parameter2;
import app.ddl2.OrmUtils;
import app.dbsettings.GeneratorSettings;
import validation.base.Validator;

/**
 * Check duplicate operation defined, also against the getters/setters
 * of the attributes and against the superclasses.
 */
public class DuplicateOperationRule extends Validator {

	/**
	 * These are set just before report: the clashing operation and the attribute or operation that
	 * already held the signature.
	 */
	private ModelElement3 duplicateOperation;
	private ModelElement3 existingMember;

	public DuplicateOperationRule(GeneratorSettings context) {
		super(context);
	}

	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		StringBuffer owner = new StringBuffer(existingMember.getName()); 
		// Prefixes the owning class name when the existing member belongs to a different class
		// than the duplicate.
		if (existingMember.getParent() != duplicateOperation.getParent()) {
			owner.insert(0, (existingMember.getParent().getName()+"."));
		}
		if (existingMember.getModelType().equals("Attribute")) {
			em.setMessage("Custom defined operation " + duplicateOperation.getParent().getName() +"."+duplicateOperation.getName()+" duplicated with "+owner.toString()+"'s getter/setter. Please modify your custom operation to resolve the problem." );
		} else {
			em.setMessage("Custom defined operation " + duplicateOperation.getParent().getName() +"."+duplicateOperation.getName()+" duplicated. Please remove duplicated operation to resolve the problem." );
		}
		em.setElement(duplicateOperation);
		em.setSeverity(4);
		MessageBus.getInstance().post(em);
	}
	
	/**
	 * Each class in the chain starts with its own map, so signatures are compared only within one
	 * class. A superclass is rechecked, and its duplicates re-reported, for every subclass entity.
	 */
	protected boolean checkOperations(ModelElement3 clazz) {
		boolean valid = true;
		if (clazz.childrenCount("Operation") > 0) {
			Map map = new HashMap();			
			ModelElement3[] attribs = OrmUtils.getAttributes(clazz, true);
			for (int i = 0; i < attribs.length; i++) {
				AssociationEnd3 a = (AssociationEnd3)attribs[i];
				// An attribute "name" yields "getName()" and, with type java.lang.String,
				// "setName(String)".
				String operationName = CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(context, a.getName()));
				if (a.hasGetter()) {
					map.put("get"+operationName+"()", a);
				}
				
				if (a.hasSetter()) {
					String attrTypeName = a.getTypeElement() == null ? a.getTypeName() : a.getTypeElement().getFullyQualify();
					if (a.getArraySuffix() != null) attrTypeName = attrTypeName + a.getArraySuffix();	
					// Stripping "java.lang." lets a parameter typed String match a setter typed
					// java.lang.String.
					if (attrTypeName.startsWith("java.lang.")) attrTypeName = attrTypeName.substring(10);
					map.put("set"+operationName+"("+attrTypeName+")", a);
				}				
			}
			
			Iterator ops = clazz.childIterator("Operation");
			if (ops != null) {
				while (ops.hasNext()) {
					ModelElement3 e = (ModelElement3)ops.next();
					// Produces text such as "foo(int,String[])" with no spaces, in the same form
					// as the accessor keys.
					StringBuffer sb = new StringBuffer(e.getName());
					sb.append("(");
					Iterator params = e.childIterator("Parameter");
					boolean skipComma = true;
					while (params.hasNext()){
						Parameter2 p = (Parameter2)params.next();
						if (skipComma) {
							skipComma = false;
						} else {
							sb.append(",");
						}
						String paramTypeName = p.getTypeElement() == null ? p.getTypeName() : p.getTypeElement().getFullyQualify();
						if (p.getArraySuffix() != null) paramTypeName = paramTypeName + p.getArraySuffix();
						if (paramTypeName.startsWith("java.lang.")) paramTypeName = paramTypeName.substring(10);
						sb.append(paramTypeName);
					}
					sb.append(")");
					if (map.containsKey(sb.toString())) {
						duplicateOperation = e;
						existingMember = (ModelElement3)map.get(sb.toString());
						report();
						valid = false;
					} else {
						// The first occurrence is kept, so a later identical operation is the one
						// reported.
						map.put(sb.toString(), e);
					}
				}
			}
		}
		// check parents for duplicate.
		ModelElement3 parent = OrmUtils.getSuperclass(clazz);
		if (parent != null) {
			if (!checkOperations(parent)) {
				valid = false;
			}
		}
		return valid;
	}

	@Override
	public boolean validate(Component parent) throws Exception {
		ModelElement3[] entities = context.getTables();
		boolean valid = true;
		for (int i = 0; entities != null && i < entities.length; i++) {
			try {
				if (!checkOperations(entities[i])) {
					valid = false;
				}
			} catch (Throwable t) {
				Logger.error(t);
			}
		}
		return valid;
	}

	
}
