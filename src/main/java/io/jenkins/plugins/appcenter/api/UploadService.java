/*
 * Declares, for Retrofit, the three calls to an upload domain: set a file's metadata, send one
 * numbered chunk, and mark the upload finished. Each call addresses the package asset ID in the
 * path and passes the upload token as a query parameter.
 */
package io.jenkins.plugins.appcenter.api;

import io.jenkins.plugins.appcenter.model.appcenter.SetMetadataResponse;

import java.util.concurrent.CompletableFuture;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The upload domain that App Center names for each upload; the upload token, already URL encoded,
 * stands in for the API token.
 */
public interface UploadService {
    /**
     * encoded = true stops Retrofit from encoding the token again. The create step stores App
     * Center's url_encoded_token for it, while the other query values are encoded as usual.
     */
    @POST("upload/set_metadata/{package_asset_id}")
    CompletableFuture<SetMetadataResponse> setMetadata(
        @Path("package_asset_id") String packageAssetId,
        @Query("file_name") String fileName,
        @Query("file_size") long fileSize,
        @Query(value = "token", encoded = true) String token,
        @Query("content_type") String contentType);

    @POST("upload/upload_chunk/{package_asset_id}")
    CompletableFuture<Void> uploadChunk(
        @Path("package_asset_id") String packageAssetId,
        @Query(value = "token", encoded = true) String token,
        @Query("block_number") int blockNumber,
        @Body RequestBody chunk);

    @POST("upload/finished/{package_asset_id}")
    CompletableFuture<Void> uploadFinished(
        @Path("package_asset_id") String packageAssetId,
        @Query(value = "token", encoded = true) String token);
}
