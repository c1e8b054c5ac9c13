package app.protocol;

/**
 * Every marker is matched with startsWith against a whole line, so each value must not be a prefix
 * of a marker tested earlier in dispatch.
 */
public interface Protocol {

    /** Protocol: marker for the start of text transfer */
    public static final String DOC_START = "@#@dstart@#@";
    /** Protocol: marker for the end of text transfer */
    public static final String DOC_STOP = "@#@dstop@#@";
    /** Protocol: asks the client for the text data */
    public static final String REQ_DATA = "@#@reqdata@#@";
    /** Protocol: receives a request for a rendered bitmap */
    public static final String REQ_IMAGE = "@#@reqimg@#@";
    /** Protocol: prefix of a width value */
    public static final String WIDTH = "@#@width@#@";
    /** Protocol: prefix of a height value */
    public static final String HEIGHT = "@#@height@#@";
    /**
     * Markers from here on carry no value, except DOC_WIDTH and DOC_HEIGHT, which are followed by
     * one integer.
     */
    public static final String CHILD_FRAME = "@#@cframe@#@";
    public static final String VIEW_FRAME = "@#@vframe@#@";
    public static final String DOC_WIDTH = "@#@docw@#@";
    public static final String DOC_HEIGHT = "@#@doch@#@";
    public static final String CHILD_JFRAME = "@#@cjframe@#@";
    /**
     * OLE_SIZE and DOC_SIZE are followed by "w,h"; DO_LAYOUT is followed by "w:h".
     */
    public static final String OLE_SIZE = "@#@oleSize@#@";
    public static final String DOC_SIZE = "@#@docSize@#@";
    public static final String DEACTIVATE = "@#@deactive@#@";
    public static final String DO_LAYOUT = "@#@dolayout@#@";

}
