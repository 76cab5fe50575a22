/*
 * Configures and runs a Jenkins post-build step that sends a built app to App Center. Jenkins
 * fills the five required settings through the data-bound constructor and the four optional ones
 * through the setters. The descriptor's doCheck methods validate each form field as it is typed.
 * When perform runs, it skips the upload if the build is already worse than unstable. Otherwise it
 * builds a fresh dependency graph from this recorder, the run, the workspace and the listener, and
 * runs that graph's upload task against the workspace; a false result marks the build as failed.
 */
package io.jenkins.plugins.appcenter;

import hudson.Extension;
import hudson.FilePath;
import hudson.Launcher;
import hudson.model.AbstractProject;
import hudson.model.Result;
import hudson.model.Run;
import hudson.model.TaskListener;
import hudson.tasks.BuildStepDescriptor;
import hudson.tasks.BuildStepMonitor;
import hudson.tasks.Publisher;
import hudson.tasks.Recorder;
import hudson.util.FormValidation;
import hudson.util.Secret;

import io.jenkins.plugins.appcenter.di.AppCenterComponent;
import io.jenkins.plugins.appcenter.di.DaggerAppCenterComponent;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import jenkins.model.Jenkins;
import jenkins.tasks.SimpleBuildStep;

import org.jvnet.localizer.Localizable;
import org.kohsuke.stapler.DataBoundConstructor;
import org.kohsuke.stapler.DataBoundSetter;
import org.kohsuke.stapler.QueryParameter;

/**
 * The post-build step: uploads the app from the workspace to App Center and distributes it to the
 * testers' groups.
 */
public final class AppCenterRecorder extends Recorder implements SimpleBuildStep {

    @Nonnull
    private final Secret apiToken;

    @Nonnull
    private final String ownerName;

    @Nonnull
    private final String appName;

    @Nonnull
    private final String pathToApp;

    @Nonnull
    private final String distributionGroups;

    @Nullable
    private String pathToReleaseNotes;

    @Nullable
    private String buildVersion;

    @Nullable
    private String branchName;

    @Nullable
    private String commitHash;

    /**
     * Null means App Center's own API; only the tests and the example point it elsewhere.
     */
    @Nullable
    private transient String baseUrl;

    /**
     * Jenkins calls this with the form or pipeline values for the required fields. The token is
     * kept as a Secret, so it is stored encrypted in the job configuration.
     */
    @DataBoundConstructor
    public AppCenterRecorder(@Nullable String apiToken, @Nonnull String ownerName, @Nonnull String appName,
                             @Nonnull String pathToApp, @Nonnull String distributionGroups) {
        this.apiToken = Secret.fromString(apiToken);
        this.ownerName = ownerName;
        this.appName = appName;
        this.pathToApp = pathToApp;
        this.distributionGroups = distributionGroups;
    }

    @Nonnull
    public Secret getApiToken() {
        return apiToken;
    }

    @Nonnull
    public String getOwnerName() {
        return ownerName;
    }

    @Nonnull
    public String getAppName() {
        return appName;
    }

    @Nonnull
    public String getPathToApp() {
        return pathToApp;
    }

    @Nonnull
    public String getDistributionGroups() {
        return distributionGroups;
    }

    @Nullable
    public String getPathToReleaseNotes() {
        return pathToReleaseNotes;
    }

    /**
     * Optional settings arrive through setters after construction, so each one stays null when it
     * is not configured.
     */
    @DataBoundSetter
    public void setPathToReleaseNotes(@Nullable String pathToReleaseNotes) {
        this.pathToReleaseNotes = pathToReleaseNotes;
    }

    @Nullable
    public String getBuildVersion() {
        return buildVersion;
    }

    @DataBoundSetter
    public void setBuildVersion(@Nullable String buildVersion) {
        this.buildVersion = buildVersion;
    }

    @Nullable
    public String getBranchName() {
        return branchName;
    }

    @DataBoundSetter
    public void setBranchName(@Nullable String branchName) {
        this.branchName = branchName;
    }

    @Nullable
    public String getCommitHash() {
        return commitHash;
    }

    @DataBoundSetter
    public void setCommitHash(@Nullable String commitHash) {
        this.commitHash = commitHash;
    }

