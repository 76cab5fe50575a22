/*
 * Stand-in for hudson.model.TaskListener of Jenkins, the plugin's host: where a build step logs.
 */
package hudson.model;

import java.io.PrintStream;
import java.io.Serializable;

public interface TaskListener extends Serializable {
    PrintStream getLogger();
}
