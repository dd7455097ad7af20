package id.spool.downloader.ig;

import unnamed.Equality;
import unnamed.EnumEntries;

public enum Source {
    POST("POST"), REEL("REEL"), STORY("STORY"), HIGHLIGHT(""), AVATAR(""), STREAM("LIVE");

    private static final EnumEntries $ENTRIES = Equality.entriesOf(values());

    private final String badge;

    Source(String badge) { this.badge = badge; }

    public static EnumEntries getEntries() { return $ENTRIES; }

    public String getBadge() { return badge; }
}
