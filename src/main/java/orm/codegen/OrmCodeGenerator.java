/*
 * Generates Basic-style source snippets (Dim declarations, Try ... End Try, Nothing) that create,
 * load, save and delete persistent objects and change their associations. The constructor picks
 * one AccessStrategy from the project's access type, and every object statement is delegated to
 * it. This class adds the declarations, the field assignments and the transaction frame. Object
 * variables come from localVarName, "l" plus the class name, which is how separately generated
 * statements refer to each other. Write operations switch the strategy's shared mode to
 * LOCAL_SESSION just before loading, so that a session-based load reuses the transaction's session
 * variable.
 */
package orm.codegen;

import app.exec.ProjectController;
import app.main.CodeBuilder;
import app.main.ScriptGenerator;
import v.model.Association2;
import app.model.ModelUtil;
import app.tree.AssociationNode;

public class OrmCodeGenerator implements ScriptGenerator {

    /**
     * Supplies the exported project settings and the project name used for the persistent manager.
     */
    private final ProjectController context;

    /**
     * Chosen once in the constructor; its mode is shared state that the update and delete methods
     * change.
     */
    private final AccessStrategy strategy;

    /**
     * @param context
     *            the project context
     */
    public OrmCodeGenerator(ProjectController context) {
        this.context = context;

        // the access type selects how generated code creates, loads and saves objects
        switch (context.exportProject().getAccessType()) {
            // Values 0, 1 and 2 choose factory, object and session access; any other value,
            // including a negative one, falls through to DAO access.
            case 0:
                strategy = new FactoryAccessStrategy(this);
                break;

            case 1:
                strategy = new ObjectAccessStrategy(this);
                break;

            case 2:
                strategy = new SessionAccessStrategy(this);
                break;

            default:
                strategy = new DaoAccessStrategy(this);
                break;
        }
    }

    public String generateInsert(String className, String[] fieldNames) {
        CodeBuilder code = new CodeBuilder();
        // The create, assignments and save sit inside the transaction, so the session variable
        // declared by appendTransactionBegin is in scope for a session-based save.
        appendTransactionBegin(code);
        String varName = localVarName(className);
        // For Order with ["name"] and DAO access, the body reads Dim lOrder As Order =
        // OrderDAO.CreateOrder(), then lOrder.Name = name, then OrderDAO.Save(lOrder).
        code.indent(1).appendText("Dim ").appendText(varName).appendText(" As ").appendText(className).appendText(
                        " = ").appendLine(
                        strategy.createInstance(className));
        // Assignments run after creation and before save, so the saved object carries the field
        // values.
        appendFieldAssignments(varName, fieldNames, code);
        code.indent(1).appendLine(strategy.save(varName));
        appendTransactionEnd(code);
        return code.toString();
    }

    public String generateLoadById(String className, String[] idFields) {
        CodeBuilder code = new CodeBuilder();
        String varName = localVarName(className);
        // Produces one unindented line with no transaction; callers that embed it inside a
        // transaction add the indent themselves.
        code.appendText("Dim ").appendText(varName).appendText(" As ").appendText(className).appendText(
                        " = ").appendLine(strategy.loadByIdentifier(className, idFields));
        return code.toString();
    }

    public String generateLoadMultiple(String className, String[] criteriaFields) {
        CodeBuilder code = new CodeBuilder();
        String varName = localVarName(className);
        // With session access this is a UniqueResult query, so the variable declared with the
        // class type holds a single object.
        code.appendText("Dim ").appendText(varName).appendText(" As ").appendText(className).appendText(
                        " = ").appendLine(strategy.loadByQuery(className, criteriaFields));
        return code.toString();
    }

