/*
 * Body that begins an upload; a null build version is left out of the JSON.
 */
package io.jenkins.plugins.appcenter.model.appcenter;

import javax.annotation.Nullable;

public final class ReleaseUploadBeginRequest {
    @Nullable
    public final String build_version;

    public ReleaseUploadBeginRequest(@Nullable String buildVersion) {
        this.build_version = buildVersion;
    }
}
