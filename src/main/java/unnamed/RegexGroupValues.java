/*
 * Stands in for the group values of a Kotlin Regex match: group i of the match, or "" when it took no part.
 */
package unnamed;

import java.util.AbstractList;

public final class RegexGroupValues extends AbstractList<String> {
    private final RegexMatch match;

    public RegexGroupValues(RegexMatch match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String group = match.matcher.group(index);
        return group == null ? "" : group;
    }

    @Override
    public int size() {
        return match.matcher.groupCount() + 1;
    }
}
