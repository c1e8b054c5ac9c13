/*
 * Base result record for a merge step: a name, from and to revision strings, an error message and
 * a single state code. Each mark method overwrites the state, so at most one of isMerged,
 * isCancelled and isError is true at a time.
 */
package app.checkin.serial;

public class ResultBase
{
    private static final int STATE_MERGED = 1;
    private static final int STATE_CANCELLED = 2;
    private static final int STATE_ERROR = 3;

    private String name;
    private String fromRevision;
    private String errorMessage;
    private String toRevision;
    /**
     * Starts at 0, which matches none of the three constants, so a fresh result reports none of
     * them.
     */
    private int state;

    public ResultBase()
    {
        super();
        name = null;
        fromRevision = null;
        errorMessage = null;
        toRevision = null;
    }

    public void markMerged()
    {
        state = STATE_MERGED;
    }

    public void markCancelled()
    {
        state = STATE_CANCELLED;
    }

    public void markError()
    {
        state = STATE_ERROR;
    }

    public boolean isMerged()
    {
        return state == STATE_MERGED;
    }

    public boolean isCancelled()
    {
        return state == STATE_CANCELLED;
    }

    public boolean isError()
    {
        return state == STATE_ERROR;
    }

    public void setFromRevision(String aValue)
    {
        fromRevision = aValue;
    }

    public String getFromRevision()
    {
        return fromRevision;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String aValue)
    {
        errorMessage = aValue;
    }

    public void setToRevision(String aValue)
    {
        toRevision = aValue;
    }

    public String getToRevision()
    {
        return toRevision;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String aValue)
    {
        name = aValue;
    }
}
