/*
 * Stand-in for hudson.remoting.VirtualChannel of Jenkins, the plugin's host: the channel to the
 * machine that holds a workspace.
 */
package hudson.remoting;

public interface VirtualChannel {
}
