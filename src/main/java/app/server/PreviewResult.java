package app.server;

import app.model8.BaseItem;

/**
 * The repository's answer to a preview request: enabled when it wrote the preview of the diagram
 * at the revision into the file it was given.
 */
public class PreviewResult extends BaseItem {
}