    /**
     * Package-private and not data-bound, so only code in this package can set it. Being
     * transient, the value is not saved with the job and is null again after a reload.
     */
    void setBaseUrl(@Nullable String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public BuildStepMonitor getRequiredMonitorService() {
        // NONE lets this step run without waiting for the same step in earlier builds to finish.
        return BuildStepMonitor.NONE;
    }

    @Override
    public void perform(@Nonnull Run<?, ?> run, @Nonnull FilePath workspace, @Nonnull Launcher launcher,
                        @Nonnull TaskListener listener) throws InterruptedException, IOException {
        final Result buildResult = run.getResult();
        // A result is null while nothing has set it yet. Only FAILURE, NOT_BUILT and ABORTED are
        // worse than UNSTABLE, so SUCCESS, UNSTABLE and an unset result all go on to the upload.
        if (buildResult != null && buildResult.isWorseThan(Result.UNSTABLE)) {
            listener.getLogger().println(Messages.AppCenterRecorder_DescriptorImpl_errors_upstreamBuildFailure());
            return;
        }

        // A failed upload marks the run as failed instead of throwing, so perform itself still
        // returns normally.
        if (!uploadToAppCenter(run, workspace, listener)) {
            run.setResult(Result.FAILURE);
        }
    }

    private boolean uploadToAppCenter(Run<?, ?> run, FilePath workspace, TaskListener listener)
        throws IOException, InterruptedException {
        // A new component is built on every call, so its singletons, including the upload task and
        // all its steps, last for this one upload only. Jenkins.get() supplies the proxy settings
        // to the graph.
        final AppCenterComponent component = DaggerAppCenterComponent.factory()
            .create(this, Jenkins.get(), run, workspace, listener, baseUrl);
        // act runs the task against the workspace and serializes it over when the workspace is on
        // an agent; the task's Boolean becomes this method's result.
        return workspace.act(component.uploadTask());
    }

    /**
     * Registers the step with Jenkins and supplies its display name and per-field form checks.
     * Jenkins finds each doCheckX method by the name of the field X that it validates.
     */
    @Extension
    public static final class DescriptorImpl extends BuildStepDescriptor<Publisher> {

        /**
         * Matches one whitespace character; with find() it catches one anywhere, so 'my app' is
         * rejected, and so is a name with leading or trailing spaces.
         */
        private static final Pattern WHITESPACE = Pattern.compile("\\s");

        /**
         * Matches a leading slash or backslash, or a letter followed by a colon: '/tmp/app.apk'
         * and 'C:app.apk' match, while 'build/app.apk' does not.
         */
        private static final Pattern ABSOLUTE_PATH = Pattern.compile("^([/\\\\]|[A-Za-z]:).*");

        @Override
        public boolean isApplicable(Class<? extends AbstractProject> aClass) {
            // Offered for every project type.
            return true;
        }

        @Nonnull
        @Override
        public String getDisplayName() {
            return Messages.AppCenterRecorder_DescriptorImpl_DisplayName();
        }

        public FormValidation doCheckApiToken(@QueryParameter String value) {
            // The three name checks share checkName: a blank value gets the missing message, and
            // one containing whitespace gets the invalid message. The underscore-prefixed
            // Localizable forms are passed so a message is only rendered when it is used.
            return checkName(value, Messages._AppCenterRecorder_DescriptorImpl_errors_missingApiToken(),
                Messages._AppCenterRecorder_DescriptorImpl_errors_invalidApiToken());
        }

        public FormValidation doCheckOwnerName(@QueryParameter String value) {
            return checkName(value, Messages._AppCenterRecorder_DescriptorImpl_errors_missingOwnerName(),
                Messages._AppCenterRecorder_DescriptorImpl_errors_invalidOwnerName());
        }

        public FormValidation doCheckAppName(@QueryParameter String value) {
            return checkName(value, Messages._AppCenterRecorder_DescriptorImpl_errors_missingAppName(),
                Messages._AppCenterRecorder_DescriptorImpl_errors_invalidAppName());
        }

        public FormValidation doCheckPathToApp(@QueryParameter String value) {
            // The app path is required, unlike the release-notes path, which is only checked when
            // it is given.
            if (isEmpty(value)) {
                return FormValidation.error(Messages.AppCenterRecorder_DescriptorImpl_errors_missingPathToApp());
            }
            return checkPath(value);
        }

        public FormValidation doCheckPathToReleaseNotes(@QueryParameter String value) {
            return isEmpty(value) ? FormValidation.ok() : checkPath(value);
        }

        public FormValidation doCheckDistributionGroups(@QueryParameter String value) {
            if (isEmpty(value)) {
                return FormValidation.error(Messages.AppCenterRecorder_DescriptorImpl_errors_missingDistributionGroups());
            }
            // The limit of -1 keeps trailing empty strings, so 'alpha,beta,' yields three parts
            // with a blank last one and is rejected, as is 'alpha, ,beta'.
            for (String group : value.split(",", -1)) {
                if (isEmpty(group)) {
                    return FormValidation.error(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidDistributionGroups());
                }
            }
            return FormValidation.ok();
        }

        public FormValidation doCheckBuildVersion(@QueryParameter String value) {
            return checkOptionalName(value, Messages._AppCenterRecorder_DescriptorImpl_errors_invalidBuildVersion());
        }

        public FormValidation doCheckBranchName(@QueryParameter String value) {
            return checkOptionalName(value, Messages._AppCenterRecorder_DescriptorImpl_errors_invalidBranchName());
        }

        public FormValidation doCheckCommitHash(@QueryParameter String value) {
            return checkOptionalName(value, Messages._AppCenterRecorder_DescriptorImpl_errors_invalidCommitHash());
        }

        private static boolean isEmpty(@Nullable String value) {
            // Blank counts as empty: null, '' and '   ' all return true.
            return value == null || value.trim().isEmpty();
        }

        private static FormValidation checkName(@Nullable String value, Localizable missing, Localizable invalid) {
            return isEmpty(value) ? FormValidation.error(missing.toString()) : checkOptionalName(value, invalid);
        }

        private static FormValidation checkOptionalName(@Nullable String value, Localizable invalid) {
            // An empty value passes here, which is what makes a field optional; only a non-empty
            // value that contains whitespace fails.
            return !isEmpty(value) && WHITESPACE.matcher(value).find()
                ? FormValidation.error(invalid.toString()) : FormValidation.ok();
        }

        /**
         * Paths are relative to the workspace, and a variable may not be.
         */
        private static FormValidation checkPath(String value) {
            // Trimmed first, so ' /app.apk' is still caught as absolute.
            final String path = value.trim();
            if (ABSOLUTE_PATH.matcher(path).matches()) {
                return FormValidation.error(Messages.AppCenterRecorder_DescriptorImpl_errors_invalidPath());
            }
            // '$HOME/app.apk' gets a warning rather than an error, because its expansion is not
            // known until the build runs.
            if (path.startsWith("$")) {
                return FormValidation.warning(Messages.AppCenterRecorder_DescriptorImpl_warnings_mustNotStartWithEnvVar());
            }
            return FormValidation.ok();
        }
    }
}
