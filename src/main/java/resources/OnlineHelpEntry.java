package resources;

/** The catalog's entry for one help file: the checksum of the help file it offers. */
public class OnlineHelpEntry
{
    private final String checksum;

    public OnlineHelpEntry(String checksum)
    {
        this.checksum = checksum;
    }

    public String getChecksum()
    {
        return checksum;
    }
}
