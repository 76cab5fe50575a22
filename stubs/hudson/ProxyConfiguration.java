/*
 * Stand-in for hudson.ProxyConfiguration of Jenkins, the plugin's host: the HTTP proxy that
 * Jenkins is set to use.
 */
package hudson;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.regex.Pattern;

public final class ProxyConfiguration implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String name;

    public final int port;

    private final String userName;

    private final String password;

    private final String noProxyHost;

    public ProxyConfiguration(String name, int port, String userName, String password, String noProxyHost) {
        this.name = name;
        this.port = port;
        this.userName = userName;
        this.password = password;
        this.noProxyHost = noProxyHost;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    /**
     * The proxy for a host: none when the host matches one of the no-proxy patterns (* is a wildcard).
     */
    public Proxy createProxy(String host) {
        if (noProxyHost != null && host != null) {
            for (String pattern : noProxyHost.split("[ \t\n,|]+")) {
                if (!pattern.isEmpty() && host.matches(Pattern.quote(pattern).replace("*", "\\E.*\\Q"))) {
                    return Proxy.NO_PROXY;
                }
            }
        }
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(name, port));
    }
}
