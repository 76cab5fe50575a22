/*
 * Branch and commit for a release. The snake_case field names are the JSON keys Gson writes, and
 * Gson leaves a null field out of the JSON.
 */
package io.jenkins.plugins.appcenter.model.appcenter;

import javax.annotation.Nullable;

public final class BuildInfo {
    @Nullable
    public final String branch_name;

    @Nullable
    public final String commit_hash;

    public BuildInfo(@Nullable String branchName, @Nullable String commitHash) {
        this.branch_name = branchName;
        this.commit_hash = commitHash;
    }
}
