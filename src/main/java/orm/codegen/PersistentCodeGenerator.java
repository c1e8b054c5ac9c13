/*
 * Generates code snippets for persistence operations and association handling from model element
 * names. Write operations are wrapped in a session, a transaction and a try block that commits or
 * rolls back. The load, save, create and delete expressions inside them come from a call template
 * chosen once from the project's call type. Association methods read the project's side
 * responsibility and the association's collectionType detail. These decide whether one end or both
 * ends are written and whether a map key is passed.
 */
package orm.codegen;

import app.exec.ProjectController;
import app.main.CodeBuilder;
import app.main.ScriptGenerator;
import v.model.Association2;
import app.model.ModelUtil;
import app.tree.AssociationNode;

public class PersistentCodeGenerator implements ScriptGenerator {

    private final ProjectController model;
    /**
     * Chosen once in the constructor, so a later change to the project's call type does not affect
     * an existing generator.
     */
    private final AbstractCallTemplate strategy;

    public PersistentCodeGenerator(ProjectController model) {
        this.model = model;
        int type = model.exportProject().getCallType();
        // Call type 0 selects the DAO template, 1 the factory template and 2 the plain template.
        // Every other value falls back to the Hibernate template.
        switch (type) {
            case 0:
                strategy = new DaoCallTemplate(this);
                break;
            case 1:
                strategy = new FactoryCallTemplate(this);
                break;
            case 2:
                strategy = new PlainCallTemplate(this);
                break;
            default:
                strategy = new HibernateCallTemplate(this);
                break;
        }
    }

    /**
     * Output is a comment line naming the variable, the session and transaction opening, one
     * indented save call, then the commit and rollback block.
     */
    public String generateSave(String elementName) {
        CodeBuilder codeBuilder = new CodeBuilder();
        String variable = toLowerCamel(elementName);
        codeBuilder.appendText("// Update ").appendText(variable).appendLine(" values");
        beginTransaction(codeBuilder);
        codeBuilder.indent(1).appendLine(strategy.save(variable));

        endTransaction(codeBuilder);
        return codeBuilder.toString();
    }

    /**
     * Declares the variable from the template's create expression and assigns each attribute from
     * a local of the same name. It then saves the object, all inside the transaction block.
     */
    public String generateInsert(String elementName, String[] attributeNames) {
        CodeBuilder codeBuilder = new CodeBuilder();
        beginTransaction(codeBuilder);
        String variable = toLowerCamel(elementName);

        codeBuilder.indent(1).appendText(elementName).appendText(" ").appendText(variable);
        codeBuilder.appendText(" = ").appendLine(strategy.createObject(elementName));

        appendAssignments(variable, attributeNames, codeBuilder);
        codeBuilder.indent(1).appendLine(strategy.save(variable));

        endTransaction(codeBuilder);
        return codeBuilder.toString();
    }

    public String generateLoadByQualifier(String elementName, String attributeName, String[] attributeNames) {
        String statement = strategy.loadBy(elementName, attributeName, attributeNames);
        // When the template returns null, the method returns an empty string and writes no partial
        // declaration.
        if (statement == null) {
            return "";
        }
        // Unlike the write methods, this result is a bare declaration with no session or
        // transaction around it.
        CodeBuilder builder = new CodeBuilder();
        String variable = toLowerCamel(elementName);
        builder.appendText(elementName).appendText(" ").appendText(variable);
        builder.appendText(" = ").appendLine(statement);
        return builder.toString();
    }

    public String generateUpdate(String elementName, String[] attributeNames, String[] keyAttributeNames) {
        CodeBuilder codeBuilder = new CodeBuilder();

        String variable = toLowerCamel(elementName);
        beginTransaction(codeBuilder);
        // The strategy calls in session mode before the load statement is built inside the try block.
        strategy.setMode(2);
        // generateLoadById returns one finished line, so indenting only its start indents the
        // whole statement.
        codeBuilder.indent(1).appendText(generateLoadById(elementName, keyAttributeNames));

        appendAssignments(variable, attributeNames, codeBuilder);
        codeBuilder.indent(1).appendLine(strategy.save(variable));

        endTransaction(codeBuilder);
        return codeBuilder.toString();
    }

