/*
 * Decoded by Gson from the read of an upload's status, with the fields filled by name without
 * calling this constructor. The release ID is a boxed Integer, so it stays null when the response
 * does not carry it, as error_details does.
 */
package io.jenkins.plugins.appcenter.model.appcenter;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class PollForReleaseResponse {
    @Nonnull
    public final String id;

    @Nonnull
    public final String upload_status;

    @Nullable
    public final Integer release_distinct_id;

    @Nullable
    public final String error_details;

    public PollForReleaseResponse(@Nonnull String id, @Nonnull String uploadStatus,
                                  @Nullable Integer releaseDistinctId, @Nullable String errorDetails) {
        this.id = id;
        this.upload_status = uploadStatus;
        this.release_distinct_id = releaseDistinctId;
        this.error_details = errorDetails;
    }
}
