/*
 * Body for updating an upload's status; the field name is the JSON key.
 */
package io.jenkins.plugins.appcenter.model.appcenter;

import javax.annotation.Nonnull;

public final class UpdateReleaseUploadRequest {
    @Nonnull
    public final String upload_status;

    public UpdateReleaseUploadRequest(@Nonnull String uploadStatus) {
        this.upload_status = uploadStatus;
    }
}
