/*
 * Reply to beginning an upload. It holds the upload ID for the API calls, the domain that receives
 * the file, the token in raw and URL-encoded forms, and the package asset ID that the
 * upload-domain calls address.
 */
package io.jenkins.plugins.appcenter.model.appcenter;

import javax.annotation.Nonnull;

public final class ReleaseUploadBeginResponse {
    @Nonnull
    public final String id;

    @Nonnull
    public final String upload_domain;

    @Nonnull
    public final String token;

    @Nonnull
    public final String url_encoded_token;

    @Nonnull
    public final String package_asset_id;

    public ReleaseUploadBeginResponse(@Nonnull String id, @Nonnull String uploadDomain, @Nonnull String token,
                                      @Nonnull String urlEncodedToken, @Nonnull String packageAssetId) {
        this.id = id;
        this.upload_domain = uploadDomain;
        this.token = token;
        this.url_encoded_token = urlEncodedToken;
        this.package_asset_id = packageAssetId;
    }
}
