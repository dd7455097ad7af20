/*
 * Lists the four top-level tabs, each with its display label. getEntries returns them in
 * declaration order from a list built once.
 */
package id.spool.downloader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Tab {
    TARGET("Target"),
    LINK("Link"),
    BROWSE("Browse"),
    SAVED("Saved");

    private final String label;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    Tab(String str) {
        this.label = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
