/*
 * Lists the five sub-tabs, each with its display label. getEntries returns all constants in
 * declaration order from a list built once.
 */
package id.spool.downloader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubTab {
    POSTS("Posts"),
    REELS("Reels"),
    STORIES("Stories"),
    HIGHLIGHTS("Highlights"),
    EXCLUSIVE("Exclusive");

    private final String label;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    SubTab(String str) {
        this.label = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
