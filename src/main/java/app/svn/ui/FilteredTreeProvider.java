package app.svn.ui;

import app.svn.SvnProvider;

/**
 * This tree provider lists only folders and .vpp files.
 */
public class FilteredTreeProvider extends SvnTreeProvider {
    public FilteredTreeProvider(SvnProvider repository) {
        super(repository);
    }

    @Override
    protected boolean isListable(final String folder) {
        if(!super.isListable(folder))
            return false;
        // Folders are recognised by their trailing "/".
        return folder.endsWith("/") || folder.endsWith(".vpp");
    }
}
