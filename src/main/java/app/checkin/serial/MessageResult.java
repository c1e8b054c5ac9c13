/*
 * Adds a single message string to the fields and state that ResultBase keeps.
 */
package app.checkin.serial;

public class MessageResult extends ResultBase
{
    private String message;

    public MessageResult()
    {
    }

    public MessageResult(String aMessage)
    {
        setMessage(aMessage);
    }

    public void setMessage(String aMessage)
    {
        message=aMessage;
    }

    public String getMessage()
    {
        return message;
    }
}
