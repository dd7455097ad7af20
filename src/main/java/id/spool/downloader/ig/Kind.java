package id.spool.downloader.ig;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Kind {
    PHOTO, VIDEO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() { return $ENTRIES; }
}
