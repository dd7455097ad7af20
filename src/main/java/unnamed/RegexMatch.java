/*
 * Stands in for the match result of Kotlin's Regex (MatcherMatchResult), whose fields Java cannot reach: the
 * matcher that found it, its input, and its group values, made on first use.
 */
package unnamed;

import java.util.regex.Matcher;

public final class RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;
    public RegexGroupValues groupValues;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
