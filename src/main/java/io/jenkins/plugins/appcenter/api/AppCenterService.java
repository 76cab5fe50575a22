/*
 * Declares, for Retrofit, the four App Center calls of a release upload: begin an upload, update
 * its status, read it back, and update the finished release. Each returns a CompletableFuture that
 * Retrofit completes with the Gson-decoded body, or completes exceptionally on a failed or non-2xx
 * response. That is what lets the upload steps chain through these calls and stop when one of them
 * fails.
 */
package io.jenkins.plugins.appcenter.api;

import io.jenkins.plugins.appcenter.model.appcenter.PollForReleaseResponse;
import io.jenkins.plugins.appcenter.model.appcenter.ReleaseUpdateRequest;
import io.jenkins.plugins.appcenter.model.appcenter.ReleaseUploadBeginRequest;
import io.jenkins.plugins.appcenter.model.appcenter.ReleaseUploadBeginResponse;
import io.jenkins.plugins.appcenter.model.appcenter.UpdateReleaseUploadRequest;

import java.util.concurrent.CompletableFuture;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * App Center's API; every call carries the API token.
 */
public interface AppCenterService {
    @POST("v0.1/apps/{owner_name}/{app_name}/uploads/releases")
    CompletableFuture<ReleaseUploadBeginResponse> releaseUploadsCreate(
        @Path("owner_name") String ownerName,
        @Path("app_name") String appName,
        @Body ReleaseUploadBeginRequest releaseUploadBeginRequest);

    @PATCH("v0.1/apps/{owner_name}/{app_name}/uploads/releases/{upload_id}")
    CompletableFuture<Void> releaseUploadsUpdate(
        @Path("owner_name") String ownerName,
        @Path("app_name") String appName,
        @Path("upload_id") String uploadId,
        @Body UpdateReleaseUploadRequest updateReleaseUploadRequest);

    @GET("v0.1/apps/{owner_name}/{app_name}/uploads/releases/{upload_id}")
    CompletableFuture<PollForReleaseResponse> releaseUploadsGet(
        @Path("owner_name") String ownerName,
        @Path("app_name") String appName,
        @Path("upload_id") String uploadId);

    /**
     * Takes the release ID as an int in the path, unlike the string upload ID used by the upload
     * calls.
     */
    @PATCH("v0.1/apps/{owner_name}/{app_name}/releases/{release_id}")
    CompletableFuture<Void> releasesUpdate(
        @Path("owner_name") String ownerName,
        @Path("app_name") String appName,
        @Path("release_id") int releaseId,
        @Body ReleaseUpdateRequest releaseUpdateRequest);
}
