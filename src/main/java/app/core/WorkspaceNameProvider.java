package app.core;

/**
 * Maps the IDE flags to a workspace directory name within one naming scheme.
 */
interface WorkspaceNameProvider
{
  String getWorkspaceName(boolean eclipse, boolean netbeans, boolean jbuilder, boolean jdeveloper, boolean intellij, boolean web, boolean visualStudio);
}
