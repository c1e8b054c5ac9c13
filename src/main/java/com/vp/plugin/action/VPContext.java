package com.vp.plugin.action;

/**
 * Where a context action was invoked (the diagram and elements under the pointer). The program that
 * loads plug-ins creates it and hands it to a controller's performAction; the callers here only pass
 * it on.
 */
public interface VPContext {
}
