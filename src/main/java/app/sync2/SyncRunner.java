/*
 * Holds the CommitWriter, items, input and output files and project for one writeChanges call, and
 * makes that call each time run is invoked; LoaderCallback invokes it when its dialog completes.
 */
package app.sync2;

import java.io.File;
import java.util.Collection;

import app.project.Project2;
import app.model.ModelItem;

public class SyncRunner
{
    private CommitWriter          context;
    private Collection<ModelItem> items;
    private File                  inputFile;
    private File                  outputFile;
    private Project2              layout;

    public SyncRunner( CommitWriter context, Collection<ModelItem> items, File inputFile, File outputFile, Project2 layout )
    {
        this.context = context;
        this.items = items;
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.layout = layout;
    }

    public void run()
    {
        context.writeChanges( items, inputFile, outputFile, layout );
    }
}
