package app.cvs;

import app.util.PathUtils;

import java.util.Objects;

/**
 * Wrapper for module location
 */
public class ModuleLocation {
    private CvsRoot repository;
    private String directory;
    private String fileName;
    private String fullPath;

    /**
     * Constructor with repository, directory and file
     */
    public ModuleLocation(CvsRoot aRepository,
        String aDirectory, String aFileName) {
        repository = aRepository;
        directory = aDirectory;
        fileName = aFileName;
        // Full path is computed once here; later changes to directory or fileName are impossible
        // since there are no setters.
        fullPath = PathUtils.join(aDirectory, aFileName);
    }

    /**
     * Get repository
     */
    public CvsRoot getRepository() {
        return repository;
    }

    /**
     * Get file name
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Get directory
     */
    public String getDirectory() {
        return directory;
    }

    /**
     * Get full path in repository
     */
    public String getFullPath() {
        return fullPath;
    }

    @Override
    public boolean equals(Object aOther) {
    	if(aOther == this){
    		return true;
    	}
        if (aOther instanceof ModuleLocation) {
            ModuleLocation lItem = (ModuleLocation) aOther;

            // Equality compares file name, repository and full path; hashCode uses file name and
            // full path.
            return getFileName().equals(lItem.getFileName())
            && getRepository().equals(lItem.getRepository())
            && getFullPath().equals(lItem.getFullPath());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileName, fullPath);
    }
}
