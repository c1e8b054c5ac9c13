/*
 * Holds a deploy's output text, one appended message per line, and a success flag that stays false
 * until code in this package sets it.
 */
package app.deploy.io;

public class DeployResult
{
    private StringBuffer buffer = new StringBuffer();
    private boolean successful = false;

    public DeployResult()
    {
        super();
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    protected void setSuccessful(boolean successful)
    {
        this.successful = successful;
    }

    public void append(String message)
    {
        if (message != null)
        {
            // Null messages are skipped; every other message gets a trailing newline.
            buffer.append(message + "\n");
        }
    }

    public String getOutput()
    {
        return buffer.toString();
    }
}
