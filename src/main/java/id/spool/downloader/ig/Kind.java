package id.spool.downloader.ig;

import unnamed.Equality;
import unnamed.EnumEntries;

public enum Kind {
    PHOTO, VIDEO;

    private static final EnumEntries $ENTRIES = Equality.entriesOf(values());

    public static EnumEntries getEntries() { return $ENTRIES; }
}
