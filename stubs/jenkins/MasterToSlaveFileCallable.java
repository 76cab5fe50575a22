/*
 * Stand-in for jenkins.MasterToSlaveFileCallable of Jenkins, the plugin's host: work that Jenkins
 * sends to the machine of a workspace.
 */
package jenkins;

import hudson.FilePath;

public abstract class MasterToSlaveFileCallable<T> implements FilePath.FileCallable<T> {
    private static final long serialVersionUID = 1L;
}
