/*
 * Lists the five sub-tabs, each with its display label. getEntries returns all constants in
 * declaration order from a list built once.
 */
package id.spool.downloader;

import unnamed.EntryList;
import unnamed.Equality;

public enum SubTab {
    POSTS("Posts"),
    REELS("Reels"),
    STORIES("Stories"),
    HIGHLIGHTS("Highlights"),
    EXCLUSIVE("Exclusive");

    private final String label;
    private static final EntryList entries = Equality.entriesOf(values());

    SubTab(String str) {
        this.label = str;
    }

    public static EntryList getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
