package id.spool.downloader.ig;

import java.math.BigInteger;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import unnamed.JsonScriptRegex;
import kotlin.collections.SetsKt;
import kotlin.Pair;
import android.util.Log;
import kotlin.collections.MapsKt;
import unnamed.RegexMatch;
import unnamed.RegexGroupValues;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public final class IgUrl {
    public static final int $stable = 0;
    public static final IgUrl INSTANCE = new IgUrl();

    public static final String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private static final BigInteger B64 = BigInteger.valueOf(64);

    private static final JsonScriptRegex urlRe = new JsonScriptRegex(
            "(?i)\\b((?:https?://)?(?:[a-z0-9-]+\\.)*(?:"
                    + "instagram\\.com|instagr\\.am|cdninstagram\\.com|fbcdn\\.net"
                    + ")(?:/[^\\s\"'<>]*)?)");

    private static final JsonScriptRegex userRe =
            new JsonScriptRegex("");

    private static final Set<String> reserved = SetsKt.setOf("explore", "accounts", "direct", "about",
            "developer", "legal", "privacy", "web", "emails", "challenge", "graphql", "api", "reels", "reel", "",
            "", "stories", "", "share", "static", "ajax", "oauth", "session", "data", "press", "help",
            "your_activity", "notifications", "create"
    );

    private IgUrl() {}

    // Decodes URL-safe base64 with the padding restored; null when it cannot be decoded.
    private String b64(String value) {
        try {
            String s = value.replace('-', '+');
            s = s.replace('_', '/');
            int pad = (4 - s.length() % 4) % 4;
            s = s + StringsKt.repeat("=", pad);
            return new String(Base64.getDecoder().decode(s), Charsets.UTF_8);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private boolean isCode(String s) {
        if (s.length() < 5) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!StringsKt.contains(ALPHABET, c, false)) return false;
        }
        return true;
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    public IgTarget parse(String raw) {
        String input = StringsKt.trim((CharSequence) raw).toString();
        if (input.length() == 0) return null;

        Matcher userMatcher = userRe.pattern.matcher(input);
        RegexMatch userMatch = userMatcher.matches() ? new RegexMatch(userMatcher, input) : null;
        if (userMatch != null) {
            // group values are created on first use and cached on the match
            RegexGroupValues match = userMatch.groupValues;
            if (match == null) {
                match = new RegexGroupValues(userMatch);
                userMatch.groupValues = match;
            }
            String username = ((String) match.get(1)).toLowerCase(Locale.ROOT);
            if (!reserved.contains(username) && !username.endsWith("")) {
                return new IgTarget.Profile(username);
            }
        }

        Matcher urlMatcher = urlRe.pattern.matcher(input);
        RegexMatch m = urlMatcher.find(0) ? new RegexMatch(urlMatcher, input) : null;
        if (m == null) return null;
        String url = m.matcher.group();
        if (!url.regionMatches(true, 0, "http", 0, 4)) {
            url = "https://" + url;
        }

        URI uri;
        try {
            uri = new URI(StringsKt.replace(url, " ", "%20", false));
        } catch (Throwable ignored) {
            return null;
        }

        String host = uri.getHost();
        if (host == null) return null;
        host = host.toLowerCase(Locale.ROOT);
        if (host.endsWith("cdninstagram.com") || host.endsWith("")) {
            return new IgTarget.Cdn(url);
        }

        String rawPath = uri.getRawPath();
        if (rawPath == null) rawPath = "";
        List<String> segs = new ArrayList<>();
        for (String s : StringsKt.split(rawPath, new char[]{}, false, 0)) {
            if (s.length() > 0) segs.add(s);
        }
        if (segs.isEmpty()) return null;

        Map<String, String> q = parseQuery(uri.getRawQuery());
        String first = segs.get(0).toLowerCase(Locale.ROOT);

        switch (first) {
            case "p":
            case "reel":
            case "reels":
            case "tv": {
                String code = CollectionsKt.getOrNull(segs, 1);
                if (code != null && isCode(code)) return new IgTarget.Media(code);
                return null;
            }
            case "s": {
                String token = CollectionsKt.getOrNull(segs, 1);
                if (token == null) return null;
                String inner = INSTANCE.b64(token);
                if (inner == null) return null;
                String hlId = StringsKt.removePrefix(inner, "highlight:");
                if (!inner.startsWith("highlight:") || !isDigits(hlId)) {
                    hlId = null;
                }
                if (hlId != null) {
                    String sm = q.get("story_media_id");
                    String itemId = sm != null ? StringsKt.substringAfter(sm, '_', sm) : null;
                    return new IgTarget.Highlight(hlId, itemId);
                }
                return null;
            }
            case "stories": {
                String username = CollectionsKt.getOrNull(segs, 1);
                if (username == null) return null;
                if (username.equalsIgnoreCase("highlights")) {
                    String hid = CollectionsKt.getOrNull(segs, 2);
                    String hlId = hid != null && isDigits(hid) ? hid : null;
                    return hlId != null ? new IgTarget.Highlight(hlId, null) : null;
                }
                String storyId = CollectionsKt.getOrNull(segs, 2);
                if (storyId != null && !isDigits(storyId)) storyId = null;
                String uname = username.toLowerCase(Locale.ROOT);
                return new IgTarget.Story(uname, storyId);
            }
            case "share":
                return new IgTarget.Share(url);
        }

        if (segs.size() >= 3) {
            Set<String> kinds = SetsKt.setOf("", "", "");
            String second = segs.get(1).toLowerCase(Locale.ROOT);
            if (kinds.contains(second) && isCode(segs.get(2))) {
                return new IgTarget.Media(segs.get(2));
            }
        }

        if (!reserved.contains(first) && userRe.pattern.matcher(segs.get(0)).matches()) {
            String username = segs.get(0).toLowerCase(Locale.ROOT);
            return new IgTarget.Profile(username);
        }
        return null;
    }

    public Map<String, String> parseQuery(String query) {
        if (query == null) return MapsKt.emptyMap();
        List<Pair<String, String>> entries = new ArrayList<>();
        for (String part : StringsKt.split(query, new char[]{}, false, 0)) {
            int eq = StringsKt.indexOf(part, '=', 0, false);
            Pair<String, String> entry;
            if (eq > 0) {
                String decoded;
                try {
                    decoded = URLDecoder.decode(part.substring(eq + 1), "UTF-8");
                } catch (Throwable ignored) {
                    decoded = null;
                }
                if (decoded == null) {
                    decoded = part.substring(eq + 1);
                }
                entry = new Pair<>(part.substring(0, eq), decoded);
            } else {
                entry = null;
            }
            if (entry != null) entries.add(entry);
        }
        return MapsKt.toMap(entries);
    }

    public String pkToShortcode(String pk) {
        BigInteger n = new BigInteger(StringsKt.substringAfter(pk, '_', pk));
        if (n.signum() == 0) return "";
        StringBuilder builder = new StringBuilder();
        while (n.signum() > 0) {
            BigInteger[] rem = n.divideAndRemainder(B64);
            n = rem[0];
            builder.append(ALPHABET.charAt(rem[1].intValue()));
        }
        builder.reverse();
        return builder.toString();
    }

    public String shortcodeToPk(String raw) {
        // only the last 28 characters are significant
        String code;
        if (raw.length() > 28) {
            code = StringsKt.drop(raw, Math.max(0, raw.length() - 28));
        } else {
            code = raw;
        }
        BigInteger n = BigInteger.ZERO;
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            int digit = StringsKt.indexOf(ALPHABET, c, 0, false);
            if (digit < 0) {
                Log.w("IgUrl", "Bad shortcode");
                return null;
            }
            n = n.multiply(B64).add(BigInteger.valueOf(digit));
        }
        return n.toString();
    }
}
