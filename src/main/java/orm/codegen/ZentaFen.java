/*
 * Renders PHP code for OrmCodeGenerator2's choice type 2, where every call goes through a manager
 * object held in $m. The create and load snippets fetch the manager first and assign the object
 * variable themselves, which is why the generator skips its own assignment for this choice. Save
 * and delete pass the object to the manager. Loading works by example: an object from $m->create
 * is filled through setters and handed to find.
 */
package orm.codegen;

import app.main.CodeBuilder;
import v.orm.CodeWriter;

class ZentaFen extends ModelCallGenerator {

    final OrmCodeGenerator2 generator;
    ZentaFen(OrmCodeGenerator2 context) {
        super(context);
        this.generator = context;
    }

    @Override
    public String generateCreate(String type) {
        StringBuffer sb = new StringBuffer();
        sb.append(managerInit()).append("\n");
        // For type Order this produces the manager line, a newline, then v = $m->create('Order');
        // with v from variableName and no trailing newline.
        sb.append(variableName(type)).append(" = $m->create('").append(type).append("');");

        return sb.toString();
    }

    @Override
    public String generateLoadByField(String type, String fieldName, String[] valueNames) {

        return null;
    }
    @Override
    public String generateLoadByKey(String type, String[] valueNames) {
        // The example object and the find result share the variable name plus s. array_values
        // re-indexes the result from 0 so that [0] picks its first entry, which is then assigned
        // to the plain variable. Every emitted line ends with a newline.
        String variableName = variableName(type);
        String collectionName = variableName + "s";
        String valuesName = variableName + "Values";

        StringBuffer sb = new StringBuffer();
        sb.append(managerInit()).append("\n");
        sb.append(collectionName).append(" = ").append("$m->create('").append(type).append("');").append("\n");
        for (int i = 0; i < valueNames.length; i++)
            sb.append(collectionName).append("->").append("set").append(CodeWriter.capitalize(valueNames[i])).append("(").append(valueNames[i]).append(");").append("\n");
        sb.append(collectionName).append(" = ").append("$m->find(").append(collectionName).append(");").append("\n");
        sb.append(valuesName).append(" = ").append("array_values(").append(collectionName).append(");").append("\n");
        sb.append(variableName).append(" = ").append(valuesName).append("[0];").append("\n");
        return sb.toString();
    }
    @Override
    public String generateLoadByQuery(String type, String[] valueNames) {
        String variableName = variableName(type);
        String collectionName = variableName + "s";
        String valuesName = variableName + "Values";

        StringBuffer sb = new StringBuffer();
        sb.append(managerInit()).append("\n");
        sb.append(collectionName).append(" = ").append("$m->create('").append(type).append("');").append("\n");
        for (int i = 0; i < valueNames.length; i++)
            sb.append(collectionName).append("->").append("set").append(CodeWriter.capitalize(valueNames[i])).append("(").append(valueNames[i]).append(");").append("\n");
        sb.append(collectionName).append(" = ").append("$m->find(").append(collectionName).append(");").append("\n");
        sb.append(valuesName).append(" = ").append("array_values(").append(collectionName).append(");").append("\n");
        sb.append(variableName).append(" = ").append(valuesName).append("[0];").append("\n");
        return sb.toString();
    }
    @Override
    public String generateSave(String objectVariableName) {
        StringBuffer sb = new StringBuffer("$m->save(");
        sb.append(objectVariableName).append(");");
        return sb.toString();
    }

    @Override
    public String generateDelete(String objectVariableName) {
        StringBuffer sb = new StringBuffer("$m->delete(");
        sb.append(objectVariableName).append(");");
        return sb.toString();
    }

    /**
     * Emitted again by each create or load snippet, so combined snippets repeat the manager line.
     */
    private String managerInit() {
        return "$m = epManager :: instance();";
    }

    /**
     * Must match OrmCodeGenerator2's variableName, since the generator emits setters, save and
     * delete on the variable named there.
     */
    private String variableName(String type) {
        return "$" + CodeBuilder.uncapitalize(type);
    }
}
