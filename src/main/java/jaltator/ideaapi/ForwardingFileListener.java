/*
 * Adapts the IntelliJ VirtualFileListener callbacks to a VirtualFileChangeListener. Content
 * changes, creations, deletions and property changes are passed straight through with the same
 * event object, while every before-event, move and copy is dropped.
 */
package jaltator.ideaapi;

import com.intellij.openapi.vfs.VirtualFileCopyEvent;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileMoveEvent;
import com.intellij.openapi.vfs.VirtualFilePropertyEvent;

class ForwardingFileListener implements VirtualFileListener
{
    /**
     * Receiver of every forwarded event; it is called without a null check.
     */
    final VirtualFileChangeListener listener;
    final DefaultIdeBridge bridge;
    ForwardingFileListener(DefaultIdeBridge bridge, VirtualFileChangeListener listener)
    {
        this.bridge = bridge;
        this.listener = listener;
    }

    public void beforeContentsChange(VirtualFileEvent event)
    {
    }

    public void beforeFileDeletion(VirtualFileEvent event)
    {
    }

    public void beforeFileMovement(VirtualFileMoveEvent event)
    {
    }

    public void beforePropertyChange(VirtualFilePropertyEvent event)
    {
    }

    public void contentsChanged(VirtualFileEvent event)
    {
        listener.onContentsChanged( event);
    }

    public void fileCreated(VirtualFileEvent event)
    {
        listener.onFileCreated( event);
    }

    public void fileDeleted(VirtualFileEvent event)
    {
        listener.onFileDeleted( event);
    }

    /**
     * Moves and copies are not forwarded, so the receiving listener never hears of them.
     */
    public void fileMoved(VirtualFileMoveEvent event)
    {
    }

    public void fileCopied(VirtualFileCopyEvent fileCopyEvent)
    {
    }

    public void propertyChanged(VirtualFilePropertyEvent event)
    {
        listener.onPropertyChanged( event);
    }
}
