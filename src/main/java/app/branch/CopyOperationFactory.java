/*
 * Shared factory that picks the copy-options dialog for a resource from a numeric format code and
 * a request type. Several format branches cast the resource to a specific type, so the caller must
 * pass the class that branch expects or a ClassCastException follows.
 */
package app.branch;

import clearcase.ClearCaseElement;
import clearcase.ClearCaseVcs;
import app.cvs.BranchItem;
import app.cvs.CvsProvider;
import teamwork.update.ProjectContext;
import app.net.session.ProjectEntry;
import app.net.session.VptsRepository;
import app.vcs.model.RemoteItem;

public class CopyOperationFactory
{
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares one
     * factory.
     */
    private static CopyOperationFactory instance = new CopyOperationFactory();


    public static CopyOperationFactory getInstance()
    {
        return instance;
    }


    /**
     * Creates UI to ask user for copy options.
     */
    public CopyOptions create( ProjectContext project, int format, int requestType, RemoteItem resource )
    {
        CopyOptions copyOptions = null;

        // A format outside 0 to 4 falls to the default branch and the method returns null, so
        // callers must check the result.
        switch( format )
        {
        case 0:
        {
            String pathString = VptsRepository.getTypeName( (ProjectEntry) resource );
            String typeString;
            int tagOption;

            // Only requestType 1 means a tag (label "Tag", option 1); any other value, such as 0
            // or 2, yields a branch with option 0.
            if( requestType == 1 )
            {
                typeString = "Tag";
                tagOption = 1;
            }
            else
            {
                typeString = "Branch";
                tagOption = 0;
            }

            copyOptions = new StructurePreviewDialog( project, resource, typeString, pathString, tagOption );
            break;
        }

        // Formats 1 and 3 pass requestType through unchanged and leave the tag-or-branch choice to
        // the dialog.
        case 1:
            copyOptions = new NewLocationCopy( project, resource, requestType );
            break;

        case 2:
        {
            String pathString = CvsProvider.countEntries( (BranchItem) resource );

            // Here the request type also picks the class: a tag request gets TagCopyOperation,
            // which checks for an existing tag first.
            if( requestType == 1 )
            {
                copyOptions = new TagCopyOperation( project, resource, "Tag", pathString, 1 );
            }
            else
            {
                copyOptions = new NewBranchDialog( project, resource, "Branch", pathString, 0 );
            }
            break;
        }
        case 3:
            copyOptions = new PreforceBranchCopy( project, resource, requestType );
            break;

        case 4:
        {
            String pathString = ClearCaseVcs.getBranchType( (ClearCaseElement) resource );
            String typeString;
            int tagOption;

            if( requestType == 1 )
            {
                typeString = "Tag";
                tagOption = 1;
            }
            else
            {
                typeString = "Branch";
                tagOption = 0;
            }

            copyOptions = new NewBranchDialog( project, resource, typeString, pathString, tagOption );
            break;
        }

        default:
            break;
        }
        return copyOptions;
    }
}
