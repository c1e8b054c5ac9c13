/*
 * Lists the two-letter prefixes that ErrorCodeExporter's constructor accepts.
 */
package app.error;

public enum ErrorPrefix {

    DB,
    DC,
    GL,
    XI,
    PC,
    PM,
    OL,
    LV,
    RF,
    RC,
    TA,
    UX,
    UP,
    VC,
    WF,
    EA,
}
