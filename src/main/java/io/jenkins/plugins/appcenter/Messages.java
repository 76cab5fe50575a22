/*
 * Exposes each message key of the plugin's resource bundle as a pair of static accessors: one
 * returns the text formatted now, the other a Localizable that is formatted later. Every key is
 * the accessor name with underscores turned into dots, under the AppCenterRecorder.DescriptorImpl
 * prefix. All lookups go through one shared bundle holder. The Restricted NoExternalUse marker
 * keeps other plugins from calling these accessors, so keys can be renamed here together with the
 * properties file.
 */
package io.jenkins.plugins.appcenter;

import org.jvnet.localizer.Localizable;
import org.jvnet.localizer.ResourceBundleHolder;
import org.kohsuke.accmod.Restricted;
import org.kohsuke.accmod.restrictions.NoExternalUse;

@Restricted(NoExternalUse.class)
public class Messages {

    /**
     * Bundle holder keyed on this class, so keys resolve from the Messages properties files in
     * this package; every accessor below shares it.
     */
    private final static ResourceBundleHolder holder = ResourceBundleHolder.get(Messages.class);

    /**
     * Formats the message immediately in the caller's current locale; the key takes no arguments,
     * so no parameters are substituted.
     */
    public static String AppCenterRecorder_DescriptorImpl_errors_upstreamBuildFailure() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.upstreamBuildFailure");
    }

    /**
     * Leading-underscore twin: returns a Localizable bound to the same holder and key. It defers
     * the choice of locale until it is turned into a string, so one value can be shown to users
     * with different locales.
     */
    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_upstreamBuildFailure() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.upstreamBuildFailure");
    }

    /**
     * Several fields have both a missing key and an invalid key, such as missingAppName here and
     * invalidAppName further down; each is a separate bundle entry that must exist on its own.
     */
    public static String AppCenterRecorder_DescriptorImpl_errors_missingAppName() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.missingAppName");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_missingAppName() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.missingAppName");
    }

    /**
     * The DisplayName key sits outside the errors group; keys are looked up by exact string, so
     * moving it would need the properties file changed too.
     */
    public static String AppCenterRecorder_DescriptorImpl_DisplayName() {
        return holder.format("AppCenterRecorder.DescriptorImpl.DisplayName");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_DisplayName() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.DisplayName");
    }

    public static String AppCenterRecorder_DescriptorImpl_errors_missingPathToApp() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.missingPathToApp");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_missingPathToApp() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.missingPathToApp");
    }

    /**
     * Renaming a key here without renaming it in the properties file leaves this accessor pointing
     * at a missing entry.
     */
    public static String AppCenterRecorder_DescriptorImpl_errors_invalidApiToken() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.invalidApiToken");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_invalidApiToken() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.invalidApiToken");
    }

    public static String AppCenterRecorder_DescriptorImpl_errors_missingOwnerName() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.missingOwnerName");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_missingOwnerName() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.missingOwnerName");
    }

    /**
     * Branch name, build version and commit hash have only an invalid key, with no missing
     * counterpart among these accessors.
     */
    public static String AppCenterRecorder_DescriptorImpl_errors_invalidBranchName() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.invalidBranchName");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_invalidBranchName() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.invalidBranchName");
    }

    public static String AppCenterRecorder_DescriptorImpl_errors_invalidAppName() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.invalidAppName");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_invalidAppName() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.invalidAppName");
    }

    public static String AppCenterRecorder_DescriptorImpl_errors_invalidBuildVersion() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.invalidBuildVersion");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_invalidBuildVersion() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.invalidBuildVersion");
    }

    public static String AppCenterRecorder_DescriptorImpl_errors_invalidOwnerName() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.invalidOwnerName");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_invalidOwnerName() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.invalidOwnerName");
    }

    /**
     * The path pair uses different wording for its two keys: missingPathToApp above and
     * invalidPath here.
     */
    public static String AppCenterRecorder_DescriptorImpl_errors_invalidPath() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.invalidPath");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_invalidPath() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.invalidPath");
    }

    public static String AppCenterRecorder_DescriptorImpl_errors_missingApiToken() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.missingApiToken");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_missingApiToken() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.missingApiToken");
    }

    public static String AppCenterRecorder_DescriptorImpl_errors_invalidDistributionGroups() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.invalidDistributionGroups");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_invalidDistributionGroups() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.invalidDistributionGroups");
    }

    public static String AppCenterRecorder_DescriptorImpl_errors_invalidCommitHash() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.invalidCommitHash");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_invalidCommitHash() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.invalidCommitHash");
    }

    public static String AppCenterRecorder_DescriptorImpl_errors_missingDistributionGroups() {
        return holder.format("AppCenterRecorder.DescriptorImpl.errors.missingDistributionGroups");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_errors_missingDistributionGroups() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.errors.missingDistributionGroups");
    }

    /**
     * This is the only accessor pair under the warnings group rather than errors; like the others,
     * it takes no arguments.
     */
    public static String AppCenterRecorder_DescriptorImpl_warnings_mustNotStartWithEnvVar() {
        return holder.format("AppCenterRecorder.DescriptorImpl.warnings.mustNotStartWithEnvVar");
    }

    public static Localizable _AppCenterRecorder_DescriptorImpl_warnings_mustNotStartWithEnvVar() {
        return new Localizable(holder, "AppCenterRecorder.DescriptorImpl.warnings.mustNotStartWithEnvVar");
    }

}
