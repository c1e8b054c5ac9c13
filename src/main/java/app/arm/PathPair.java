/*
 * Immutable pair of project file path and project name, built by ProjectPathComputable.
 */
package app.arm;

class PathPair
{
    public final String path;
    public final String name;

    public PathPair(String path, String name)
    {
        this.path = path;
        this.name = name;
    }
}