    /**
     * Loads the object by key inside the transaction, then deletes it through the same variable.
     * Nothing in this class sets the template's mode back after setMode(2).
     */
    public String generateDeleteById(String elementName, String[] keyAttributeNames) {
        CodeBuilder codeBuilder = new CodeBuilder();
        beginTransaction(codeBuilder);
        strategy.setMode(2);
        codeBuilder.indent(1).appendText(generateLoadById(elementName, keyAttributeNames));
        codeBuilder.indent(1).appendLine(strategy.delete(toLowerCamel(elementName)));
        endTransaction(codeBuilder);
        return codeBuilder.toString();
    }

    /**
     * Loads through the template's query expression instead of the key form, then deletes the
     * resulting variable.
     */
    public String generateDeleteMultiple(String elementName, String[] attributeNames) {
        CodeBuilder codeBuilder = new CodeBuilder();
        beginTransaction(codeBuilder);
        strategy.setMode(2);
        codeBuilder.indent(1).appendText(generateLoadMultiple(elementName, attributeNames));
        codeBuilder.indent(1).appendLine(strategy.delete(toLowerCamel(elementName)));
        endTransaction(codeBuilder);
        return codeBuilder.toString();
    }

    /**
     * Uppercases only the first character and returns null and empty strings unchanged. For
     * example, name becomes Name.
     */
    private String capitalize(String input) {
        if (input == null || input.length() <= 0) {
            return input;
        }
        char firstLetter = Character.toUpperCase(input.charAt(0));
        return firstLetter + input.substring(1);
    }

    /** The generator's capitalization, for its call templates. */
    static String capitalizeFor(PersistentCodeGenerator generator, String input) {
        return generator.capitalize(input);
    }

    /**
     * Writes three unindented lines: a session taken from the project's manager class, a new
     * transaction t, and an opening try. Each caller must follow with endTransaction to close the
     * block.
     */
    private void beginTransaction(CodeBuilder codeBuilder) {
        codeBuilder.appendText("PersistentSession session = ");
        codeBuilder.appendText(getManagerClassName());
        codeBuilder.appendLine(".Instance().GetSession();");

        codeBuilder.appendText("PersistentTransaction t = ");
        codeBuilder.appendLine("session.BeginTransaction();");
        codeBuilder.appendLine("try {");
    }

    /**
     * The commit is the last statement inside the try. The catch rolls back and closes the block,
     * so callers write their body lines between the two calls.
     */
    private void endTransaction(CodeBuilder codeBuilder) {
        codeBuilder.indent(1).appendLine("t.Commit();");
        codeBuilder.appendLine("} catch (Exception) {");
        codeBuilder.indent(1).appendLine("t.RollBack();");
        codeBuilder.appendLine("}");
    }

    // project name without spaces and with a leading capital, plus "PersistentManager"
    final String getManagerClassName() {
        // Only plain spaces are removed. If nothing is left, charAt(0) throws, so the project name
        // must contain a non-space character. For example, my shop becomes myshop, then Myshop,
        // then MyshopPersistentManager.
        String name = model.getProject().getName().replaceAll(" ", "");
        char firstLetter = Character.toUpperCase(name.charAt(0));
        return capitalize(firstLetter + name.substring(1)) + "PersistentManager";
    }

    private String toLowerCamel(String elementName) {
        return CodeBuilder.uncapitalize(elementName);
    }

    /**
     * For variable customer and attributes {name, age}, writes customer.Name = name; and
     * customer.Age = age;, each indented one level. The generated code therefore needs locals
     * named after the attributes.
     */
    private void appendAssignments(String variable, String[] attributeNames, CodeBuilder codeBuilder) {
        for (int i = 0; i < attributeNames.length; i++) {
            codeBuilder.indent(1).appendText(variable).appendText(".");
            String attributeName = attributeNames[i];
            codeBuilder.appendText(capitalize(attributeName));
            codeBuilder.appendText(" = ").appendText(attributeName).appendLine(";");
        }
    }

    /**
     * Produces one declaration whose right side is the template's load-by-ORM-id expression for
     * the key names. generateUpdate and generateDeleteById embed this line inside their
     * transaction.
     */
    public String generateLoadById(String elementName, String[] keyAttributeNames) {
        CodeBuilder codeBuilder = new CodeBuilder();
        String variable = toLowerCamel(elementName);
        codeBuilder.appendText(elementName).appendText(" ").appendText(variable).appendText(" = ").appendLine(
                strategy.loadByOrmId(elementName, keyAttributeNames));
        return codeBuilder.toString();
    }

