/*
 * Stand-in for hudson.tasks.BuildStepDescriptor of Jenkins, the plugin's host: describes a kind of
 * build step to Jenkins' forms.
 */
package hudson.tasks;

import hudson.model.AbstractProject;

public abstract class BuildStepDescriptor<T> {
    public abstract boolean isApplicable(Class<? extends AbstractProject> jobType);

    public abstract String getDisplayName();
}
