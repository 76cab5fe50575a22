/*
 * Stand-in for jenkins.tasks.SimpleBuildStep of Jenkins, the plugin's host: a build step that
 * works on a run and its workspace.
 */
package jenkins.tasks;

import hudson.FilePath;
import hudson.Launcher;
import hudson.model.Run;
import hudson.model.TaskListener;

import java.io.IOException;

public interface SimpleBuildStep {
    void perform(Run<?, ?> run, FilePath workspace, Launcher launcher, TaskListener listener)
            throws InterruptedException, IOException;
}
