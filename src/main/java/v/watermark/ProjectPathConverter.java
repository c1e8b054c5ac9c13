package v.watermark;

import java.io.File;
import java.io.IOException;

import app.settings2.OptionsRegistry;
import app.util.PlatformInfo;

public class ProjectPathConverter {

    /**
     * The variable for the folder in which the project file is saved.
     */
    private static final String PROJECT_FOLDER_VAR = "${project_folder}";

    /**
     * Converts the given absolute path to an equivalent path with variable.
     */
    public static String toVariablePath(String absolutePath, File projectFile) {
        // Tries each user path variable in order and then the project folder. Returns the input
        // unchanged when nothing matches.
        String path, variableName;
        File file;
        if (absolutePath == null) {
            return absolutePath;
        }

        String[] paths = OptionsRegistry.getInstance().getUserPathOptions().getPaths();
        if (paths != null) {
            for (int i=0; i<paths.length; i++) {
                try {
                    //we use this for path comparison to find a matching variable.
                    path = paths[i];
                    // Variable names and paths are parallel arrays read by the same index.
                    variableName = OptionsRegistry.getInstance().getUserPathOptions().getVariableNames()[i];

                    try {
                        // %project_loc% stands for the project's own folder; without a project
                        // file the literal stays and will not match a real path.
                        if (path.equals("%project_loc%")) {
                            if (projectFile != null) {
                                path = projectFile.getParentFile().getCanonicalPath();
                            }
                        }
                    } catch (Exception e) {
                        // keep the unresolved path
                    }
                    file = new File(absolutePath);
                    String canonicalPath = file.getCanonicalPath();
                    // Matching on path plus separator stops a variable for /data from matching
                    // /database. Example: /data/x.txt with variable D for /data gives ${D}/x.txt.
                    if (canonicalPath.startsWith(path+File.separator)) {
                        String abs = canonicalPath.substring(path.length());
                        return "${"+variableName+"}" + abs;
                    } else if (canonicalPath.equals(path)) {
                        return "${"+variableName+"}";
                    }
                } catch (IOException e) {
                    // skip this variable
                }
            }
        }
        if (projectFile == null) {
            return absolutePath;
        }

        try {
            String projectPath = projectFile.getParentFile().getCanonicalPath();
            // A drive root such as C:\ ends in a separator; trimming it to C: keeps the separator
            // test below working.
            if (projectPath.length() == 3 && projectPath.endsWith(":\\")) {
                //truncate so that the project path starts the same way the absolute path does.
                projectPath = projectPath.substring(0, 2);
            }

            try {
                if (absolutePath == null) {
                    return absolutePath;
                }
                file = new File(absolutePath);
                String canonicalPath = file.getCanonicalPath();
                // Only paths strictly inside the project folder are rewritten; the folder itself
                // is left absolute.
                if (canonicalPath.startsWith(projectPath+File.separator)) {
                    String abs = canonicalPath.substring(projectPath.length());
                    return PROJECT_FOLDER_VAR + abs;
                }
                return absolutePath;
            } catch (Exception e) {
                return absolutePath;
            }
        } catch (Exception e) {
            // e.g. the project file has no parent folder
            return absolutePath;
        }
    }

    /**
     * Converts the input path to an absolute path. So for input
     * '${project_folder}/abc.xls' command returns the folder of the given projectFile plus '/abc.xls'
     */
    public static String toAbsolutePath(String inputPathWithVariables, File projectFile) {
        return resolveVariablePath(inputPathWithVariables, projectFile, true);
    }

    /**
     * Given a path, replace variables with an absolute path that is defined by the variables.
     * @param inputPathWithVariables The path with variables. e.g: ${variable}/test.dat
     * @param projectFile the project file, used to resolve the project folder
     * @param translateSlashes whether the slashes are converted to the separator of the platform first
     * @return translated String with a ${variable} converted to an absolute path.
     */
    public static String resolveVariablePath(String inputPathWithVariables, File projectFile, boolean translateSlashes) {
        // Reverses toVariablePath. The user variables are tried first, then ${project_folder}.
        String filePath = inputPathWithVariables;
        String path;
        if (filePath == null) {
            return filePath;
        }
        if (translateSlashes) {
            // When translateSlashes is set, the slashes are normalized before matching, so stored
            // paths work across platforms.
            if (PlatformInfo.isUnix() || PlatformInfo.isMac()) {
                filePath = filePath.replace('\\', '/');
            } else {
                filePath = filePath.replace('/', '\\');
            }
        }

        String[] varNames = OptionsRegistry.getInstance().getUserPathOptions().getVariableNames();

        if (varNames != null) {
            for (int idx = 0; idx < varNames.length; idx++) {
                String currentVarName = varNames[idx];
                path = OptionsRegistry.getInstance().getUserPathOptions().getPaths()[idx];
                try {
                    if (path.equals("%project_loc%")) {
                        //we know %project_loc% is where the project currently is saved

                        if (projectFile != null) {
                            path = projectFile.getParentFile().getCanonicalPath();
                        }
                    }
                } catch (Exception e) {
                    // keep the unresolved path
                }
                // This prefix test comes first and also matches an exact ${name}, so the equals
                // branch below is never reached.
                if (filePath.startsWith("${"+currentVarName+"}")) {
                    // The 3 covers the "${" and "}" around the name; for ${D}/x.txt and name D
                    // this leaves /x.txt.
                    String pathWithoutVar = filePath.substring(currentVarName.length()+3);
                    return path + pathWithoutVar;
                } else if (filePath.equals("${"+currentVarName+"}")) {
                    return path;
                }
            }
        }
        if (projectFile == null) {
            return filePath;
        }
        // resolve the project folder variable
        try {
            String projectFolderPath = projectFile.getParentFile().getCanonicalPath();
            if (projectFolderPath.length() == 3 && projectFolderPath.endsWith(":\\")) {
                //truncate so that the project path starts the same way the absolute path does.
                projectFolderPath = projectFolderPath.substring(0, 2);
            }
            // A bare ${project_folder} without a following separator is returned unchanged.
            if (filePath.startsWith(PROJECT_FOLDER_VAR + File.separator)) {
                String stripped = filePath.substring(PROJECT_FOLDER_VAR.length());
                return projectFolderPath + stripped;
            }
            return filePath;
        } catch (Exception e) {
            return filePath;
        }
    }
}
