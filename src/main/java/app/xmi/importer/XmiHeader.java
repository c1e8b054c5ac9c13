package app.xmi.importer;

/**
 * Data structure for storing information from XMI document header.
 *
 */
public class XmiHeader
{
    public final String  exporterName;
    public final String  exporterVersion;
    public final boolean hasHeader;
    public final String  nickname;
    public final boolean exportedFromOtherName;

    public XmiHeader(String exporterName, String exporterVersion, boolean hasHeader, String nickname,
                     boolean exportedFromOtherName)
    {
        this.exporterName = exporterName;
        this.exporterVersion = exporterVersion;
        this.hasHeader = hasHeader;
        this.nickname = nickname;
        this.exportedFromOtherName = exportedFromOtherName;
    }

    /**
     * Constructs an empty header object with hasHeader set to false.
     */
    public XmiHeader()
    {
        this.exporterName = null;
        this.exporterVersion = null;
        this.hasHeader = false;
        this.nickname = null;
        this.exportedFromOtherName = false;
    }

}
