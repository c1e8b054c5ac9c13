/*
 * Decides whether the server has a newer revision for a branch: it takes a count from the
 * provider, or the fixed value 1 for a tagged branch whose order is 2, reports that count as the
 * result code, and marks success when it exceeds the branch's local revision.
 */
package app.cvs2;

import java.io.File;

import app.model8.OperationResult;
import v.merge.BranchItem;

public class VersionChecker {

    private final CvsProvider context;

    public VersionChecker(CvsProvider theContext) {
        context = theContext;
    }

    public OperationResult checkStatus(BranchItem branch) {

        File project = context.getVppFile(new File(branch.getLocalPath()),
                branch.getName());
        
        OperationResult result = new OperationResult();
        int count = (branch.getCategory() == null || branch.getOrder() != 2) ?
                context.countMatching(branch.getSpec().getRepository(),
                        project.getAbsolutePath(), branch.getCategory()) : 1;
        result.setSuccess(count > branch.getRevision());
        result.setCode(count);
        return result;
    }

}
