/*
 * Builds snippets of PHP source for ORM operations and returns them as strings: insert, load,
 * update, delete, and reading or changing associations. The constructor reads the project's choice
 * type and fixes one ModelCallGenerator strategy, which renders the ORM-specific call. The public
 * methods wrap those calls in variable assignments and setter lines using a CodeBuilder. Object
 * variables are named by variableName, so the load, setter, save and delete pieces a method chains
 * together refer to one variable. The strategies call back into capitalize and replaceRegex.
 */
package orm.codegen;

import java.util.regex.Pattern;

import app.exec.ProjectController;
import app.main.CodeBuilder;
import app.main.ScriptGenerator;
import v.model.Association2;
import app.model.ModelUtil;
import app.tree.AssociationNode;

public class OrmCodeGenerator2 implements ScriptGenerator {

    private ProjectController project;
    private ModelCallGenerator strategy;
    /**
     * LITERAL makes replaceRegex match its pattern as plain text, so "$" means a dollar sign
     * rather than the end of input.
     */
    private static final int PATTERN_FLAGS = Pattern.LITERAL;

    public OrmCodeGenerator2(ProjectController project) {
        this.project = project;
        // Choice 0 selects Factory calls, 1 ColonSyntaxCallGenerator, 2 ZentaFen and 3 DAO calls;
        // any other value leaves strategy null.
        switch (this.project.exportProject().getChoiceType()) {
            case 2:
                strategy = new ZentaFen(this);
                break;

            case 0:
                strategy = new FactoryTemplate(this);
                break;

            case 1:
                strategy = new ColonSyntaxCallGenerator(this);
                break;

            case 3:
                strategy = new DaoTemplate(this);
                break;
        }
    }

    /**
     * Emits an assignment from the strategy's create call, one setter line per field, then the
     * strategy's save call on the same variable. For example, with DaoTemplate, type Order and
     * field name, the lines are v = OrderDAO::createOrder();, v->setName(name); and a DAO save of
     * v, where v is variableName("Order").
     */
    public String generateInsert(String type, String[] fieldNames) {
        CodeBuilder code = new CodeBuilder();

        CodeBuilder.capitalize(type);
        String variableName = variableName(type);

        // choice 2 (PHP manager) emits its own variable assignment
        if (this.project.exportProject().getChoiceType() != 2) {
            code.appendText(variableName).appendText(" = ");
            code.appendLine(strategy.generateCreate(type));
        } else {
            code.appendLine(strategy.generateCreate(type));
        }

        appendSetters(variableName, fieldNames, code);

        code.appendLine(strategy.generateSave(variableName));

        return code.toString();
    }

    public String generateLoadById(String type, String[] fieldNames) {
        CodeBuilder code = new CodeBuilder();

        CodeBuilder.capitalize(type);
        String variableName = variableName(type);

        // ZentaFen's load output assigns the variable itself and already ends with a newline, so
        // choice 2 adds neither the assignment nor another line break.
        if (this.project.exportProject().getChoiceType() != 2) {
            code.appendText(variableName).appendText(" = ");
            code.appendLine(strategy.generateLoadByKey(type, fieldNames));
        } else {
            code.appendText(strategy.generateLoadByKey(type, fieldNames));
        }

        return code.toString();
    }

    public String generateLoadMultiple(String type, String[] fieldNames) {
        CodeBuilder code = new CodeBuilder();
        CodeBuilder.capitalize(type);
        String variableName = variableName(type);

        if (this.project.exportProject().getChoiceType() != 2) {
            code.appendText(variableName).appendText(" = ");
            code.appendLine(strategy.generateLoadByQuery(type, fieldNames));
        } else {
            code.appendText(strategy.generateLoadByQuery(type, fieldNames));
        }

        return code.toString();
    }

    public String generateLoadByCriteria(String s, String[] strings) {
        return null;
    }

    /**
     * Unlike the other load methods, this one always prefixes the assignment, whatever the choice
     * type.
     */
    public String generateLoadByQualifier(String type, String field, String[] fieldNames) {
        CodeBuilder code = new CodeBuilder();
        String variableName = variableName(type);

        code.appendText(variableName).appendText(" = ").appendLine(strategy.generateLoadByField(type, field, fieldNames));
        return code.toString();
    }

    public String generateSave(String type) {
        CodeBuilder code = new CodeBuilder();
        // The type becomes its variable before the strategy sees it, which lets DaoTemplate strip
        // the "$" back off to name its class.
        type = variableName(type);
        code.appendLine(strategy.generateSave(type));
        return code.toString();
    }

    /**
     * Loads the object by its key values, applies setters for the fields and saves. The load,
     * setters and save all use variableName(type), so they act on one variable.
     */
    public String generateUpdate(String type, String[] fields, String[] keyValues) {
        CodeBuilder code = new CodeBuilder();
        CodeBuilder.capitalize(type);
        String variableName = variableName(type);

        code.appendText(generateLoadById(type, keyValues));
        appendSetters(variableName, fields, code);
        code.appendLine(strategy.generateSave(variableName));

        return code.toString();
    }


    public String generateDeleteById(String type, String[] values) {
        CodeBuilder code = new CodeBuilder();

        // Relies on generateLoadById and variableName producing the same variable name, so the delete
        // targets the loaded object.
        code.appendText(generateLoadById(type, values));
        code.appendLine(strategy.generateDelete(variableName(type)));

        return code.toString();
    }

    /**
     * Deletes whatever the query load assigned to the type's variable; under choice 2 that
     * variable holds only the first element of the found values.
     */
    public String generateDeleteMultiple(String type, String[] values) {
        CodeBuilder code = new CodeBuilder();

        CodeBuilder.uncapitalize(CodeBuilder.capitalize(type));
        String variableName = variableName(type);
        String collectionName = variableName + "s";

        code.appendText(generateLoadMultiple(type, values));
        code.appendLine(strategy.generateDelete(variableName(type)));

        return code.toString();
    }

