/*
 * Public fields bundle an ExitInterview, one approval entry and ExitAsset list.
 */
package id.co.gardetix.emhrmobile.models;

import java.util.List;

public class ExitClearanceApproval {
    public ExitInterview exit;
    public HistoryApprovalExitInterview approval;
    public List<ExitAsset> assets;
}
