/*
 * Callback set of four methods that ForwardingFileListener calls for property, content, creation
 * and deletion events; moves and copies have no callback.
 */
package jaltator.ideaapi;

import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFilePropertyEvent;

/**
 * Receives the events forwarded from IntelliJ's
 * com.intellij.openapi.vfs.VirtualFileListener.
 */

public interface VirtualFileChangeListener {
    void onPropertyChanged(VirtualFilePropertyEvent event);
    void onContentsChanged(VirtualFileEvent event);
    void onFileCreated(VirtualFileEvent event);
    void onFileDeleted(VirtualFileEvent event);
}
