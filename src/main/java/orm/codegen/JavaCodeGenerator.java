/*
 * Produces Java snippets for persistence tasks on a model type and for linking, unlinking, reading
 * and listing the members of an association. The constructor picks a call template from the
 * project's code style, and the generate methods stitch its calls into text built with
 * CodeBuilder. Insert, save, update and delete snippets wrap those calls between writeSessionStart
 * and writeTransactionEnd, which open and close a try block around a transaction. generateUpdate
 * and both delete methods switch the template to MODE_SESSION just before their load call, so the
 * load refers to the session declared at the top of the snippet.
 */
package orm.codegen;

import app.exec.ProjectController;
import app.main.CodeBuilder;
import app.main.ScriptGenerator;
import v.model.Association2;
import app.model.ModelUtil;
import app.tree.AssociationNode;

public class JavaCodeGenerator implements ScriptGenerator {
	
	/**
	 * Source of the code style, export target, project name and model that the generate methods
	 * read.
	 */
	private final ProjectController project;
	
	/**
	 * Chosen once in the constructor and shared by all generate methods, so any state set on it
	 * through setState stays on it between calls.
	 */
	private final BaseCodeTemplate strategy;
	
	public JavaCodeGenerator(ProjectController project) {
		this.project = project;
		// Style 0 selects the factory template, 1 ObjectTemplate, 2 the session template, and any
		// other value, negatives included, the DAO template.
		switch (this.project.exportProject().getCodeStyle()) {
		case 0:
			strategy = new JavaFactoryStyle(this);
			break;
		case 1:
			strategy = new ObjectTemplate(this);
			break;
		case 2:
			strategy = new JavaSessionStyle(this);
			break;
		default:
			strategy = new JavaDaoStyle(this);
		}
	}

	public String generateInsert(String typeName, String[] parameter) {
		final CodeBuilder builder = new CodeBuilder();
		
		// The session, transaction and try block are opened first, so creation, setters and save
		// all sit inside the try that writeTransactionEnd closes.
		writeSessionStart(builder);
		
		String variableName = toVariable(typeName);
		builder.indent(1).appendText(typeName).appendText(" ").appendText(variableName);
		// The template decides the right-hand side; for "User" the factory template gives
		// UserFactory.createUser(); and the session template gives new User();.
		builder.appendText(" = ").appendLine(strategy.createCall(typeName));
		// One setter per parameter, each passed a variable of the same name, so those variables
		// must exist where the snippet is pasted.
		writeSetters(variableName, parameter, builder);
		
		builder.indent(1).appendLine(strategy.saveCall(variableName));
		
		writeTransactionEnd(builder);
		
		return builder.toString();
	}
	
