package app.teamwork3;

import com.vp.selritia.model.TWKSelriTiaListDiagramSharesResultData;

import app.sync2.BaseRepository;

/**
 * Tells which items of a teamwork project are shared already, by asking the server for the
 * viewers of each: a diagram (kind 'b') or a wireframe state (kind 'a') of the project (shareId)
 * is shared where the server lists a viewer of it.
 */
public class SharedItemLookup {

    private final BaseRepository repository;

    public SharedItemLookup(BaseRepository repository) {
        this.repository = repository;
    }

    public boolean contains(String shareId, char kind, String id) {
        SelritiaClient client = repository.getOwner().getTrackingData();
        TWKSelriTiaListDiagramSharesResultData result;
        try {
            result = kind == 'a' ? client.listDiagramShares(shareId, null, id) : client.listDiagramShares(shareId, id, null);
        } catch (InvalidSessionException e) {
            return false;
        }
        return result != null && result.getErrorMessage() == null && result.getViewers() != null
                && result.getViewers().length > 0;
    }
}