    /**
     * Same shape as generateLoadById but uses the template's query expression.
     * generateDeleteMultiple embeds it.
     */
    public String generateLoadMultiple(String elementName, String[] attributeNames) {
        CodeBuilder codeBuilder = new CodeBuilder();
        String variable = toLowerCamel(elementName);
        codeBuilder.appendText(elementName).appendText(" ").appendText(variable).appendText(" = ").appendLine(
                strategy.loadByQuery(elementName, attributeNames));
        return codeBuilder.toString();
    }

    public String generateLoadByCriteria(String elementName, String[] attributeNames) {
        CodeBuilder codeBuilder = new CodeBuilder();
        // The criteria type is the element name plus Criteria, for example OrderCriteria. Its
        // variable is the uncapitalized form of that type name.
        String criteriaName = elementName + "Criteria";
        String variable = toLowerCamel(criteriaName);
        codeBuilder.appendText(criteriaName).appendText(" ").appendText(variable).appendText(" = new ").appendText(
                criteriaName).appendLine("();");
        codeBuilder.appendLine("// Please uncomment the follow line and fill in parameter(s)");
        // Writes one commented-out Eq() line per attribute for the user to enable and fill in. The
        // attribute names are used as given.
        for (int i = 0; i < attributeNames.length; i++) {
            codeBuilder.appendText("//").appendText(variable).appendText(".").appendText(attributeNames[i]).appendLine(
                    ".Eq();");
        }
        // The result array variable is the uncapitalized element name plus s. It is filled by the
        // criteria's List method named after the element, for example ListOrder.
        codeBuilder.appendText(elementName).appendText("[] ").appendText(toLowerCamel(elementName)).appendText("s")
                .appendText(" = ").appendText(variable).appendText(".").appendText("List").appendText(elementName)
                .appendLine("();");
        return codeBuilder.toString();
    }

    /**
     * The receiver is the target element's variable and the property is the association node's
     * text, capitalized. The argument is the source element's variable.
     */
    public String generateAdd(AssociationNode associationNode) {
        CodeBuilder codeBuilder = new CodeBuilder();

        // Side responsibility 0 writes only this end of the association. Other values can also
        // write the opposite end, under conditions that differ between the two branches below.
        int type = model.exportProject().getSideResponsibility();
        String collectionType = ModelUtil.getDetail((Association2) associationNode.getElement(),
                "ORMAssociationDetail", model.getProject().getModel()).getModelPropertyAsStringSelection("collectionType");

        String fromElementName = toLowerCamel(associationNode.getTargetElementName());
        String toName = toLowerCamel(associationNode.getSourceElementName());
        // A multiple from end is a collection and gets an Add call. The inverse is also written
        // for any responsibility other than 0.
        if (associationNode.isFromMultiple()) {
            if (type == 0) {
                codeBuilder.appendText(fromElementName).appendText(".").appendText(
                        CodeBuilder.capitalize(associationNode.toString()));
                codeBuilder.appendText(".Add(");
                // Map collections take a key before the element, so the call reads Add(key,
                // variable) and expects a local named key in the generated code.
                if ("Map".equals(collectionType)) {
                    codeBuilder.appendText("key, ");
                }
                codeBuilder.appendText(toName).appendLine(");");
            } else {
                codeBuilder.appendText(fromElementName).appendText(".").appendText(
                        CodeBuilder.capitalize(associationNode.toString()));
                codeBuilder.appendText(".Add(");
                if ("Map".equals(collectionType)) {
                    codeBuilder.appendText("key, ");
                }
                codeBuilder.appendText(toName).appendLine(");");
                appendInverseAdd(associationNode, codeBuilder, collectionType);
            }
        } else {
            // A single-valued end is assigned directly. Here the inverse is written only when the
            // responsibility is exactly 1.
            codeBuilder.appendText(fromElementName).appendText(".").appendText(
                    CodeBuilder.capitalize(associationNode.toString()));
            codeBuilder.appendText(" = ").appendText(toName).appendLine(";");
            if (type == 1) {
                appendInverseAdd(associationNode, codeBuilder, collectionType);
            }
        }
        return codeBuilder.toString();
    }