    public String generateLoadByCriteria(String className, String[] criteriaFields) {
        CodeBuilder code = new CodeBuilder();
        // The criteria class and its variable are derived by suffix and prefix: Order gives
        // OrderCriteria and lOrderCriteria.
        String criteriaClass = className + "Criteria";
        String criteriaVar = localVarName(criteriaClass);
        code.appendText("Dim ").appendText(criteriaVar).appendText(" as ").appendText(criteriaClass).appendText(
                        " = ");
        code.appendText("NEW ").appendLine(criteriaClass);
        code.appendLine("' Please uncomment the follow line and fill in parameter(s)");
        // One commented-out line is emitted per field for the user to complete, such as
        // 'lOrderCriteria.name.Eq(); field names are not capitalized here.
        for (int n = 0; n < criteriaFields.length; n++) {
            code.appendText("'").appendText(criteriaVar).appendText(".").appendText(criteriaFields[n]).appendLine(
                            ".Eq()");
        }

        // The result array variable adds an s to the local name, giving lOrders for Order.
        code.appendText("Dim ").appendText(localVarName(className)).appendText("s").appendText(" as ").appendText(
                        className)
                        .appendText("() ").appendText(" = ").appendText(criteriaClass).appendText(".").appendText(
                                        "List").appendText(className).appendText("()");
        return code.toString();

    }

    public String generateLoadByQualifier(String className, String indexedBy, String[] fields) {
        String statement = strategy.loadByField(className, indexedBy, fields);
        // Only the session strategy returns null, and that turns into an empty snippet rather than
        // a broken declaration.
        if (statement == null) {
            return "";
        } else {
            CodeBuilder code = new CodeBuilder();
            String varName = localVarName(className);
            code.appendText("Dim ").appendText(varName).appendText(" As ").appendText(className).appendText(
                            " = ").appendLine(statement);
            return code.toString();
        }
    }

    public String generateSave(String className) {
        CodeBuilder code = new CodeBuilder();
        String varName = localVarName(className);
        // No load is emitted, so the generated code expects the l-prefixed variable to exist
        // already.
        code.appendText("' Update ").appendText(varName).appendLine(" values");
        appendTransactionBegin(code);
        code.indent(1).appendLine(strategy.save(varName));
        appendTransactionEnd(code);
        return code.toString();
    }

    public String generateUpdate(String className, String[] fieldNames, String[] keyFields) {
        CodeBuilder code = new CodeBuilder();
        String varName = localVarName(className);
        appendTransactionBegin(code);
        // This must come before generateLoadById. The session strategy reads the mode once, emits
        // session.CreateQuery against the transaction's session, then resets the mode; the other
        // strategies never read it.
        strategy.setMode(AccessStrategy.LOCAL_SESSION);
        // indent(1) precedes the whole load line, so it lands inside the Try block with the other
        // statements.
        code.indent(1).appendText(generateLoadById(className, keyFields));
        appendFieldAssignments(varName, fieldNames, code);
        code.indent(1).appendLine(strategy.save(varName));
        appendTransactionEnd(code);
        return code.toString();
    }

    public String generateDeleteById(String className, String[] idFields) {
        CodeBuilder code = new CodeBuilder();
        appendTransactionBegin(code);
        // This uses the same local-session rule as generateUpdate. The delete then refers to the
        // variable that the load statement declared.
        strategy.setMode(AccessStrategy.LOCAL_SESSION);
        code.indent(1).appendText(generateLoadById(className, idFields));
        code.indent(1).appendLine(strategy.delete(localVarName(className)));
        appendTransactionEnd(code);
        return code.toString();
    }

    public String generateDeleteMultiple(String className, String[] criteriaFields) {

        CodeBuilder code = new CodeBuilder();
        appendTransactionBegin(code);
        // Same ordering rule as in generateUpdate: the mode must be set before
        // generateLoadMultiple builds the query.
        strategy.setMode(AccessStrategy.LOCAL_SESSION);
        code.indent(1).appendText(generateLoadMultiple(className, criteriaFields));
        code.indent(1).appendLine(strategy.delete(localVarName(className)));
        appendTransactionEnd(code);
        return code.toString();
    }