	/**
	 * Emits a bare declaration with no session or try block; generateUpdate and generateDeleteById
	 * place it inside their own transaction.
	 */
	public String generateLoadById(String typeName, String[] parameter) {
		final CodeBuilder builder = new CodeBuilder();
		
		String variableName = toVariable(typeName);
		
		// For the session template the template's current state also decides whether the query
		// uses the manager's session or the local session variable.
		builder.appendText(typeName).appendText(" ").appendText(variableName).appendText(" = ")
			.appendLine(strategy.loadByOrmId(typeName, parameter));
		
		return builder.toString();
	}
	public String generateLoadMultiple(String typeName, String[] parameter) {
		final CodeBuilder builder = new CodeBuilder();
		
		String variableName = toVariable(typeName);
		
		// Same shape as generateLoadById but with the template's query call; the variable keeps
		// the singular name of the type.
		builder.appendText(typeName).appendText(" ").appendText(variableName).appendText(" = ")
			.appendLine(strategy.loadByQuery(typeName, parameter));
		
		return builder.toString();
	}
	public String generateLoadByCriteria(String typeName, String[] parameter) {
		final CodeBuilder builder = new CodeBuilder();
		
		// For "User" the criteria class is UserCriteria; its variable comes from toVariable like
		// every other variable here.
		String criteriaName = typeName + "Criteria";
		String criteriaVar = toVariable(criteriaName);
		
		builder.appendText(criteriaName).appendText(" ").appendText(criteriaVar);
		builder.appendText(" = new ").appendText(criteriaName).appendLine("();");
		builder.appendLine("// Please uncomment the follow line and fill in parameter(s)");
		// Each parameter becomes a commented-out restriction ending in .eq(), left for the user to
		// fill in; an empty array emits only the instruction line.
		for (int i = 0; i < parameter.length; i++) {
			builder.appendText("//").appendText(criteriaVar).appendText(".").appendText(parameter[i]).appendLine(".eq();");
		}
		// The result array variable is the type's variable name plus s, filled by calling list
		// plus the type name, e.g. listUser(), on the criteria variable.
		builder.appendText(typeName).appendText("[] ").appendText(toVariable(typeName)).appendText("s")
			.appendText(" = ").appendText(criteriaVar).appendText(".").appendText("list")
			.appendText(typeName).appendLine("();");
		
		return builder.toString();
	}
	public String generateLoadByQualifier(String typeName, String fieldName, String[] parameter) {
		// The session template returns null here, and that case yields an empty string instead of
		// a declaration.
		final String call = strategy.loadByField(typeName, fieldName, parameter);
		if(call == null)
			return "";
		final CodeBuilder builder = new CodeBuilder();
		
		String variableName = toVariable(typeName);
		
		builder.appendText(typeName).appendText(" ").appendText(variableName).appendText(" = ")
			.appendLine(call);
		return builder.toString();
	}
	public String generateSave(String typeName) {
		final CodeBuilder builder = new CodeBuilder();
		
		String variableName = toVariable(typeName);
		// The leading comment line marks where the caller's own value changes go, since no setters
		// are written here.
		builder.appendText("// Update ").appendText(variableName).appendLine(" values");
		writeSessionStart(builder);
		
		builder.indent(1).appendLine(strategy.saveCall(variableName));
		
		writeTransactionEnd(builder);

		return builder.toString();
	}
	public String generateUpdate(String typeName, String[] parameter, String[] loadParameter) {
		final CodeBuilder builder = new CodeBuilder();
		
		String variableName = toVariable(typeName);
		
		writeSessionStart(builder);
		// Must be set before generateLoadById so the load uses the local session opened above; the
		// template resets it after that one use.
		strategy.setState(GeneratorStyle.MODE_SESSION);
		builder.indent(1).appendText(generateLoadById(typeName, loadParameter));
		// Setters follow the load so they act on the loaded object, under the variable name
		// generateLoadById declared.
		writeSetters(variableName, parameter, builder);
		
		// Save comes last inside the try, so a failure in any generated statement before it leads
		// to the generated rollback.
		builder.indent(1).appendLine(strategy.saveCall(variableName));
		
		writeTransactionEnd(builder);

		return builder.toString();
	}
	public String generateDeleteById(String typeName, String[] parameter) {
		final CodeBuilder builder = new CodeBuilder();
		
		writeSessionStart(builder);
		
		// Points the template at the local session declared by writeSessionStart; of the templates
		// shown, only the session template reads this, once, in the load on the next line.
		strategy.setState(GeneratorStyle.MODE_SESSION);
		builder.indent(1).appendText(generateLoadById(typeName, parameter));
		
		// The load above and this delete both name the variable with toVariable(typeName), so the
		// deleted variable is the one just loaded.
		builder.indent(1).appendLine(strategy.deleteCall(toVariable(typeName)));
		
		writeTransactionEnd(builder);

		return builder.toString();
	}
	public String generateDeleteMultiple(String typeName, String[] parameter) {
		final CodeBuilder builder = new CodeBuilder();
		
		writeSessionStart(builder);
		
		// The load here goes through loadByQuery, which in the session template also reads and
		// resets the state.
		strategy.setState(GeneratorStyle.MODE_SESSION);
		builder.indent(1).appendText(generateLoadMultiple(typeName, parameter));
		
		// Delete is written for the single variable that the query load declared.
		builder.indent(1).appendLine(strategy.deleteCall(toVariable(typeName)));
		
		writeTransactionEnd(builder);

		return builder.toString();
	}

	/**
	 * Null and empty strings come back unchanged; otherwise only the first character is
	 * uppercased, so "userName" becomes "UserName".
	 */
	String capitalize(String str) {
		if(str != null && str.length() > 0) {
			str = Character.toUpperCase(str.charAt(0))+str.substring(1);
		}
		return str;
	}
	