    /**
     * Writes the opposite end on the source element's variable through the association's target
     * name. When that end is multiple it adds the target variable; otherwise it assigns it.
     */
    private void appendInverseAdd(AssociationNode associationNode, CodeBuilder codeBuilder, String collectionType) {
        String fromElementName = toLowerCamel(associationNode.getTargetElementName());
        String toName = toLowerCamel(associationNode.getSourceElementName());

        if (associationNode.isToMultiple()) {
            codeBuilder.appendText(toName);
            codeBuilder.appendText(".").appendText(CodeBuilder.capitalize(associationNode.getTargetName()));
            codeBuilder.appendText(".Add(");
            if ("Map".equals(collectionType)) {
                codeBuilder.appendText("key, ");
            }
            codeBuilder.appendText(fromElementName).appendLine(");");
        } else {
            codeBuilder.appendText(toName);
            codeBuilder.appendText(".").appendText(CodeBuilder.capitalize(associationNode.getTargetName()));
            codeBuilder.appendText(" = ").appendText(fromElementName).appendLine(";");
        }
    }

    /**
     * Mirrors generateAdd. Map collections get a "key_" prefix on the same argument,
     * not a separate key.
     */
    public String generateRemove(AssociationNode associationNode) {
        CodeBuilder codeBuilder = new CodeBuilder();

        int type = model.exportProject().getSideResponsibility();
        String collectionType = ModelUtil.getDetail((Association2) associationNode.getElement(),
                "ORMAssociationDetail", model.getProject().getModel()).getModelPropertyAsStringSelection("collectionType");

        String fromElementName = toLowerCamel(associationNode.getTargetElementName());
        String toName = toLowerCamel(associationNode.getSourceElementName());
        // Branches as generateAdd does. A collection end gets Remove, with the inverse for any
        // responsibility but 0. A single end is set to null, with the inverse only for 1.
        if (associationNode.isFromMultiple()) {
            if (type == 0) {
                codeBuilder.appendText(fromElementName).appendText(".").appendText(
                        CodeBuilder.capitalize(associationNode.toString()));
                codeBuilder.appendText(".Remove(");
                if ("Map".equals(collectionType)) {
                    codeBuilder.appendText("key_");
                }
                codeBuilder.appendText(toName).appendLine(");");
            } else {
                codeBuilder.appendText(fromElementName).appendText(".").appendText(
                        CodeBuilder.capitalize(associationNode.toString()));
                codeBuilder.appendText(".Remove(");
                if ("Map".equals(collectionType)) {
                    codeBuilder.appendText("key_");
                }
                codeBuilder.appendText(toName).appendLine(");");
                appendInverseRemove(associationNode, codeBuilder, collectionType);
            }
        } else {
            codeBuilder.appendText(fromElementName).appendText(".").appendText(
                    CodeBuilder.capitalize(associationNode.toString()));
            codeBuilder.appendLine(" = null;");
            if (type == 1) {
                appendInverseRemove(associationNode, codeBuilder, collectionType);
            }
        }
        return codeBuilder.toString();
    }

    /**
     * Opposite-end counterpart of appendInverseAdd. On a multiple end it removes the target
     * variable; otherwise it sets the property to null.
     */
    private void appendInverseRemove(AssociationNode associationNode, CodeBuilder codeBuilder, String collectionType) {
        String fromElementName = toLowerCamel(associationNode.getTargetElementName());
        String toName = toLowerCamel(associationNode.getSourceElementName());

        if (associationNode.isToMultiple()) {
            codeBuilder.appendText(toName);
            codeBuilder.appendText(".").appendText(CodeBuilder.capitalize(associationNode.getTargetName()));
            codeBuilder.appendText(".Remove(");
            if ("Map".equals(collectionType)) {
                codeBuilder.appendText("key_");
            }
            codeBuilder.appendText(fromElementName).appendLine(");");
        } else {
            codeBuilder.appendText(toName);
            codeBuilder.appendText(".").appendText(CodeBuilder.capitalize(associationNode.getTargetName()));
            codeBuilder.appendText(" = ").appendText("null;");
        }
    }

