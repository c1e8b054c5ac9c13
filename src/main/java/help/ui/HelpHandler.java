/*
 * Callback contract for opening a help topic id relative to a parent component.
 */
package help.ui;

import java.awt.Component;

public interface HelpHandler
{
    void open(String argTopicId, Component argParentComponent);
}
