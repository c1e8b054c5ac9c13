package app.quatebex;

import app.model.ModelRepository2;

/**
 * Shows the project's model under the named nickname (the alias the import switched off) when run.
 * The importer field is kept but never read.
 */
class FileOpenTask implements Runnable 
{
    final EaImporter importer;
    final ModelRepository2 project;
    final String fileName;

    FileOpenTask( final EaImporter importer, final ModelRepository2 project, final String fileName)
    {
        this.importer = importer;
        this.project = project;
        this.fileName = fileName;
    }

    @Override
	public void run() 
    {
        this.project.switchNickname( this.fileName );
    }
}
