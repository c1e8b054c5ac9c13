package app.ast;

/** The indexer part of an attribute declaration. */
public class ConfigReader extends BaseElement {

    public ConfigReader(int id) {
        super(id);
    }

    public ConfigReader(ScriptParser p, int id) {
        super(p, id);
    }
}
