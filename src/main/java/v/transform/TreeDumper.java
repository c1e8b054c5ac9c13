/*
 * Recursively walks a ModelObject tree depth-first and, after visiting a node's children, logs at
 * debug level one indented line naming that node's type, but only for nodes that have children.
 */
package v.transform;

import app.model4.ModelObject;
import app.util.Logger;

public class TreeDumper
{
    public static void printTree(ModelObject node, int indent)
    {
        // A leaf (N == 0) recurses nowhere and logs nothing.
        int N = node.getChildCount();

        String line = "";
        String intend = "";
        String ending = "";

        if (N > 0)
        {
            intend = " +  <";
            ending = ">";
        }
        else
        {
            intend = "   <";
            ending = "/>";
        }

        // Three spaces per indent level; indent 2 gives six spaces.
        for (int i = indent - 1; i >= 0; i--)
            line = line + "   ";

        for (int i = 0; i < N; i++ )
        { printTree(node.getChild(i), indent + 1);  }

        if (N > 0)
        {
            Logger.debug(line + "   <" + node.getType() + "/>");
        }
    }
}
