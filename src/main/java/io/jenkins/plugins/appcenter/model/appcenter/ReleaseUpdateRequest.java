/*
 * Body of the release update that distributes a release: the groups to send it to, plus release
 * notes and build info, which Gson omits from the JSON when they are null.
 */
package io.jenkins.plugins.appcenter.model.appcenter;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class ReleaseUpdateRequest {
    @Nullable
    public final String release_notes;

    @Nonnull
    public final List<DestinationId> destinations;

    @Nullable
    public final BuildInfo build;

    public ReleaseUpdateRequest(@Nullable String releaseNotes, @Nonnull List<DestinationId> destinations,
                                @Nullable BuildInfo build) {
        this.release_notes = releaseNotes;
        this.destinations = destinations;
        this.build = build;
    }
}
