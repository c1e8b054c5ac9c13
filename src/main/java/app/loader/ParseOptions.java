package app.loader;

import app.project.Project2;

/**
 * How a project file is read into a project: whether its content is validated (and strictly),
 * whether the load is logged step by step, and the handler the load reports to.
 */
public class ParseOptions {

    private final Project2 project;

    private final Object handler;

    private boolean validate = true;

    private boolean strict;

    private boolean verbose = true;

    /**
     * @param project the project the file is read into
     * @param handler the handler that the load reports to, or null
     */
    public ParseOptions(Project2 project, Object handler) {
        this.project = project;
        this.handler = handler;
    }

    public Project2 getProject() {
        return project;
    }

    public Object getHandler() {
        return handler;
    }

    public void setValidation(boolean validate, boolean strict) {
        this.validate = validate;
        this.strict = strict;
    }

    public boolean isValidate() {
        return validate;
    }

    public boolean isStrict() {
        return strict;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public boolean isVerbose() {
        return verbose;
    }
}
