package id.spool.downloader.ig;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Source {
    POST("POST"), REEL("REEL"), STORY("STORY"), HIGHLIGHT(""), AVATAR(""), STREAM("LIVE");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String badge;

    Source(String badge) { this.badge = badge; }

    public static EnumEntries getEntries() { return $ENTRIES; }

    public String getBadge() { return badge; }
}
