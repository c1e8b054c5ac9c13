/*
 * A mutable bean of system cache options. Its setters store values unchecked.
 */
package v.cache;

public class SysCacheSettings {

    /**
     * The marker text for a priority that has not been chosen. It is also the initial priority.
     */
    public static final String NOT_SET = "Not Set";

    private boolean useRelativeExpiration = true;
    /**
     * relativeExpiration starts at 0 and staticExpiration at null because neither has an
     * initializer. writeConfig passes that null straight to setAttribute.
     */
    private int relativeExpiration;
    private String staticExpiration;
    private String priority = NOT_SET;


    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getRelativeExpiration() {
        return relativeExpiration;
    }

    public void setRelativeExpiration(int relativeExpiration) {
        this.relativeExpiration = relativeExpiration;
    }

    public String getStaticExpiration() {
        return staticExpiration;
    }

    public void setStaticExpiration(String staticExpiration) {
        this.staticExpiration = staticExpiration;
    }

    public boolean isUseRelativeExpiration() {
        return useRelativeExpiration;
    }

    public void setUseRelativeExpiration(boolean useRelativeExpiration) {
        this.useRelativeExpiration = useRelativeExpiration;
    }
}
