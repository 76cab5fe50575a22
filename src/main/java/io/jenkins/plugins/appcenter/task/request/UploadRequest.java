/*
 * An immutable value passed from step to step through the upload. It holds what the user
 * configured plus each value that a step learns from App Center. Steps never change an instance.
 * Instead, they call newBuilder(), which copies every field into a Builder, set the values they
 * learned and build a new instance. The four fields marked @Nonnull are not checked by build(), so
 * whoever builds the first request must set them. Of the learned values, the shown steps set
 * chunkSize and releaseId.
 */
package io.jenkins.plugins.appcenter.task.request;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * What the recorder asks for, and what each step of the upload learns for the next one. The token
 * is the upload token in its URL-encoded form.
 */
public final class UploadRequest implements Serializable {
    /**
     * Change this when the field list changes, since fields are the serialized form this number
     * vouches for.
     */
    private static final long serialVersionUID = 1L;

    @Nonnull
    public final String ownerName;

    @Nonnull
    public final String appName;

    @Nonnull
    public final String pathToApp;

    /**
     * A single string: in the recorder tests, "testers, beta" reaches App Center as the two groups
     * testers and beta.
     */
    @Nonnull
    public final String distributionGroups;

    @Nullable
    public final String pathToReleaseNotes;

    @Nullable
    public final String buildVersion;

    @Nullable
    public final String branchName;

    @Nullable
    public final String commitHash;

    @Nullable
    public final String uploadId;

    @Nullable
    public final String uploadDomain;

    @Nullable
    public final String token;

    @Nullable
    public final String packageAssetId;

    /**
     * Set by SetMetadataTask from the service's answer, and unboxed by UploadAppToResourceTask;
     * null until then.
     */
    @Nullable
    public final Integer chunkSize;

    /**
     * Set by PollForReleaseTask once the upload is ready to be published; null before that.
     */
    @Nullable
    public final Integer releaseId;

    /**
     * Private, so instances come only from Builder.build(); every builder field is copied as it
     * is, with no checks.
     */
    private UploadRequest(Builder builder) {
        this.ownerName = builder.ownerName;
        this.appName = builder.appName;
        this.pathToApp = builder.pathToApp;
        this.distributionGroups = builder.distributionGroups;
        this.pathToReleaseNotes = builder.pathToReleaseNotes;
        this.buildVersion = builder.buildVersion;
        this.branchName = builder.branchName;
        this.commitHash = builder.commitHash;
        this.uploadId = builder.uploadId;
        this.uploadDomain = builder.uploadDomain;
        this.token = builder.token;
        this.packageAssetId = builder.packageAssetId;
        this.chunkSize = builder.chunkSize;
        this.releaseId = builder.releaseId;
    }

    @Nonnull
    public Builder newBuilder() {
        // The builder starts with every field of this request, so a step that sets one value keeps
        // all the values from earlier steps.
        return new Builder(this);
    }

    /**
     * Each build() takes a snapshot of the fields, so later setter calls on the same builder leave
     * instances that were already built untouched.
     */
    public static final class Builder {
        private String ownerName;

        private String appName;

        private String pathToApp;

        private String distributionGroups;

        private String pathToReleaseNotes;

        private String buildVersion;

        private String branchName;

        private String commitHash;

        private String uploadId;

        private String uploadDomain;

        private String token;

        private String packageAssetId;

        private Integer chunkSize;

        private Integer releaseId;

        /**
         * Starts with every field null; the caller must set ownerName, appName, pathToApp and
         * distributionGroups before build().
         */
        public Builder() {
        }

        /**
         * Package-private: outside code gets a pre-filled builder only through newBuilder().
         */
        Builder(UploadRequest request) {
            this.ownerName = request.ownerName;
            this.appName = request.appName;
            this.pathToApp = request.pathToApp;
            this.distributionGroups = request.distributionGroups;
            this.pathToReleaseNotes = request.pathToReleaseNotes;
            this.buildVersion = request.buildVersion;
            this.branchName = request.branchName;
            this.commitHash = request.commitHash;
            this.uploadId = request.uploadId;
            this.uploadDomain = request.uploadDomain;
            this.token = request.token;
            this.packageAssetId = request.packageAssetId;
            this.chunkSize = request.chunkSize;
            this.releaseId = request.releaseId;
        }

        /**
         * Each setter returns this so calls chain, as in
         * request.newBuilder().setChunkSize(n).build().
         */
        public Builder setOwnerName(@Nonnull String ownerName) {
            this.ownerName = ownerName;
            return this;
        }

        public Builder setAppName(@Nonnull String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setPathToApp(@Nonnull String pathToApp) {
            this.pathToApp = pathToApp;
            return this;
        }

        public Builder setDistributionGroups(@Nonnull String distributionGroups) {
            this.distributionGroups = distributionGroups;
            return this;
        }

        public Builder setPathToReleaseNotes(@Nullable String pathToReleaseNotes) {
            this.pathToReleaseNotes = pathToReleaseNotes;
            return this;
        }

        public Builder setBuildVersion(@Nullable String buildVersion) {
            this.buildVersion = buildVersion;
            return this;
        }

        public Builder setBranchName(@Nullable String branchName) {
            this.branchName = branchName;
            return this;
        }

        public Builder setCommitHash(@Nullable String commitHash) {
            this.commitHash = commitHash;
            return this;
        }

        public Builder setUploadId(@Nullable String uploadId) {
            this.uploadId = uploadId;
            return this;
        }

        public Builder setUploadDomain(@Nullable String uploadDomain) {
            this.uploadDomain = uploadDomain;
            return this;
        }

        public Builder setToken(@Nullable String token) {
            this.token = token;
            return this;
        }

        public Builder setPackageAssetId(@Nullable String packageAssetId) {
            this.packageAssetId = packageAssetId;
            return this;
        }

        public Builder setChunkSize(@Nullable Integer chunkSize) {
            this.chunkSize = chunkSize;
            return this;
        }

        public Builder setReleaseId(@Nullable Integer releaseId) {
            this.releaseId = releaseId;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * build several requests.
         */
        public UploadRequest build() {
            return new UploadRequest(this);
        }
    }
}
