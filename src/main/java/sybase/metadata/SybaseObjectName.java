package sybase.metadata;

import app.action2.ToggleAction;

/**
 * Sybase {@link ToggleAction} that stores its name without surrounding double quotes.
 */
public class SybaseObjectName extends ToggleAction {
    private String name;

    /**
     * @param name name, possibly wrapped in double quotes
     */
    public SybaseObjectName(final String name) {
        super();
        // Unquoted here so getName returns the bare name; isCreatable always reports false.
        this.name = TokenImages.getInstance().unquote(name);
    }

    /**
     * @return always {@code false}
     */
    @Override
    protected boolean isCreatable() {
        return false;
    }

    /**
     * @return the unquoted name given to the constructor.
     */
    @Override
    protected String getName() {
        return name;
    }

}
