/*
 * Holds the state of one paged list of results: the items, the cursor for the next page, and the
 * loaded, loading and error values. Each value lives in an observable holder, so anything reading
 * the getters sees updates. reset returns all of them to the empty starting state.
 */
package id.spool.downloader;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import id.spool.downloader.ig.IgError;
import id.spool.downloader.ig.MediaItem;

public final class Feed {
    public static final int $stable = 0;
    private final SnapshotStateList<MediaItem> items = new SnapshotStateList<>();
    private final MutableState nextState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState loadedState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState loadingState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState errorState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public final IgError getError() {
        return (IgError) this.errorState.getValue();
    }

    public final SnapshotStateList<MediaItem> getItems() {
        return this.items;
    }

    public final boolean getLoaded() {
        return ((Boolean) this.loadedState.getValue()).booleanValue();
    }

    public final boolean getLoading() {
        return ((Boolean) this.loadingState.getValue()).booleanValue();
    }

    /**
     * More pages exist exactly when a next cursor is stored. A null cursor, as after reset, ends
     * paging.
     */
    public final boolean getMore() {
        return getNext() != null;
    }

    public final String getNext() {
        return (String) this.nextState.getValue();
    }

    /**
     * After reset, getMore is false, both flags are false and getError returns null.
     */
    public final void reset() {
        this.items.clear();
        setNext(null);
        setLoaded(false);
        setLoading(false);
        setError(null);
    }

    public final void setError(IgError igError) {
        this.errorState.setValue(igError);
    }

    public final void setLoaded(boolean z) {
        this.loadedState.setValue(Boolean.valueOf(z));
    }

    public final void setLoading(boolean z) {
        this.loadingState.setValue(Boolean.valueOf(z));
    }

    public final void setNext(String str) {
        this.nextState.setValue(str);
    }
}