    /**
     * Declares a variable of the source element type and reads it from the target variable's
     * association property.
     */
    public String generateGet(AssociationNode associationNode) {
        CodeBuilder codeBuilder = new CodeBuilder();

        int type = model.exportProject().getSideResponsibility();
        String collectionType = ModelUtil.getDetail((Association2) associationNode.getElement(),
                "ORMAssociationDetail", model.getProject().getModel()).getModelPropertyAsStringSelection("collectionType");

        String fromElementName = toLowerCamel(associationNode.getTargetElementName());
        String toElementName = associationNode.getSourceElementName();
        String toName = toLowerCamel(toElementName);
        if (associationNode.isFromMultiple()) {
            if (type == 0) {
                codeBuilder.appendText(CodeBuilder.capitalize(toElementName)).appendText(" ").appendText(toName).appendText(" = ");
                codeBuilder.appendText(fromElementName).appendText(".").appendText(
                        CodeBuilder.capitalize(associationNode.toString()));

                // Bag and Set collections are read by converting them to an array and taking
                // element 0. Other collection types use Get(index), which expects a local named
                // index.
                if ("Bag".equals(collectionType) || "Set".equals(collectionType)) {
                    codeBuilder.appendText(".ToArray()[0];");
                } else {
                    codeBuilder.appendText(".Get(index);");
                }
            } else {
                // For responsibilities other than 0, the collection is copied into a new array
                // sized by its Count. The first element of that array becomes the variable.
                codeBuilder.appendText(CodeBuilder.capitalize(toElementName)).appendText("[] ").appendText(toName)
                        .appendText("s");
                codeBuilder.appendText(" = new ").appendText(CodeBuilder.capitalize(toElementName)).appendText("[")
                        .appendText(fromElementName).appendText(".").appendText(
                                CodeBuilder.capitalize(associationNode.toString())).appendText(".").appendText("Count")
                        .appendLine("];");

                codeBuilder.appendText(fromElementName).appendText(".").appendText(
                        CodeBuilder.capitalize(associationNode.toString())).appendText(".").appendText("CopyTo(")
                        .appendText(toName).appendText("s").appendLine(",0);");
                codeBuilder.appendText(CodeBuilder.capitalize(toElementName)).appendText(" ").appendText(toName)
                        .appendText(" = ").appendText(toName).appendText("s").appendLine("[0];");
            }
        } else {
            // A single-valued end needs no collection handling, just one assignment from the
            // property.
            codeBuilder.appendText(CodeBuilder.capitalize(toElementName)).appendText(" ").appendText(
                    CodeBuilder.uncapitalize(toElementName)).appendText(" = ");
            codeBuilder.appendText(fromElementName).appendText(".").appendText(
                    CodeBuilder.capitalize(associationNode.toString())).appendLine(";");
        }
        return codeBuilder.toString();
    }

    /**
     * Only a multiple from end produces code; otherwise the method returns an empty string.
     */
    public String generateToArray(AssociationNode associationNode) {
        CodeBuilder codeBuilder = new CodeBuilder();

        int type = model.exportProject().getSideResponsibility();
        ModelUtil.getDetail((Association2) associationNode.getElement(),
                "ORMAssociationDetail", model.getProject().getModel()).getModelPropertyAsStringSelection("collectionType");

        String fromElementName = toLowerCamel(associationNode.getTargetElementName());
        String toElementName = associationNode.getSourceElementName();
        String toName = toLowerCamel(toElementName);
        if (associationNode.isFromMultiple()) {
            if (type == 0) {
                // Responsibility 0 gives a single ToArray() call on the collection property. Other
                // values declare an array sized by Count and copy the collection into it.
                codeBuilder.appendText(fromElementName).appendText(".").appendText(
                        CodeBuilder.capitalize(associationNode.toString())).appendText(".ToArray(").appendLine(
                        ");");
            } else {
                codeBuilder.appendText(CodeBuilder.capitalize(toElementName)).appendText("[] ").appendText(toName)
                        .appendText("s");
                codeBuilder.appendText(" = new ").appendText(CodeBuilder.capitalize(toElementName)).appendText("[")
                        .appendText(fromElementName).appendText(".").appendText(
                                CodeBuilder.capitalize(associationNode.toString())).appendText(".").appendText("Count")
                        .appendLine("];");

                codeBuilder.appendText(fromElementName).appendText(".").appendText(
                        CodeBuilder.capitalize(associationNode.toString())).appendText(".").appendText("CopyTo(")
                        .appendText(toName).appendText("s").appendLine(",0);");
            }
        }
        return codeBuilder.toString();
    }

}