    /**
     * Adds the source object to the association named by the uncapitalized node text. A to-many
     * end appends with PHP's [] syntax, giving target->role[] = source;, while a to-one end is
     * assigned directly.
     */
    public String generateAdd(AssociationNode node) {
        CodeBuilder code = new CodeBuilder();

        this.project.exportProject().getLanguage();
        ModelUtil.getChildModel((Association2) node.getElement(), "ORMAssociationDetail", this.project.getProject().getModelManager()).getModelPropertyAsStringSelection("collectionType");
        // Despite their names, these hold "$"-prefixed variable names, not type names.
        String targetTypeName = variableName(node.getTargetElementName());
        String sourceTypeName = variableName(node.getSourceElementName());

        if (node.isFromMultiple()) {
            code.appendText(targetTypeName).appendText("->").appendText(CodeBuilder.uncapitalize(node.toString()));
            code.appendText("[]").appendText(" = ").appendText(sourceTypeName).appendLine(";");
        } else {
            code.appendText(targetTypeName).appendText("->").appendText(CodeBuilder.uncapitalize(node.toString()));
            code.appendText(" = ").appendText(sourceTypeName).appendLine(";");
        }

        return code.toString();
    }

    /**
     * For a to-many end, reads the collection into the source variable name plus s and unsets
     * element 0 of that variable; a to-one end is set to null.
     */
    public String generateRemove(AssociationNode node) {
        CodeBuilder code = new CodeBuilder();

        this.project.exportProject().getLanguage();
        ModelUtil.getChildModel((Association2) node.getElement(), "ORMAssociationDetail", this.project.getProject().getModelManager()).getModelPropertyAsStringSelection("collectionType");
        String targetTypeName = variableName(node.getTargetElementName());
        String sourceTypeName = variableName(node.getSourceElementName());

        if (node.isFromMultiple()) {
            code.appendText(sourceTypeName).appendText("s").appendText(" = ").appendText(targetTypeName).appendText("->");
            code.appendText(CodeBuilder.uncapitalize(node.toString())).appendLine(";");
            code.appendText("unset(").appendText(sourceTypeName).appendText("s[0]").appendLine(");");
        } else {
            code.appendText(targetTypeName).appendText("->").appendText(CodeBuilder.uncapitalize(node.toString()));
            code.appendLine(" = null;");
        }

        return code.toString();
    }

    /**
     * For a to-many end, reads the collection into the source variable name plus s and then
     * assigns its element 0 to the source variable; a to-one end is read directly.
     */
    public String generateGet(AssociationNode node) {
        CodeBuilder code = new CodeBuilder();

        this.project.exportProject().getLanguage();
        ModelUtil.getChildModel((Association2) node.getElement(), "ORMAssociationDetail", this.project.getProject().getModelManager()).getModelPropertyAsStringSelection("collectionType");
        String targetTypeName = variableName(node.getTargetElementName());
        String sourceTypeName = variableName(node.getSourceElementName());

        if (node.isFromMultiple()) {
            code.appendText(sourceTypeName).appendText("s").appendText(" = ").appendText(targetTypeName).appendText("->").appendText(CodeBuilder.uncapitalize(node.toString())).appendLine(";");
            code.appendText(sourceTypeName).appendText(" = ").appendText(sourceTypeName).appendLine("s[0];");
        } else {
            code.appendText(sourceTypeName).appendText(" = ").appendText(targetTypeName).appendText("->").appendText(CodeBuilder.uncapitalize(node.toString())).appendLine(";");
        }

        return code.toString();
    }

    public String generateToArray(AssociationNode node) {
        return null;
    }

    /**
     * For each field emits v->setX(x); where X is the field name with its first letter
     * upper-cased, so field name gives v->setName(name);. An empty array adds nothing.
     */
    private void appendSetters(String variableName, String[] fieldNames, CodeBuilder code) {
        for (int i = 0; i < fieldNames.length; i++) {
            code.appendText(variableName).appendText("->set");
            String fieldName = fieldNames[i];
            code.appendText(capitalize(fieldName));
            code.appendText("(").appendText(fieldName).appendLine(");");
        }
    }

    /**
     * Upper-cases only the first character, so order becomes Order; null and the empty string are
     * returned unchanged.
     */
    String capitalize(String name) {
        if (name == null || name.length() <= 0) {
            return name;
        } else {
            return Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
    }

    /**
     * Every generated variable is "$" plus CodeBuilder.uncapitalize of the type. ZentaFen keeps
     * its own copy of this rule, which must stay in step with this one.
     */
    private String variableName(String type) {
        return "$" + CodeBuilder.uncapitalize(type);
    }

    /**
     * The replacement is escaped first, so any "\" or "$" in it is inserted literally instead of
     * being read by Matcher as an escape or a group reference.
     */
    String replaceRegex(String contents, CharSequence pattern, CharSequence replacement) {
        return Pattern.compile(pattern.toString(), PATTERN_FLAGS).matcher(contents).replaceAll(escapeReplacement(replacement.toString()));
    }

    private String escapeReplacement(String s) {
        // The common case with neither character skips the copy. Otherwise each backslash becomes
        // \\ and each dollar becomes \$, so a$b becomes a\$b.
        if (s.indexOf('\\') == -1 && s.indexOf('$') == -1) {
            return s;
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '\\') {
                    sb.append('\\').append('\\');
                } else if (c == '$') {
                    sb.append('\\').append('$');
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
    }

}
