package id.spool.downloader.ig;

import java.io.IOException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class IgError extends IOException {
    public static final int $stable = 8;

    public enum Type {
        LOGIN, NOT_FOUND, RATE_LIMIT, CHALLENGE, NETWORK, EMPTY;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() { return $ENTRIES; }
    }

    private final Type type;

    public IgError(Type type, String message) {
        super(message);
        this.type = type;
    }

    public Type getType() { return type; }
}
