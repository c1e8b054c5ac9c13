package com.vp.selritia.model;

/**
 * The reply to a list of the shared diagrams.
 */
public class TWKSelritiaListSharedDiagramsResultData extends TWKSelritiaResultData {
}
