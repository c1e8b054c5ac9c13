/*
 * Holds the settings for one REST generation run, read by RestApiDispatcher and RestGeneratorBase.
 * Every field is a plain mutable property, and equals compares all nine of them, treating a null
 * string and an empty one as equal.
 */
package app.generator2;

/**
 * REST API generation options.
 */
public class RestOptions {
    public static final int STYLE_DEFAULT = 1;
    /**
     * STYLE_SIMPLE and STYLE_DEFAULT share the value 1, the only style RestApiDispatcher maps to
     * generators; STYLE_FULL runs none of the style-dependent ones.
     */
    public static final int STYLE_SIMPLE = STYLE_DEFAULT;
    public static final int STYLE_FULL = 2;

    /**
     * Apart from style 1 and includeDocs true, a new instance starts with port 0, both generate
     * flags false and all strings null.
     */
    private int style = STYLE_DEFAULT;
    private String outputPath;
    private String resourceName;
    private int port;
    private boolean generateClient;
    private String clientName;
    private String baseUrl;
    private boolean generateServer;
    private boolean includeDocs = true;

    public RestOptions() {
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isGenerateClient() {
        return generateClient;
    }

    public void setGenerateClient(boolean generateClient) {
        this.generateClient = generateClient;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isGenerateServer() {
        return generateServer;
    }

    public void setGenerateServer(boolean generateServer) {
        this.generateServer = generateServer;
    }

    public boolean isIncludeDocs() {
        return includeDocs;
    }

    public void setIncludeDocs(boolean includeDocs) {
        this.includeDocs = includeDocs;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof RestOptions) {
            RestOptions other = (RestOptions)obj;

            // Strings go through equalsNullable, so options with a null base URL and options with
            // an empty one are equal.
            return other.getPort() == getPort()
                    && equalsNullable(other.getBaseUrl(), getBaseUrl())
                    && equalsNullable(other.getClientName(), getClientName())
                    && other.getStyle() == getStyle()
                    && equalsNullable(other.getOutputPath(), getOutputPath())
                    && equalsNullable(other.getResourceName(), getResourceName())
                    && other.isGenerateClient() == isGenerateClient()
                    && other.isGenerateServer() == isGenerateServer()
                    && other.isIncludeDocs() == isIncludeDocs();
        } else {
            return false;
        }
    }

    private boolean equalsNullable(String s1, String s2) {
        // Null and empty count as the same value and comparison is otherwise case-sensitive:
        // (null, "") gives true, ("a", null) false, ("a", "A") false.
        if ((s1 != null) && (s1.length() != 0)) {
            return (s2 != null) && (s2.length() != 0) && s1.equals(s2);
        } else {
            return (s2 == null) || (s2.length() == 0);
        }
    }
}
