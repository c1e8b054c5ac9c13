package app.model;

/**
 * A script task of a business process, with its script and the script format.
 */
public interface ScriptTask extends ModelElement3 {

    String getScript();

    void setScript(String script);

    String getScriptFormat();

    void setScriptFormat(String format);
}
