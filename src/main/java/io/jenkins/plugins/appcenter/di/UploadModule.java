/*
 * Turns the recorder's saved settings into the UploadRequest that starts the upload chain. Every
 * value goes through the build's environment first, so '${BUILD_NUMBER}' in a field becomes that
 * build's number. Optional values that end up blank are dropped to null, while the required ones
 * are passed on as expanded.
 */
package io.jenkins.plugins.appcenter.di;

import dagger.Module;
import dagger.Provides;

import hudson.EnvVars;

import io.jenkins.plugins.appcenter.AppCenterRecorder;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;

import javax.annotation.Nullable;
import javax.inject.Singleton;

@Module
final class UploadModule {

    /**
     * The recorder's values, with the build's environment variables expanded.
     */
    @Provides
    @Singleton
    static UploadRequest provideUploadRequest(AppCenterRecorder appCenterRecorder, EnvVars envVars) {
        return new UploadRequest.Builder()
            .setOwnerName(envVars.expand(appCenterRecorder.getOwnerName()))
            .setAppName(envVars.expand(appCenterRecorder.getAppName()))
            .setPathToApp(envVars.expand(appCenterRecorder.getPathToApp()))
            .setDistributionGroups(envVars.expand(appCenterRecorder.getDistributionGroups()))
            .setPathToReleaseNotes(expandOptional(envVars, appCenterRecorder.getPathToReleaseNotes()))
            .setBuildVersion(expandOptional(envVars, appCenterRecorder.getBuildVersion()))
            .setBranchName(expandOptional(envVars, appCenterRecorder.getBranchName()))
            .setCommitHash(expandOptional(envVars, appCenterRecorder.getCommitHash()))
            .build();
    }

    /**
     * An optional value that is empty once expanded is not set.
     */
    @Nullable
    private static String expandOptional(EnvVars envVars, @Nullable String value) {
        final String expanded = envVars.expand(value);
        // For example, a branch name of '${GIT_BRANCH}' with GIT_BRANCH set to '' becomes null, so
        // it does not count toward the build info sent when the release is distributed.
        return expanded == null || expanded.trim().isEmpty() ? null : expanded;
    }

}