	private String toVariable(String s) {
		return CodeBuilder.uncapitalize(s);
	}
	
	/**
	 * Opens a try block that writeTransactionEnd must close; every caller here pairs the two
	 * around its body, and session and t are declared before the try so the catch can use t.
	 */
	private void writeSessionStart(CodeBuilder builder) {
		builder.appendText("PersistentSession session = ");
		builder.appendText(getPersistentManagerName()).appendLine(".instance().getSession();");
		
		builder.appendText("PersistentTransaction t = ");
		builder.appendLine("session.beginTransaction();");

		builder.appendLine("try {");
	}
	
	/**
	 * Commits as the last statement in the try and rolls back in the catch, closing the block
	 * opened by writeSessionStart.
	 */
	private void writeTransactionEnd(CodeBuilder builder) {
		builder.indent(1).appendLine("t.commit();");
		builder.appendLine("} catch (Exception e) {");
		builder.indent(1).appendLine("t.rollback();");
		builder.appendLine("}");
	}
	
	/**
	 * Only literal spaces are stripped, since replaceAll gets a single-space pattern: a project
	 * named "my shop" gives MyshopPersistentManager. A name that is empty or all spaces throws at
	 * charAt(0).
	 */
	final String getPersistentManagerName() {
		String pmName = project.getProject().getName();
		pmName = pmName.replaceAll(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
		String retval = Character.toUpperCase(pmName.charAt(0)) +pmName.substring(1);
		retval += "PersistentManager"; //$NON-NLS-1$
		return retval;
	}
	/**
	 * For variable user and parameters {"name", "age"} this writes user.setName(name); and
	 * user.setAge(age);, each indented one level.
	 */
	private void writeSetters(String variableName, String[] parameter, CodeBuilder builder) {
		for (int i = 0; i < parameter.length; i++) {
			builder.indent(1).appendText(variableName).appendText(".").appendText("set");
			String name = parameter[i];
			builder.appendText(capitalize(name));
			builder.appendText("(").appendText(name).appendLine(");");
		}
    }
	
	/**
	 * Generate code for linking/adding object to associated object's collection
	 * according to the different cardinality.
	 * 
	 * @param association
	 * @return code to add source item to target's collection according to the
	 * cardinality
	 */
	public String generateAdd(AssociationNode association) {
		final CodeBuilder builder = new CodeBuilder();
		
		// Depending on what export target selected, some rule change
		final int target = project.exportProject().getExportTarget();
		
		// The association's ORMAssociationDetail property set supplies the collection type; only
		// the value Map changes the call, from add to put with a placeholder variable named key.
		final String collectionType = ModelUtil.getPropertySet((Association2) association.getElement(),
    		"ORMAssociationDetail",
    		project.getProject().getModel()).getModelPropertyAsStringSelection("collectionType");

		final String targetVar = toVariable(association.getTargetElementName());
		final String sourceVar = toVariable(association.getSourceElementName());

		// A from-multiple association adds the source to the target's collection; otherwise the
		// target holds one reference set through its setter.
		if (association.isFromMultiple()) {
			// Export target 0 writes direct access to the collection field, while any other target
			// goes through getter methods.
			if(target == 0) {
				// The field name is the association name run through capitalize and then
				// toVariable.
				builder.appendText(targetVar).appendText(".").appendText(toVariable(CodeBuilder.capitalize(association.toString())));
				if(!"Map".equals(collectionType))
					builder.appendText(".add(");
				else
					builder.appendText(".put(key, ");
				builder.appendText(sourceVar).appendText(");");
			}
			else {
				builder.appendText(targetVar).appendText(".").appendText("get").appendText(CodeBuilder.capitalize(association.toString()))
				    .appendText("()");
				if(!"Map".equals(collectionType))
					builder.appendText(".add(");
				else
					builder.appendText(".put(key, ");
				builder.appendText(sourceVar).appendLine(");");
				// For any non-zero target the source side is linked as well, adding or setting the
				// target on the source.
				writeAddCollection(association, builder, collectionType);
			}
		} else {
			builder.appendText(targetVar).appendText(".").appendText("set").appendText(CodeBuilder.capitalize(association.toString()))
				.appendText("(").appendText(sourceVar).appendLine(");");
			// In the single-valued branch the source side is written only when the target is
			// exactly 1, unlike the from-multiple branch above.
			if(target == 1) {
				writeAddCollection(association, builder, collectionType);
			}
		}
		return builder.toString();
	}
	/**
	 * Writes the source-side half of a link, named by the association's target name: add or put
	 * into the source's collection when the association is to-multiple, otherwise a setter taking
	 * the target variable.
	 */
	private void writeAddCollection(AssociationNode association, CodeBuilder builder, final String collectionType) {
		final String targetVar = toVariable(association.getTargetElementName());
		final String sourceVar = toVariable(association.getSourceElementName());
		if(association.isToMultiple()) {
			builder.appendText(sourceVar).appendText(".").appendText("get").appendText(CodeBuilder.capitalize(association.getTargetName()))
			    .appendText("()");
			if(!collectionType.equals("Map"))
				builder.appendText(".add(");
			else
				builder.appendText(".put(key, ");
			builder.appendText(targetVar).appendLine(");");
		}
		else {
			builder.appendText(sourceVar).appendText(".").appendText("set").appendText(CodeBuilder.capitalize(association.getTargetName()))
			    .appendText("(").appendText(targetVar).appendLine(");");
		}
	}
	
	/**
	 * Generate code for un-linking/removing object to associated object's collection
	 * according to the different cardinality:
	 * 
	 * @param association
	 * @return code to remove source item from target's collection according to the
	 * cardinality
	 */
	public String generateRemove(AssociationNode association) {
		final CodeBuilder builder = new CodeBuilder();
		
		// Depending on what export target selected, some rule change
		final int target = project.exportProject().getExportTarget();
		
		final String collectionType = ModelUtil.getPropertySet((Association2) association.getElement(),
    		"ORMAssociationDetail",
    		project.getProject().getModel()).getModelPropertyAsStringSelection("collectionType");

		final String targetVar = toVariable(association.getTargetElementName());
		final String sourceVar = toVariable(association.getSourceElementName());

		// Mirrors generateAdd: from-multiple removes the source from the target's collection,
		// otherwise the target's reference is set to null.
		if (association.isFromMultiple()) {
			if(target == 0) {
				builder.appendText(targetVar).appendText(".").appendText(toVariable(association.toString()))
                    .appendText(".remove(");
                // For a Map the argument becomes key_ followed by the source variable, e.g.
                // remove(key_order), a variable the surrounding code must declare.
                if ("Map".equals(collectionType)) {
                    builder.appendText("key_");
                }
				builder.appendText(sourceVar).appendLine(");");
			}
			else {
				builder.appendText(targetVar).appendText(".").appendText("get").appendText(CodeBuilder.capitalize(association.toString()))
				    .appendText("()").appendText(".remove(");
                if ("Map".equals(collectionType)) {
                    builder.appendText("key_");
                }
                builder.appendText(sourceVar).appendLine(");");
				writeRemoveCollection(association, builder, collectionType);
			}
		} else {
			builder.appendText(targetVar).appendText(".").appendText("set").appendText(CodeBuilder.capitalize(association.toString()))
				.appendText("(").appendText("null").appendLine(");");
			// As in generateAdd, the source side is cleared in this branch only for target 1.
			if(target == 1) {
				writeRemoveCollection(association, builder, collectionType);
			}
		}
		return builder.toString();
	}
	/**
	 * Undoes writeAddCollection: removes the target from the source's collection, or sets the
	 * source's reference to null when the association is not to-multiple.
	 */
	private void writeRemoveCollection(AssociationNode association, CodeBuilder builder, final String collectionType) {
		final String targetVar = toVariable(association.getTargetElementName());
		final String sourceVar = toVariable(association.getSourceElementName());
		if(association.isToMultiple()) {
			builder.appendText(sourceVar).appendText(".").appendText("get").appendText(CodeBuilder.capitalize(association.getTargetName()))
			    .appendText("()").appendText(".remove(");
            if ("Map".equals(collectionType)) {
                builder.appendText("key_");
            }
            builder.appendText(targetVar).appendLine(");");
		}
		else {
			builder.appendText(sourceVar).appendText(".").appendText("set").appendText(CodeBuilder.capitalize(association.getTargetName()))
			    .appendText("(").appendText("null").appendLine(");");
		}
	}

	/**
	 * Generate code for reading an item of the associated object's collection
	 * according to the different cardinality:
	 * @param association
	 * @return code to get an item of the association
	 */
	public String generateGet(AssociationNode association) {
		final CodeBuilder builder = new CodeBuilder();
		
		// Depending on what export target selected, some rule change
		final int target = project.exportProject().getExportTarget();
		
		final String collectionType = ModelUtil.getPropertySet((Association2) association.getElement(),
    		"ORMAssociationDetail",
    		project.getProject().getModel()).getModelPropertyAsStringSelection("collectionType");

		final String targetVar = toVariable(association.getTargetElementName());
		toVariable(association.getSourceElementName()); // this how we name element in collection
		
		// Used only in the single-valued branch, where the declared type and variable both come
		// from the source type name.
		final String sourceType = association.getSourceElementName();
		if (association.isFromMultiple()) {
			if(target == 0) {
				builder.appendText(CodeBuilder.capitalize(association.getSourceElementName())).appendText(" ")
					.appendText(toVariable(association.getSourceElementName())).appendText(" = ")
                    .appendText(targetVar).appendText(".").appendText(toVariable(association.toString()));
				// Bag and Set have no index, so the first element of toArray() is taken; other
				// collection types read position index, a variable the surrounding code must
				// declare.
				if("Bag".equals(collectionType) || "Set".equals(collectionType))
					builder.appendLine(".toArray()[0];"); 
				else
					builder.appendText(".get(index);");
			}
			else {
				// Outside target 0 the value read through the collection getter is cast to the
				// source type before assignment.
				builder.appendText(CodeBuilder.capitalize(association.getSourceElementName())).appendText(" ")
				    .appendText(toVariable(association.getSourceElementName())).appendText(" = ")
				    .appendText("(").appendText(CodeBuilder.capitalize(association.getSourceElementName())).appendText(")")
				    .appendText(targetVar).appendText(".");
				if("Bag".equals(collectionType) || "Set".equals(collectionType))
					builder.appendText("get").appendText(CodeBuilder.capitalize(association.toString())).appendText("()")
					    .appendLine(".toArray()[0];");
				else
					builder.appendText("get").appendText(CodeBuilder.capitalize(association.toString())).appendText("()")
					    .appendText(".get(index);");
			}
		} else {
			// A single-valued association needs no collection call; the source variable is set
			// straight from the target's getter.
			builder.appendText(CodeBuilder.capitalize(sourceType)).appendText(" ").appendText(CodeBuilder.uncapitalize(sourceType))
				.appendText(" = ");
			builder.appendText(targetVar).appendText(".").appendText("get")
			    .appendText(CodeBuilder.capitalize(association.toString())).appendLine("();");
		}
		return builder.toString();
	}
	
	/**
	 * Generate code for toArray() or any other api to convert the collection
	 * to java array
	 * 
	 * @param association
	 * @return code converting the target's collection to an array
	 */
	public String generateToArray(AssociationNode association) {
		final CodeBuilder builder = new CodeBuilder();
		
		// Depending on what export target selected, some rule change
		final int target = project.exportProject().getExportTarget();
		
		ModelUtil.getPropertySet((Association2) association.getElement(),
    		"ORMAssociationDetail",
    		project.getProject().getModel()).getModelPropertyAsStringSelection("collectionType");

		final String targetVar = toVariable(association.getTargetElementName());
		toVariable(association.getSourceElementName()); // this how we name element in collection

		// Only from-multiple associations produce output; for a single-valued one the returned
		// string is empty.
		if (association.isFromMultiple()) {
			if(target == 0) {
				// Target 0 calls toArray() on the collection field directly; other targets reach
				// the collection through its getter.
				builder.appendText(targetVar).appendText(".").appendText(toVariable(association.toString()))
					.appendText(".toArray(").appendLine(");");
			}
			else {
				builder.appendText(targetVar).appendText(".").appendText("get").appendText(CodeBuilder.capitalize(association.toString()))
				    .appendText("()").appendLine(".toArray();");
			}
		}
		return builder.toString();
	}
}
