/*
 * Lists the four top-level tabs, each with its display label. getEntries returns them in
 * declaration order from a list built once.
 */
package id.spool.downloader;

import unnamed.EntryList;
import unnamed.Equality;

public enum Tab {
    TARGET("Target"),
    LINK("Link"),
    BROWSE("Browse"),
    SAVED("Saved");

    private final String label;
    private static final EntryList entries = Equality.entriesOf(values());

    Tab(String str) {
        this.label = str;
    }

    public static EntryList getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