    /**
     * @param text
     *            the text to capitalize
     * @return capitalized string
     */
    String capitalize(String text) {
        // null and the empty string come back unchanged; otherwise only the first character is
        // upper-cased, so "order" becomes "Order" and "oRDER" becomes "ORDER".
        if (text == null || text.length() <= 0) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Appends a transaction begin statement to the code.
     * 
     * @param code
     *            the code builder
     */
    private void appendTransactionBegin(CodeBuilder code) {
		 // Declares the variables session and t that strategy save, delete and local-mode load
		 // statements refer to, so every caller pairs this with appendTransactionEnd.
		 code.appendText("Dim session As PersistentSession").appendText(" = ").appendText(
                 getPersistentManagerName()
                         + ".Instance()").appendLine(".GetSession()");
         code.appendText("Dim t As PersistentTransaction").appendText(" = ").appendLine(
                         "session.BeginTransaction()");
         code.appendLine("Try ");
    }

    /**
     * Appends a transaction end statement to the code.
     * 
     * @param code
     *            the code builder
     */
    private void appendTransactionEnd(CodeBuilder code) {
        // Any exception in the Try body rolls the transaction back; the commit line is indented as
        // part of that body.
        code.indent(1).appendLine("t.Commit()");
        code.appendLine("Catch e As Exception");
        code.indent(1).appendLine("t.RollBack()");
        code.appendLine("End Try");
    }

    /**
     * @return the persistent manager name
     */
    final String getPersistentManagerName() {
        // Spaces are removed and the first letter is upper-cased, so "my shop" gives
        // MyshopPersistentManager; a name that is empty or all spaces makes charAt(0) throw.
        String projectName = context.getProject().getName().replaceAll(" ", "");
        projectName = Character.toUpperCase(projectName.charAt(0)) + projectName.substring(1);
        // capitalize repeats the upper-casing just done, so it leaves the result unchanged.
        return capitalize(projectName) + "PersistentManager";
    }

    /**
     * @param className
     *            the class name
     * @return the variable name that holds the instance of the class
     */
    private String localVarName(String className) {
        // Every generated snippet names its object variable this way, and DaoAccessStrategy
        // recovers the class name by dropping the first character.
        return "l" + className;
    }

    /**
     * @param varName
     *            the variable name
     * @param fieldNames
     *            the field names
     * @param code
     *            the code builder
     */
    private void appendFieldAssignments(String varName, String[] fieldNames, CodeBuilder code) {
        // Each field becomes an indented property assignment from a variable of the same name:
        // "name" gives lOrder.Name = name.
        for (int n = 0; n < fieldNames.length; n++) {
            code.indent(1).appendText(varName).appendText(".");
            String fieldName = fieldNames[n];
            code.appendText(capitalize(fieldName));

            code.appendText(" = ").appendLine(fieldName);
        }
    }

    public String generateAdd(AssociationNode association) {
        CodeBuilder code = new CodeBuilder();
        // Association handling 0 updates only the target side; other values also update the
        // inverse end, although for a single-valued source only the value 1 does.
        int type_ = context.exportProject().getAssociationHandling();
        // The collection type comes from the association's ORM detail block; only "Map" changes
        // the output, by adding a key argument.
        String collectionType = ModelUtil.getDetailBlock((Association2) association.getElement(),
                "ORMAssociationDetail", context.getProject().getModelContext())
                .getModelPropertyAsStringSelection("collectionType");
        String toName = localVarName(association.getTargetElementName());
        String fromName = localVarName(association.getSourceElementName());

        // A multi-valued end calls Add on the collection property, whose name is the capitalized
        // association text; a single-valued end is a plain assignment.
        if (association.isFromMultiple()) {
            if (type_ == 0) {
                code.appendText(toName).appendText(".").appendText(
                        CodeBuilder.capitalize(association.toString())).appendText(
                        ".Add(");
                if ("Map".equals(collectionType)) {
                    code.appendText("key, ");
                }
                code.appendText(fromName).appendLine(")");
            } else {
                // This branch repeats the Add line of the handling-0 case and then writes the
                // inverse side.
                code.appendText(toName).appendText(".").appendText(
                        CodeBuilder.capitalize(association.toString())).appendText(
                        ".Add(");
                if ("Map".equals(collectionType)) {
                    code.appendText("key, ");
                }
                code.appendText(fromName).appendLine(")");
                appendAddToInverse(association, code, collectionType);
            }
        } else {
            // The target variable's property is set to the source variable, for example
            // lCustomer.Order = lOrder.
            code.appendText(toName).appendText(".").appendText(
                    CodeBuilder.capitalize(association.toString())).appendText(
                    " = ").appendLine(fromName);
            if (type_ == 1) {
                appendAddToInverse(association, code, collectionType);
            }
        }
        return code.toString();
    }

    /**
     * Appends the add-to-inverse code.
     * 
     * @param association
     *            the association info
     * @param code
     *            the code builder
     * @param collectionType
     *            the collection type
     */
    private void appendAddToInverse(
                    AssociationNode association, CodeBuilder code, String collectionType) {
        String toName = localVarName(association.getTargetElementName());
        String fromName = localVarName(association.getSourceElementName());

        // The inverse end is named by getTargetName and receives the target variable: Add when it
        // is multi-valued, assignment otherwise.
        if (association.isToMultiple()) {
            code.appendText(fromName).appendText(".").appendText(
                    CodeBuilder.capitalize(association.getTargetName())).appendText(
                    ".Add(");
            if ("Map".equals(collectionType)) {
                code.appendText("key, ");
            }
            code.appendText(toName).appendLine(")");
        } else {
            code.appendText(fromName).appendText(".").appendText(
                    CodeBuilder.capitalize(association.getTargetName())).appendText(
                    " = ").appendLine(toName);
        }
    }

    public String generateRemove(AssociationNode association) {
        CodeBuilder code = new CodeBuilder();
        // Mirrors generateAdd: the same handling and collection rules choose between Remove calls
        // and assigning Nothing.
        int type_ = context.exportProject().getAssociationHandling();
        String collectionType = ModelUtil.getDetailBlock((Association2) association.getElement(),
                "ORMAssociationDetail", context.getProject().getModelContext())
                .getModelPropertyAsStringSelection("collectionType");
        String toName = localVarName(association.getTargetElementName());
        String fromName = localVarName(association.getSourceElementName());

        if (association.isFromMultiple()) {
            if (type_ == 0) {
                code.appendText(toName).appendText(".").appendText(
                        CodeBuilder.capitalize(association.toString())).appendText(
                        ".Remove(");
                if ("Map".equals(collectionType)) {
                    code.appendText("key_");
                }
                code.appendText(fromName).appendLine(")");
            } else {
                code.appendText(toName).appendText(".").appendText(
                        CodeBuilder.capitalize(association.toString())).appendText(
                        ".Remove(");
                if ("Map".equals(collectionType)) {
                    code.appendText("key_");
                }
                code.appendText(fromName).appendLine(")");
                appendRemoveFromInverse(association, code, collectionType);
            }
        } else {
            code.appendText(toName).appendText(".").appendText(
                    CodeBuilder.capitalize(association.toString())).appendText(
                    " = ").appendLine("Nothing");
            // As in generateAdd, a single-valued end clears the inverse only when handling is 1.
            if (type_ == 1) {
                appendRemoveFromInverse(association, code, collectionType);
            }
        }
        return code.toString();

    }

    private void appendRemoveFromInverse(
                    AssociationNode association, CodeBuilder code, String collectionType) {
        String toName = localVarName(association.getTargetElementName());
        String fromName = localVarName(association.getSourceElementName());

        // Undoes appendAddToInverse: Remove from a multi-valued inverse, and Nothing for a
        // single-valued one.
        if (association.isToMultiple()) {
            code.appendText(fromName).appendText(".").appendText(
                    CodeBuilder.capitalize(association.getTargetName())).appendText(
                    ".Remove(");
            if ("Map".equals(collectionType)) {
                code.appendText("key_");
            }
            code.appendText(toName).appendLine(")");
        } else {
            code.appendText(fromName).appendText(".").appendText(
                    CodeBuilder.capitalize(association.getTargetName())).appendText(
                    " = ").appendLine("Nothing");
        }
    }

    public String generateGet(AssociationNode association) {
        CodeBuilder code = new CodeBuilder();
        int type_ = context.exportProject().getAssociationHandling();
        String collectionType = ModelUtil.getDetailBlock((Association2) association.getElement(),
                "ORMAssociationDetail", context.getProject().getModelContext())
                .getModelPropertyAsStringSelection("collectionType");

        String toName = localVarName(association.getTargetElementName());
        String fromName = localVarName(association.getSourceElementName());
        // Only the single-valued branch uses this raw name, as an uncapitalized variable name
        // instead of the l-prefixed one.
        String sourceElementName = association.getSourceElementName();

        if (association.isFromMultiple()) {

            if (type_ == 0) {
                code.appendText(toName).appendText(".").appendText(
                        CodeBuilder.capitalize(association.toString()));
                // Bag and Set collections are read through ToArray()[0]; any other type, including
                // none, uses Get(index), leaving index for the user to supply.
                if ("Bag".equals(collectionType) || "Set".equals(collectionType)) {
                    // The suffix continues the property line and then ends it.
                    code.appendLine(".ToArray()[0]");
                } else {
                    code.appendLine(".Get(index)");
                }

            } else {
                // For handling other than 0, the collection is copied into an array sized by its
                // Count and the first element is taken; with source Order, target Customer and
                // association text orders this starts Dim lOrders as Order[] = new
                // Order[lCustomer.Orders.Count].
                code.appendText("Dim ").appendText(fromName).appendText("s").appendText(
                        " as ")
                        .appendText(CodeBuilder.capitalize(association.getSourceElementName()))
                        .appendText(
                                        "[]");

                code.appendText(" = new ").appendText(
                        CodeBuilder.capitalize(association.getSourceElementName())).appendText(
                        "[").appendText(
                        toName)
                        .appendText(".")
                        .appendText(CodeBuilder.capitalize(association.toString())).appendText(
                                        ".").appendText("Count")
                        .appendLine("]");
                code.appendText(toName)
                        .appendText(".")
                        .appendText(CodeBuilder.capitalize(association.toString())).appendText(
                                        ".").appendText("CopyTo(").appendText(fromName).appendText(
                                        "s").appendLine(",0);");
                code.appendText("Dim ").appendText(fromName).appendText(" as ")
                        .appendText(CodeBuilder.capitalize(association.getSourceElementName())).appendText(
                                        " = ").appendText(
                                        fromName + "s").appendLine("[0];");
            }
        } else {
            // For source Order this produces Dim order As Order = lCustomer.<association
            // property>.
            code.appendText("Dim ").appendText(CodeBuilder.uncapitalize(sourceElementName)).appendText(" As ").appendText(
                    CodeBuilder.capitalize(sourceElementName)).appendText(" = ");
            code.appendText(toName).appendText(".").appendLine(
                    CodeBuilder.capitalize(association.toString()));
        }
        return code.toString();

    }

    public String generateToArray(AssociationNode association) {
        CodeBuilder code = new CodeBuilder();
        int type_ = context.exportProject().getAssociationHandling();
        ModelUtil.getDetailBlock((Association2) association.getElement(),
                "ORMAssociationDetail", context.getProject().getModelContext())
                .getModelPropertyAsStringSelection("collectionType");

        String toName = localVarName(association.getTargetElementName());
        String fromName = localVarName(association.getSourceElementName());

        // Only a multi-valued source produces code; otherwise the snippet is empty.
        if (association.isFromMultiple()) {

            if (type_ == 0) {
                code.appendText(toName).appendText(".").appendText(
                        CodeBuilder.capitalize(association.toString())).appendText(
                        ".ToArray(").appendLine(")");
            } else {
                // Builds the same sized array and CopyTo lines as generateGet, without picking the
                // first element.
                code.appendText("Dim ").appendText(fromName).appendText("s").appendText(
                        " as ")
                        .appendText(CodeBuilder.capitalize(association.getSourceElementName()))
                        .appendText(
                                        "[]");

                code.appendText(" = new ").appendText(
                        CodeBuilder.capitalize(association.getSourceElementName())).appendText(
                        "[").appendText(
                        toName)
                        .appendText(".")
                        .appendText(CodeBuilder.capitalize(association.toString())).appendText(
                                        ".").appendText("Count")
                        .appendLine("]");
                code.appendText(toName)
                        .appendText(".")
                        .appendText(CodeBuilder.capitalize(association.toString())).appendText(
                                        ".").appendText("CopyTo(").appendText(fromName).appendText(
                                        "s").appendLine(",0);");
            }
        }
        return code.toString();
    }
}
