/*
 * Stand-in for hudson.EnvVars of Jenkins, the plugin's host: a build's environment variables.
 */
package hudson;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnvVars extends TreeMap<String, String> {
    private static final long serialVersionUID = 1L;

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([A-Za-z0-9_.]+)\\}|\\$([A-Za-z0-9_]+)");

    public EnvVars() {
    }

    public EnvVars(Map<String, String> m) {
        super(m);
    }

    /**
     * Replaces $VAR and ${VAR} with the variable's value; a variable that is not set stays as it is.
     */
    public String expand(String s) {
        if (s == null) {
            return null;
        }
        final Matcher matcher = VARIABLE.matcher(s);
        final StringBuffer expanded = new StringBuffer();
        while (matcher.find()) {
            final String value = get(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            matcher.appendReplacement(expanded, Matcher.quoteReplacement(value != null ? value : matcher.group()));
        }
        return matcher.appendTail(expanded).toString();
    }
}
