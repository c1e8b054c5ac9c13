/*
 * Abstract base for templates that render create, load, save and delete calls as source text. It
 * holds the generator context it was built with and a small state flag that starts at STATE_READY.
 */
package orm.codegen;

abstract class BaseCodeTemplate {
    public static final int STATE_READY = 1;
    public static final int STATE_DONE = 2;

    final JavaCodeGenerator context;
    /**
     * Set by setState to any int; resetState puts it back to STATE_READY.
     */
    private int state;

    BaseCodeTemplate(JavaCodeGenerator context) {
        this.context = context;
        state = STATE_READY;
    }

    public abstract String createCall(String type);
    public abstract String loadByOrmId(String objectType, String[] fieldNames);
    public abstract String loadByQuery(String objectType, String[] fieldNames);
    public abstract String loadByField(String objectType, String fieldName, String[] fieldNames);
    public abstract String saveCall(String objectVariableName);
    public abstract String deleteCall(String objectVariableName);


    public void setState(int state) { this.state = state; }
    public int getState() { return state; }
    protected void resetState() { state = STATE_READY; }
}
